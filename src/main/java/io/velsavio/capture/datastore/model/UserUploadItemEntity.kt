/*
 * Carries one uploaded media item for a user, tied to a project and a shot, with its status, text,
 * location and media URLs. When Gson reads or writes it, only shotNumber has an explicit JSON key,
 * shot_number, and the other properties keep their own names.
 */
package io.velsavio.capture.datastore.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * visibleInFeed is the only var, so it can be changed on an existing instance. Every other
 * property, including the nullable uploadDate, is fixed when the item is built.
 */
data class UserUploadItemEntity(
        val userId: String,
        val projectId: String,
        val shotId: String,

        @SerializedName("shot_number")
        val shotNumber: Int,

        val uploadId: String,
        val mediaType: String,
        val uploadDate: DateTime?,
        val status: String,
        val title: String,
        val shotListTitle: String,
        val caption: String,

        val latitude: Float,
        val longitude: Float,

        var visibleInFeed: Boolean,

        val thumbnailUrl: String,
        val previewUrl: String,
        val shareableUrl: String,
        val streamUrl: String,
        val videoUrl: String,
        val editableUrl: String
)
