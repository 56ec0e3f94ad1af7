/*
 * Describes one captured media upload as a JSON object through Gson, which uses each
 * @SerializedName key in place of the Kotlin property name. Its fields fall into defaulted status
 * values, shot and crew identifiers, device and app details, the file with its upload target, and
 * an optional location.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from their property names in ways easy to confuse: crewId maps to "crew" but
 * projectId to "crewid", shotId to "shot_id" but shotNumber to "shotid", userId to "uuid",
 * localUri to "file" and pushToken to "token". Renaming a property leaves the JSON unchanged,
 * while editing a key string changes it. Latitude and longitude are 0.0 when built without a
 * location.
 */
data class UploadMetadataRemote(
        @SerializedName("comments")
        val comments: List<String> = mutableListOf(),
        @SerializedName("email")
        val email: String = "none",
        @SerializedName("timeout")
        val timeout: Int = 0,
        @SerializedName("retries")
        val retries: Int = 0,
        @SerializedName("s3file")
        val s3file: String? = null,
        @SerializedName("hash")
        val hash: String? = null,
        @SerializedName("thumbnail")
        val thumbnail: String? = null,
        @SerializedName("starred")
        val starred: Boolean? = false,

        @SerializedName("crew")
        val crewId: String,
        @SerializedName("shot_id")
        val shotId: String,
        @SerializedName("shotid")
        val shotNumber: Int,
        @SerializedName("uuid")
        val userId: String,
        @SerializedName("crewid")
        val projectId: String,
        @SerializedName("title")
        val shotListTitle: String,
        @SerializedName("caption")
        val caption: String?,

        @SerializedName("device")
        val device: String,
        @SerializedName("device_model")
        val deviceModel: String,
        @SerializedName("device_version")
        val deviceVersion: String,
        @SerializedName("app_version")
        val appVersion: String,
        @SerializedName("media")
        val mediaType: String,

        @SerializedName("file")
        val localUri: String,
        @SerializedName("uploadid")
        val uploadId: String,
        @SerializedName("uploadUrl")
        val uploadUrl: String,
        @SerializedName("fileName")
        val fileName: String,
        @SerializedName("fileKey")
        val fileKey: String,
        @SerializedName("video")
        val video: String,
        @SerializedName("token")
        val pushToken: String?,
        @SerializedName("timestamp")
        val timestamp: Long,

        @SerializedName("latitude")
        val latitude: Double = 0.0,
        @SerializedName("longitude")
        val longitude: Double = 0.0
)
