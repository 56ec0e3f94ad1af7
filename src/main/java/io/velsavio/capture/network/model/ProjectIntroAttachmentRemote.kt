package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * One attachment entry in a [ProjectIntroRemote].
 */
data class ProjectIntroAttachmentRemote(
    @SerializedName("type") val mediaType: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("url") val downloadUrl: String?,
    @SerializedName("streamable_url") val streamUrl: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("shareable") val shareable: Boolean?,
    @SerializedName("duration") val duration: String?
)
