/*
 * Describes one project as received over the network. Gson maps each JSON key named in
 * SerializedName onto a property whose name may differ, such as intro onto subtitle and
 * intro_screen onto intro. Nested intro and shot-list objects are decoded into their own remote
 * types.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is required. Kotlin defaults apply only when the constructor actually runs, so counters
 * and flags may still read null after deserialization.
 */
data class ProjectRemote(
        @SerializedName("id") val id: String,
        @SerializedName("project_title") val title: String? = null,
        @SerializedName("intro") val subtitle: String? = null,
        @SerializedName("brand_name") val brandName: String? = null,
        @SerializedName("partner_name") val partnerName: String? = null,
        @SerializedName("compiled_tcs_link") val termsUrl: String? = null,
        @SerializedName("privacy_policy") val privacyUrl: String? = null,

        @SerializedName("logo") val logoUrl: String? = null,
        @SerializedName("background") val backgroundUrl: String? = null,
        @SerializedName("media") val mediaType: String? = null,

        @SerializedName("contributors") val contributors: Int? = 0,
        @SerializedName("contributions") val contributions: Int? = 0,
        @SerializedName("duration") val duration: Long? = 0,

        @SerializedName("feedEnabled") val feedEnabled: Boolean? = false,
        @SerializedName("live_feed") val feedLive: Boolean? = false,

        @SerializedName("intro_screen") val intro: ProjectIntroRemote? = null,
        @SerializedName("shotlist") val shotItems: List<ProjectShotItemRemote>? = null

)
