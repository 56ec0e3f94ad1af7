package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * The user's handles on other networks; a handle the user never set stays null.
 */
data class SocialHandlesRemote(
        @SerializedName("twitter") val twitter: String?,
        @SerializedName("instagram") val instagram: String?
)
