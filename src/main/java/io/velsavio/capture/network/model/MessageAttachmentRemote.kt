/*
 * Holds one message attachment as Gson reads it from JSON, mapping snake_case keys onto Kotlin
 * names; every field is nullable, so an absent key leaves null.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class MessageAttachmentRemote(
    @SerializedName("upload_id")
    val uploadId: String?,
    @SerializedName("type")
    val mediaType: String?,
    @SerializedName("title")
    val shotListTitle: String?,
    @SerializedName("url")
    val downloadUrl: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("streamable_url")
    val streamUrl: String?,
    @SerializedName("shareable")
    val shareable: Boolean?
)
