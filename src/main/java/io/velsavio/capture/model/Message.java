/*
 * Immutable value of one message with its sender, account, dates, read and sent flags, recipient
 * list and attachment list. The constructor rejects null for every string and for both lists, but
 * accepts null dates. equals compares all 21 fields, and hashCode folds the same fields in the
 * same order. toString prints them all, so a field added later must go into all three to keep
 * equal messages hashing alike.
 */
package io.velsavio.capture.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Message {

    /**
     * Holds the constructor's id argument, which toString prints as id=.
     */
    public final String messageId;

    private final String parentId;

    /**
     * Holds the constructor's messageType; a null is reported under the name type, and toString
     * prints it as type=.
     */
    public final String messageType;

    private final String locale;

    public final String projectId;

    private final String userId;

    private final String senderId;

    public final String senderName;

    public final String senderAvatarUrl;

    /**
     * Holds the constructor's accountGUID argument, which toString prints under that name.
     */
    private final String accountGuid;

    public final String accountName;

    private final String accountDescription;

    private final String subject;

    public final String body;
    /**
     * These dates and readDate are not checked for null, so any of them may be null; equals and
     * hashCode treat null as an ordinary value, and a null hashes to 0.
     */
    public final org.joda.time.DateTime createdDate;
    public final org.joda.time.DateTime sentDate;

    private final org.joda.time.DateTime readDate;

    /**
     * The read flag and readDate are stored separately, and nothing in this class ties one to the
     * other.
     */
    public final boolean read;

    public final boolean sent;

    /**
     * Both lists are kept as passed, not copied, so equals and hashCode read their contents at the
     * time of the call.
     */
    private final List<MessageRecipient> recipients;

    public final List<MessageAttachment> attachments;

    public Message(String id,
                   String parentId,
                   String messageType,
                   String locale,
                   String projectId,
                   String userId,
                   String senderId,
                   String senderName,
                   String senderAvatarUrl,
                   String accountGUID,
                   String accountName,
                   String accountDescription,
                   String subject,
                   String body,
                   org.joda.time.DateTime createdDate,
                   org.joda.time.DateTime sentDate,
                   org.joda.time.DateTime readDate,
                   boolean read,
                   boolean sent,
                   List<MessageRecipient> recipients,
                   List<MessageAttachment> attachments) {
        // Each of the fourteen strings and both lists must be non-null; a check throws before any
        // field is assigned, so no half-built instance is produced.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(parentId, "parentId");
        Intrinsics.checkParameterIsNotNull(messageType, "type");
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(senderId, "senderId");
        Intrinsics.checkParameterIsNotNull(senderName, "senderName");
        Intrinsics.checkParameterIsNotNull(senderAvatarUrl, "senderAvatarUrl");
        Intrinsics.checkParameterIsNotNull(accountGUID, "accountGUID");
        Intrinsics.checkParameterIsNotNull(accountName, "accountName");
        Intrinsics.checkParameterIsNotNull(accountDescription, "accountDescription");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(recipients, "recipients");
        Intrinsics.checkParameterIsNotNull(attachments, "attachments");
        // Each argument is stored as given, with no trimming or defaulting, and accountGUID goes
        // into accountGuid.
        this.messageId = id;
        this.parentId = parentId;
        this.messageType = messageType;
        this.locale = locale;
        this.projectId = projectId;
        this.userId = userId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatarUrl = senderAvatarUrl;
        this.accountGuid = accountGUID;
        this.accountName = accountName;
        this.accountDescription = accountDescription;
        this.subject = subject;
        this.body = body;
        this.createdDate = createdDate;
        this.sentDate = sentDate;
        this.readDate = readDate;
        this.read = read;
        this.sent = sent;
        this.recipients = recipients;
        this.attachments = attachments;
    }

    @Override
    public final boolean equals(Object others) {
        // The same reference is equal at once; null or a non-Message fails the instanceof test and
        // is unequal.
        if (this != others) {
            if (others instanceof Message) {
                Message other = (Message) others;
                // Compares the 14 strings and 3 dates with null-safe equality and stops at the
                // first mismatch.
                if (!Intrinsics.areEqual((Object) this.messageId, (Object) other.messageId) || !Intrinsics.areEqual((Object) this.parentId, (Object) other.parentId) || !Intrinsics.areEqual((Object) this.messageType, (Object) other.messageType) || !Intrinsics.areEqual((Object) this.locale, (Object) other.locale) || !Intrinsics.areEqual((Object) this.projectId, (Object) other.projectId) || !Intrinsics.areEqual((Object) this.userId, (Object) other.userId) || !Intrinsics.areEqual((Object) this.senderId, (Object) other.senderId) || !Intrinsics.areEqual((Object) this.senderName, (Object) other.senderName) || !Intrinsics.areEqual((Object) this.senderAvatarUrl, (Object) other.senderAvatarUrl) || !Intrinsics.areEqual((Object) this.accountGuid, (Object) other.accountGuid) || !Intrinsics.areEqual((Object) this.accountName, (Object) other.accountName) || !Intrinsics.areEqual((Object) this.accountDescription, (Object) other.accountDescription) || !Intrinsics.areEqual((Object) this.subject, (Object) other.subject) || !Intrinsics.areEqual((Object) this.body, (Object) other.body) || !Intrinsics.areEqual((Object) this.createdDate, (Object) other.createdDate) || !Intrinsics.areEqual((Object) this.sentDate, (Object) other.sentDate) || !Intrinsics.areEqual((Object) this.readDate, (Object) other.readDate)) {
                    return false;
                }
                boolean same;
                if (this.read == other.read) {
                    same = true;
                } else {
                    same = false;
                }

                // Returns false as soon as read differs, before sent or the lists are examined.
                if (!same) {
                    return false;
                }

                if (this.sent == other.sent) {
                    same = true;
                } else {
                    same = false;
                }

                if (!same) {
                    return false;
                }

                // List equality needs the same elements in the same order, each pair equal by the
                // element type's equals.
                if (!Intrinsics.areEqual(this.recipients, other.recipients) || !Intrinsics.areEqual(this.attachments, other.attachments)) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String text = this.messageId;
        // Folds each field as result = (result + hash) * 31 in declaration order, with a null
        // counting as 0; for example, a first field hashing 5 and a second hashing 7 give (5*31 +
        // 7)*31 = 5022 before the third is added.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.parentId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.messageType;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.locale;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.projectId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.userId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.senderId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.senderName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.senderAvatarUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.accountGuid;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.accountName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.accountDescription;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.subject;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.body;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        org.joda.time.DateTime date = this.createdDate;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.sentDate;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.readDate;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        // Each boolean adds 1 when true and 0 when false.
        result = (result + (this.read ? 1 : 0)) * 31;
        result = (result + (this.sent ? 1 : 0)) * 31;
        List<MessageRecipient> recipientList = this.recipients;
        result = (result + (recipientList != null ? recipientList.hashCode() : 0)) * 31;
        List<MessageAttachment> attachmentList = this.attachments;
        // The last field, attachments, is added without a final multiply by 31.
        return result + (attachmentList != null ? attachmentList.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, with nulls shown as null and the lists shown
        // through their own toString.
        return "Message(id=" + this.messageId + ", parentId=" + this.parentId + ", type=" + this.messageType + ", locale=" + this.locale + ", projectId=" + this.projectId + ", userId=" + this.userId + ", senderId=" + this.senderId + ", senderName=" + this.senderName + ", senderAvatarUrl=" + this.senderAvatarUrl + ", accountGUID=" + this.accountGuid + ", accountName=" + this.accountName + ", accountDescription=" + this.accountDescription + ", subject=" + this.subject + ", body=" + this.body + ", createdDate=" + this.createdDate + ", sentDate=" + this.sentDate + ", readDate=" + this.readDate + ", read=" + this.read + ", sent=" + this.sent + ", recipients=" + this.recipients + ", attachments=" + this.attachments + ")";
    }
}
