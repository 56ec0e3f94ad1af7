/*
 * Gson request body that sends the avatar URL under the JSON key profile_photo_url.
 */
package io.velsavio.capture.network.model.payload

import com.google.gson.annotations.SerializedName

data class ConfirmAvatarUploadBody(
    @SerializedName("profile_photo_url")
    val avatarUrl: String
)
