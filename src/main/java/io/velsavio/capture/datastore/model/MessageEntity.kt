/*
 * Holds one message's sender, account, content, dates, read flag and sync state as a single value.
 * The recipient and attachment lists are nullable vars, so they can be set after the message is
 * built.
 */
package io.velsavio.capture.datastore.model

import org.joda.time.DateTime

/**
 * The secondary constructor takes syncStatus before read, the reverse of the primary order, and
 * passes null for both lists. Because the lists are vars in the primary constructor, reassigning
 * them changes equals and hashCode results.
 */
data class MessageEntity(
    val id: String,
    val parentId: String,
    val type: String,
    val locale: String,
    val projectId: String,
    val userId: String,
    val senderId: String,
    val senderName: String,
    val senderAvatarUrl : String,
    val accountId: String,
    val accountName: String,
    val accountDescription: String,
    val subject: String,
    val body: String,
    val createdDate: DateTime?,
    val sentDate: DateTime?,
    val readDate: DateTime?,
    val read: Boolean,
    val syncStatus: String,
    var recipients: List<MessageRecipientEntity>?,
    var attachments: List<MessageAttachmentEntity>?
) {
    // Builds a message without recipients or attachments
    constructor(
        id: String,
        parentId: String,
        type: String,
        locale: String,
        projectId: String,
        userId: String,
        senderId: String,
        senderName: String,
        senderAvatarUrl : String,
        accountId: String,
        accountName: String,
        accountDescription: String,
        subject: String,
        body: String,
        createdDate: DateTime?,
        sentDate: DateTime?,
        readDate: DateTime?,
        syncStatus: String,
        read: Boolean
    ) : this(
        id,
        parentId,
        type,
        locale,
        projectId,
        userId,
        senderId,
        senderName,
        senderAvatarUrl ,
        accountId,
        accountName,
        accountDescription,
        subject,
        body,
        createdDate,
        sentDate,
        readDate,
        read,
        syncStatus,
        null,
        null
    )
}
