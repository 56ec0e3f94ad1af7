/*
 * Holds one user's standing in a project, mapped to JSON by Gson.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class UserProjectRemote(
    @SerializedName("date_registered")
    var registrationDate: String?,
    @SerializedName("photos_contributed")
    var photosContributed: Long = 0,
    @SerializedName("videos_contributed")
    var videosContributed: Long = 0,

    var projectId: String
)
