package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Wire-format mirror of a message JSON object.
 *
 * `parent_msguid` links a message to the one it belongs to.
 */
data class MessageRemote(
    @SerializedName("msg_id") val id: String,
    @SerializedName("msg_type") val type: String,
    @SerializedName("locale") val locale: String?,
    @SerializedName("parent_msguid") val parentId: String?,
    @SerializedName("project") val projectId: String?,
    @SerializedName("uuid") val userId: String?,
    @SerializedName("sender_uuid") val senderId: String?,
    @SerializedName("sender_name") val senderName: String?,
    @SerializedName("sender_avatar_url") val senderAvatarUrl: String?,
    @SerializedName("account_guid") val accountId: String?,
    @SerializedName("account") val accountName: String?,
    @SerializedName("sender") val accountDescription: String?,
    @SerializedName("title") val subject: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("created_datetime") val createdDate: Long?,
    @SerializedName("sent_datetime") val sentDate: Long?,
    @SerializedName("read_datetime") val readDate: Long?,
    @SerializedName("is_read") val read: Boolean? = false,
    @SerializedName("recipients") val recipients: List<MessageRecipientRemote>?,
    @SerializedName("attachments") val attachments: List<MessageAttachmentRemote>?
)
