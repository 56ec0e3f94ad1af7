/*
 * Registration payload for Gson: each SerializedName annotation fixes the JSON key, so renaming a
 * Kotlin property leaves the serialized snake_case field name unchanged.
 */
package io.velsavio.capture.datastore.model

import com.google.gson.annotations.SerializedName

data class RegistrationRemote(
        @SerializedName("name")
        val name: String,
        @SerializedName("facebook_token")
        val facebookToken: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("adal_token")
        val adalToken: String,
        @SerializedName("adal_refresh_token")
        val adalRefreshToken: String
)
