/*
 * Holds one feed entry decoded from JSON by Gson. Each @field:SerializedName maps a wire key, such
 * as feed_item_id or uploader_uuid, onto a differently named property. Properties can be renamed
 * freely, but the key strings must match the server's JSON.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, shotNumber and mediaType are non-nullable. Gson fills fields reflectively rather than
 * through this constructor, so a missing key leaves starred, starredCount and shareable null
 * instead of their declared defaults, and a missing shotid yields 0.
 */
data class FeedItemRemote(
    @field:SerializedName("feed_item_id") val id: String,
    @field:SerializedName("project") val projectId: String?,
    @field:SerializedName("upload_id") val uploadId: String?,
    @field:SerializedName("export_id") val exportId: String?,
    @field:SerializedName("final_cut_id") val finalCutId: String?,
    @field:SerializedName("locale") val locale: String?,
    @field:SerializedName("created_datetime") val createdDate: Long?,
    @field:SerializedName("published_datetime") val publishedDate: Long?,
    @field:SerializedName("uploader_uuid") val authorUserId: String?,
    @field:SerializedName("author_name") val authorName: String?,
    @field:SerializedName("avatar_url") val authorAvatarUrl: String?,
    @field:SerializedName("title") val shotListTitle: String?,
    @field:SerializedName("shotid") val shotNumber: Int,
    @field:SerializedName("caption") val caption: String?,
    @field:SerializedName("body") val body: String?,
    @field:SerializedName("item_type") val mediaType: String,
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @field:SerializedName("viewable_url") val previewUrl: String?,
    @field:SerializedName("share_url") val shareableUrl: String?,
    @field:SerializedName("streamable_url") val streamUrl: String?,
    @field:SerializedName("clip_length") val duration: String?,
    @field:SerializedName("star_set") val starred: Boolean? = false,
    @field:SerializedName("favourite_count") val starredCount: Int? = 0,
    @field:SerializedName("shareable") val shareable: Boolean? = false,
    @field:SerializedName("report_status") val reportStatus: String?
)
