/*
 * Holds one upload record as Gson reads it from JSON. Each property is bound by @SerializedName to
 * a key, and the key's name often differs from the property's.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so a key missing from the JSON stays null, and flags,
 * timestamps and coordinates arrive unparsed. Some names cross: key shot_id fills shotId while
 * shotid fills shotNumber, and key title fills shotListTitle while shot_title fills title.
 */
data class UserUploadItemRemote(
    @SerializedName("uuid")
    val userId: String?,
    @SerializedName("project")
    val projectId: String?,
    @SerializedName("shot_id")
    val shotId: String?,
    @SerializedName("shotid")
    val shotNumber: String?,
    @SerializedName("uploadid")
    val uploadId: String?,
    @SerializedName("media")
    val mediaType: String?,
    @SerializedName("timestamp")
    val uploadDate: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("shot_title")
    val title: String?,
    @SerializedName("title")
    val shotListTitle: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("hidden")
    val hiddenInFeed: String?,
    @SerializedName("thumbnail")
    val thumbnailUrl: String?,
    @SerializedName("preview")
    val previewUrl: String?,
    @SerializedName("shareable_url")
    val shareableUrl: String?,
    @SerializedName("streamable")
    val streamUrl: String?,
    @SerializedName("photo")
    val photoUrl: String?,
    @SerializedName("video")
    val videoUrl: String?,
    @SerializedName("editable")
    val editableUrl: String?
)
