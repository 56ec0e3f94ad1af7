/*
 * Immutable value for one recipient of a message: message id, user id, name, a delivered flag and
 * date, and a read flag and date. Only the three strings are checked for null, so either date may
 * be null. equals, hashCode and toString use every field in declaration order.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRecipient {

    private final String messageId;

    private final String userId;

    private final String name;

    private final boolean delivered;

    private final org.joda.time.DateTime deliveredDate;

    private final boolean read;

    private final org.joda.time.DateTime readDate;

    public MessageRecipient(String messageId,
                            String userId,
                            String name,
                            boolean delivered,
                            org.joda.time.DateTime deliveredDate,
                            boolean read,
                            org.joda.time.DateTime readDate) {
        // Only these three references are rejected when null; the dates are stored whatever they
        // hold.
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.messageId = messageId;
        this.userId = userId;
        this.name = name;
        this.delivered = delivered;
        this.deliveredDate = deliveredDate;
        this.read = read;
        this.readDate = readDate;
    }

    @Override
    public final boolean equals(Object others) {
        if (this != others) {
            if (others instanceof MessageRecipient) {
                MessageRecipient other = (MessageRecipient) others;
                // The three strings are checked first, and if any differ the method falls through
                // to the false return.
                if (Intrinsics.areEqual((Object) this.messageId, (Object) other.messageId) && Intrinsics.areEqual((Object) this.userId, (Object) other.userId) && Intrinsics.areEqual((Object) this.name, (Object) other.name)) {
                    boolean same;
                    if (this.delivered == other.delivered) {
                        same = true;
                    } else {
                        same = false;
                    }

                    // Next, delivered and deliveredDate must both match, in that order, before the
                    // read pair is tried.
                    if ((same ? 1 : 0) != 0 && Intrinsics.areEqual(this.deliveredDate, other.deliveredDate)) {
                        if (this.read == other.read) {
                            same = true;
                        } else {
                            same = false;
                        }

                        // The result is equal only when read and readDate also match; every other
                        // path reaches return false.
                        if ((same ? 1 : 0) != 0 && Intrinsics.areEqual(this.readDate, other.readDate)) {
                            return true;
                        }
                    }
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String text = this.messageId;
        // Builds the hash as result = (result + part) * 31 over the fields, with a null string or
        // date counting 0 and each flag counting 1 or 0.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.userId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        result = (result + (this.delivered ? 1 : 0)) * 31;
        org.joda.time.DateTime date = this.deliveredDate;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        result = (result + (this.read ? 1 : 0)) * 31;
        date = this.readDate;
        // readDate is added last without the trailing multiply, so it shifts the result only by
        // its own hash.
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints each date through its own toString, or as null when absent.
        return "MessageRecipient(messageId=" + this.messageId + ", userId=" + this.userId + ", name=" + this.name + ", delivered=" + this.delivered + ", deliveredDate=" + this.deliveredDate + ", read=" + this.read + ", readDate=" + this.readDate + ")";
    }
}
