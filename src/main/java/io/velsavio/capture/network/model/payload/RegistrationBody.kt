/*
 * Gson request body for registration: appId and source are required, and the credential, device
 * and project fields are optional, each serialized under its snake_case key.
 */
package io.velsavio.capture.network.model.payload

import com.google.gson.annotations.SerializedName
import io.velsavio.capture.network.model.DeviceRemote
import io.velsavio.capture.network.model.SourceRemote
import io.velsavio.capture.network.model.UserProjectRemoteList
import java.util.TimeZone

/**
 * Optional fields default to null, which a default Gson instance leaves out of the JSON. The
 * timezone is read from the JVM's default zone each time an instance is built, for example
 * "Europe/Paris".
 */
data class RegistrationBody(
    @SerializedName("app_id")
    var appId: String,
    @SerializedName("source")
    var source: SourceRemote,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("facebook_token")
    var facebookToken: String? = null,
    @SerializedName("adal_token")
    var adalToken: String? = null,
    @SerializedName("adal_refresh_token")
    var adalRefreshToken: String? = null,
    @SerializedName("devices")
    var devices: List<DeviceRemote>? = null,
    @SerializedName("projects")
    var projects: UserProjectRemoteList? = null,
    @SerializedName("time_zone")
    val timezone: String = TimeZone.getDefault().id
)
