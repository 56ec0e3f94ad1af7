package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Wire-format project intro: the sender's account description, the intro
 * text and its attachments. Every field defaults to null.
 */
data class ProjectIntroRemote(
    @SerializedName("account_description") val accountDescription: String? = null,
    @SerializedName("text_body") val text: String? = null,
    @SerializedName("attachments") val attachments: List<ProjectIntroAttachmentRemote>? = null
)
