/*
 * Holds one attachment's upload, media type, title, URLs and shareable flag as immutable values;
 * id defaults to 0.
 */
package io.velsavio.capture.datastore.model

data class MessageAttachmentEntity(
    val id: Long = 0,
    val messageId: String,
    val uploadId: String,
    val mediaType: String,
    val shotListTitle: String,
    val downloadUrl: String,
    val thumbnailUrl: String,
    val streamUrl: String,
    val shareable: Boolean
)
