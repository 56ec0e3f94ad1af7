/*
 * Abstract base for notification values, each with a fixed id returned by getNotificationId:
 * progress and upload notices use 9, message notices 1 and sign-up notices 0. The base stores the
 * id each subclass passes in. Every nested subclass also keeps its own id field and overrides the
 * getter to return that field instead. Progress, upload and message notices are immutable and
 * reject null text, while the sign-up notice has public mutable fields. Each subclass defines
 * value equality limited to its own type.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class Notification2 {

    /**
     * Set from the constructor and read only by the base getter, which every nested subclass
     * overrides.
     */
    private final int notificationId;

    /**
     * The getter is not final, so a subclass may return a different id, and all four nested
     * classes override it.
     */
    public int getNotificationId() {
        return this.notificationId;
    }

    /**
     * Private, so outside code reaches it only through the two-argument constructor below.
     */
    private Notification2(int notificationId) {
        this.notificationId = notificationId;
    }

    // Constructor used by the nested notification types; the byte argument is ignored.
    public Notification2(int notificationId, byte marker) {
        this(notificationId);
    }

    /**
     * Progress notice with id 9, a fixed maximum of 100 and a current value supplied by the
     * caller.
     */
    public static final class ProgressNotification extends Notification2 {

        private final int id;


        public final String title;

        public final String message;

        /**
         * Always 100; current is stored as passed and never checked against it, so values below 0
         * or above 100 are kept.
         */
        public final int max;


        public final int current;

        @Override
        public final int getNotificationId() {
            return this.id;
        }

        public ProgressNotification(String title, String message, int current) {
            // Passes 9 to the base and also stores 9 in id, so both copies agree.
            super(9, (byte) 0);
            // Throws on a null title or message; current is a primitive and needs no check.
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(message, "message");
            this.id = 9;
            this.title = title;
            this.message = message;
            this.max = 100;
            this.current = current;
        }

        @Override
        public final boolean equals(Object others) {
            if (this != others) {
                if (others instanceof ProgressNotification) {
                    ProgressNotification other = (ProgressNotification) others;
                    boolean same;
                    // Compares id, title, message, max and current in that order and returns false
                    // at the first difference.
                    if (this.id == other.id) {
                        same = true;
                    } else {
                        same = false;
                    }

                    if (same && Intrinsics.areEqual((Object) this.title, (Object) other.title) && Intrinsics.areEqual((Object) this.message, (Object) other.message)) {
                        if (this.max == other.max) {
                            same = true;
                        } else {
                            same = false;
                        }

                        if ((same ? 1 : 0) != 0) {
                            if (this.current == other.current) {
                                same = true;
                            } else {
                                same = false;
                            }

                            if ((same ? 1 : 0) != 0) {
                                return true;
                            }
                        }
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Folds id, title, message, max and current with the 31 multiplier; for title "a",
            // message "b" and current 0: 9*31=279, +97=376, *31=11656, +98=11754, *31=364374,
            // +100=364474, *31=11298694, and +0 gives 11298694.
            int result = this.id;
            String text = this.title;
            int partial = result * 31;
            partial = (partial + (text != null ? text.hashCode() : 0)) * 31;
            text = this.message;
            result = ((partial + (text != null ? text.hashCode() : 0)) * 31 + this.max) * 31;
            return result + this.current;
        }

        @Override
        public final String toString() {
            int notificationId = this.id;
            String titleText = this.title;
            String messageText = this.message;
            return "ProgressNotification(id=" + notificationId + ", title=" + titleText + ", message=" + messageText + ", max=" + this.max + ", current=" + this.current + ")";
        }
    }

    /**
     * Upload notice with the same id 9 as the progress notice, holding only a title and a message.
     */
    public static final class UploadClipNotification extends Notification2 {

        private final int id;


        public final String title;

        public final String message;

        @Override
        public final int getNotificationId() {
            return this.id;
        }

        public UploadClipNotification(String title, String message) {
            // Stores 9 both in the base and in id; a null title or message is rejected below.
            super(9, (byte) 0);
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(message, "message");
            this.id = 9;
            this.title = title;
            this.message = message;
        }

        @Override
        public final boolean equals(Object others) {
            if (this != others) {
                if (others instanceof UploadClipNotification) {
                    UploadClipNotification other = (UploadClipNotification) others;
                    boolean same;
                    if (this.id == other.id) {
                        same = true;
                    } else {
                        same = false;
                    }

                    if (same && Intrinsics.areEqual((Object) this.title, (Object) other.title) && Intrinsics.areEqual((Object) this.message, (Object) other.message)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is (id*31 + hash(title))*31 + hash(message), with a null counting as 0.
            int result = this.id;
            String text = this.title;
            int partial = result * 31;
            partial = (partial + (text != null ? text.hashCode() : 0)) * 31;
            text = this.message;
            result = partial + (text != null ? text.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            int notificationId = this.id;
            String titleText = this.title;
            String messageText = this.message;
            return "UploadClipNotification(id=" + notificationId + ", title=" + titleText + ", message=" + messageText + ")";
        }
    }


    /**
     * Message notice with id 1 and an extra tag that takes part in equality, hashing and toString.
     */
    public static final class MessageNotification extends Notification2 {

        private final int id;


        private final String tag;

        public final String title;

        public final String message;

        @Override
        public final int getNotificationId() {
            return this.id;
        }

        public MessageNotification(String tag, String title, String message) {
            // Stores 1 both in the base and in id; tag, title and message must all be non-null.
            super(1, (byte) 0);
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(message, "message");
            this.id = 1;
            this.tag = tag;
            this.title = title;
            this.message = message;
        }

        @Override
        public final boolean equals(Object others) {
            if (this != others) {
                if (others instanceof MessageNotification) {
                    MessageNotification other = (MessageNotification) others;
                    boolean same;
                    if (this.id == other.id) {
                        same = true;
                    } else {
                        same = false;
                    }

                    // The tag is compared before title and message, so two notices with the same
                    // text but different tags are unequal.
                    if ((same ? 1 : 0) != 0 && Intrinsics.areEqual((Object) this.tag, (Object) other.tag) && Intrinsics.areEqual((Object) this.title, (Object) other.title) && Intrinsics.areEqual((Object) this.message, (Object) other.message)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the same folding as the other notices, with tag placed between id and title:
            // ((id*31 + tag)*31 + title)*31 + message.
            int result = this.id;
            String text = this.tag;
            int partial = result * 31;
            partial = (partial + (text != null ? text.hashCode() : 0)) * 31;
            text = this.title;
            partial = (partial + (text != null ? text.hashCode() : 0)) * 31;
            text = this.message;
            result = partial + (text != null ? text.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            int notificationId = this.id;
            String tagText = this.tag;
            String titleText = this.title;
            String messageText = this.message;
            return "MessageNotification(id=" + notificationId + ", tag=" + tagText + ", title=" + titleText + ", message=" + messageText + ")";
        }
    }


    /**
     * Sign-up notice whose title and message are public and can be set after construction.
     */
    public static final class SignUpNotification extends Notification2 {

        /**
         * The fields are non-final; the push service sets title and message. A fresh instance has id 0
         * and null title and message.
         */
        private int id;

        public String title;

        public String message;

        @Override
        public final int getNotificationId() {
            return this.id;
        }

        /**
         * Passes 0 to the base; nothing in this class ever assigns id, so getNotificationId
         * returns 0 for the life of the object.
         */
        public SignUpNotification() {
            super(0, (byte) 0);
        }

        @Override
        public final boolean equals(Object others) {
            if (this != others) {
                if (others instanceof SignUpNotification) {
                    SignUpNotification other = (SignUpNotification) others;
                    boolean same;
                    if (this.id == other.id) {
                        same = true;
                    } else {
                        same = false;
                    }

                    // Title and message may be null, so equality uses null-safe comparison, and
                    // two fresh instances are equal.
                    if ((same ? 1 : 0) != 0 && Intrinsics.areEqual((Object) this.title, (Object) other.title) && Intrinsics.areEqual((Object) this.message, (Object) other.message)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // With a null title and message both parts count 0, so a fresh instance hashes to 0;
            // setting a field later changes the hash, which matters while the instance is held in
            // a hash-based collection.
            int result = this.id;
            String text = this.title;
            int partial = result * 31;
            partial = (partial + (text != null ? text.hashCode() : 0)) * 31;
            text = this.message;
            result = partial + (text != null ? text.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            int notificationId = this.id;
            String titleText = this.title;
            String messageText = this.message;
            // A fresh instance prints as SignUpNotification(id=0, title=null, message=null).
            return "SignUpNotification(id=" + notificationId + ", title=" + titleText + ", message=" + messageText + ")";
        }
    }
}
