/*
 * Describes a user record carried as JSON through Gson, with each property bound to its key by
 * @SerializedName. It holds profile details, session and third-party tokens, a contribution count,
 * and nested project, device, social-handle and source objects, all as mutable properties.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Property names often differ from their JSON keys: uuid fills id, session_auth_token fills
 * accessToken and profile_photo_url fills avatarUrl. Renaming a property leaves the JSON
 * unchanged, but editing an annotation string changes which key is read and written. id is the
 * only parameter without a default, and createdDate is typed as Date while dateOfBirth and
 * adalTokenExpiresOn stay strings.
 */
data class UserRemote(

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("locale")
    var locale: String? = null,

    @SerializedName("created_datetime")
    var createdDate: Date? = null,

    @SerializedName("uuid")
    var id: String,

    @SerializedName("anonymous_id")
    var anonymousId: String? = null,

    @SerializedName("session_auth_token")
    var accessToken: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,

    @SerializedName("profile_photo_url")
    var avatarUrl: String? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("facebook_profile_id")
    var facebookProfileId: String? = null,

    @SerializedName("facebook_profile_url")
    var facebookProfileUrl: String? = null,

    @SerializedName("facebook_token")
    var facebookToken: String? = null,

    @SerializedName("adal_object_id")
    var adalObjectId: String? = null,

    @SerializedName("adal_token")
    var adalToken: String? = null,

    @SerializedName("adal_refresh_token")
    var adalRefresh: String? = null,

    @SerializedName("adal_token_expires_on")
    var adalTokenExpiresOn: String? = null,

    @SerializedName("contributions")
    var contributions: Long = 0,

    @SerializedName("projects")
    var projects: UserProjectRemoteList? = null,

    @SerializedName("accounts")
    var accounts: List<String?>? = null,

    @SerializedName("devices")
    var devices: List<DeviceRemote>? = null,

    @SerializedName("social_handles")
    var socialHandles: SocialHandlesRemote? = null,

    @SerializedName("source")
    var source: SourceRemote? = null
)
