/*
 * Converts messages between the network model, the stored entity and the domain model, and builds
 * new local reply entities. Entities from the server get non-null strings and the "synced" status,
 * while replies made on the device get "toBeUploaded". toModel reduces that status to a boolean,
 * so these two values separate server-confirmed messages from pending ones. Recipients and
 * attachments are mapped through their own mappers with the parent message id, and they are left
 * out when converting back to the network model.
 */
package io.velsavio.capture.mapping

import io.velsavio.capture.model.Message
import io.velsavio.capture.model.MessageResponse
import io.velsavio.capture.model.User
import io.velsavio.capture.datastore.aggregate.MessageDetails
import io.velsavio.capture.datastore.model.MessageEntity
import io.velsavio.capture.network.model.MessageRemote
import org.joda.time.DateTime
import java.util.UUID
import java.util.concurrent.TimeUnit

object MessageMapper {

    /**
     * A null list gives an empty list rather than null.
     */
    fun fromRemoteList(list: List<MessageRemote>?): List<MessageEntity> {
        return list?.map { fromRemote(it) }.orEmpty()
    }

    /**
     * Each missing string becomes "" and a missing read flag becomes false, so these entity fields
     * never hold null. The message is marked "synced" because it came from the server. Each
     * recipient and attachment entity receives this message's id as its parent link.
     */
    fun fromRemote(message: MessageRemote): MessageEntity {
        return MessageEntity(
                id = message.id,
                type = message.type,
                locale = message.locale ?: "",
                parentId = message.parentId ?: "",
                projectId = message.projectId ?: "",
                userId = message.userId ?: "",
                senderId = message.senderId ?: "",
                senderName = message.senderName ?: "",
                senderAvatarUrl = message.senderAvatarUrl ?: "",
                accountId = message.accountId ?: "",
                accountName = message.accountName ?: "",
                accountDescription = message.accountDescription ?: "",
                subject = message.subject ?: "",
                body = message.body ?: "",
                createdDate = DateTimeUtils.toDateTime(message.createdDate, TimeUnit.MILLISECONDS),
                readDate = DateTimeUtils.toDateTime(message.readDate, TimeUnit.MILLISECONDS),
                sentDate = DateTimeUtils.toDateTime(message.sentDate, TimeUnit.MILLISECONDS),
                read = message.read ?: false,
                syncStatus = "synced",
                recipients = message.recipients?.map {
                    MessageRecipientMapper.toMessageRecipientEntity(message.id, it)
                }.orEmpty(),
                attachments = message.attachments?.map {
                    MessageAttachmentMapper.toMessageAttachmentEntity(message.id, it)
                }.orEmpty()
        )
    }

    /**
     * A null date is sent as 0L epoch millis. For example, an unread message with no readDate goes
     * out with readDate = 0. Recipients and attachments are always sent as empty lists, whatever
     * the entity holds.
     */
    fun toRemote(message: MessageEntity): MessageRemote {
        return MessageRemote(
                id = message.id,
                type = message.type,
                parentId = message.parentId,
                locale = message.locale,
                userId = message.userId,
                senderId = message.senderId,
                senderName = message.senderName,
                senderAvatarUrl = message.senderAvatarUrl,
                accountId = message.accountId,
                accountName = message.accountName,
                accountDescription = message.accountDescription,
                projectId = message.projectId,
                subject = message.subject,
                body = message.body,
                createdDate = if (message.createdDate != null)
                    message.createdDate.millis else 0L,
                readDate = if (message.readDate != null)
                    message.readDate.millis else 0L,
                sentDate = if (message.sentDate != null)
                    message.sentDate.millis else 0L,
                read = message.read,
                recipients = emptyList(),
                attachments = emptyList()
        )
    }

    /**
     * Maps each entity with toModel and keeps the input order.
     */
    fun mapDomain(messages: List<MessageEntity>): List<Message> {
        return messages.map { toModel(it) }
    }

    /**
     * The arguments are positional, so their order must match Message's parameter order. Note that
     * sentDate comes before readDate here. The status "synced" maps to true, and any other value
     * maps to false, including "toBeUploaded". Null child lists become empty lists.
     */
    fun toModel(message: MessageEntity): Message {
        return Message(
                message.id,
                message.parentId,
                message.type,
                message.locale,
                message.projectId,
                message.userId,
                message.senderId,
                message.senderName,
                message.senderAvatarUrl,
                message.accountId,
                message.accountName,
                message.accountDescription,
                message.subject,
                message.body,
                message.createdDate,
                message.sentDate,
                message.readDate,
                message.read,
                message.syncStatus == "synced",
                message.recipients?.map {
                    MessageRecipientMapper.toMessageRecipient(it)
                }.orEmpty(),
                message.attachments?.map {
                    MessageAttachmentMapper.toMessageAttachment(it)
                }.orEmpty()
        )
    }

    /**
     * Returns a copy of each projection's message with the projection's recipients and attachments
     * attached. The entities held by the projections are left unchanged.
     */
    fun fromProjections(projections: List<MessageDetails>): List<MessageEntity> {
        return projections.map {
            it.message
                    .copy(recipients = it.recipients, attachments = it.attachments)
        }
    }

    /**
     * The reply gets a fresh random UUID and copies its locale, project, account and subject from
     * the thread. The current user is both sender and user, and all three dates are set to the
     * current time. The reply is read, and its status is "toBeUploaded", so toModel reports it as
     * not synced. The sender name and avatar stay empty.
     */
    fun createAnswer(messageResponse: MessageResponse, thread: MessageEntity, user: User):
            MessageEntity {
        return MessageEntity(
                id = UUID.randomUUID().toString(),
                parentId = messageResponse.parentId,
                body = messageResponse.body,
                type = "answer",
                locale = thread.locale,
                projectId = thread.projectId,
                senderName = "",
                senderId = user.userId,
                senderAvatarUrl = "",
                userId = user.userId,
                accountId = thread.accountId,
                accountName = thread.accountName,
                accountDescription = thread.accountDescription,
                subject = thread.subject,
                createdDate = DateTime(),
                sentDate = DateTime(),
                readDate = DateTime(),
                read = true,
                syncStatus = "toBeUploaded",
                recipients = emptyList(),
                attachments = emptyList()
        )
    }
}
