package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * The account's email and its new password; the code from the reset mail travels in the path.
 */
data class ResetPasswordBody(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
