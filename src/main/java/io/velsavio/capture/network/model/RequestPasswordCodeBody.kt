package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for a password-reset code to be mailed to email.
 */
data class RequestPasswordCodeBody(
    @SerializedName("email")
    val email: String
)
