/*
 * Request body for email login. Password and projects may be null, and Gson omits null fields by
 * default.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class LoginWithEmailBody(
    @field:SerializedName("email") var email: String,
    @field:SerializedName("password") var password: String?,
    @field:SerializedName("projects") var projects: UserProjectRemoteList?
)
