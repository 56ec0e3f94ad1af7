/*
 * Gson model of one project in an account listing. projectId has no SerializedName, so it is read
 * from the JSON key "projectId".
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class AccountProjectRemote(
    @SerializedName("title") val name: String?,
    val projectId: String,
    @SerializedName("background_url") val thumbnailURL: String?,
    @SerializedName("open_project") val open: Boolean?
)
