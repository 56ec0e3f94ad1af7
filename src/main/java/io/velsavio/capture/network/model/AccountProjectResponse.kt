/*
 * Gson wrapper whose "projects" JSON object maps string keys to project entries.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class AccountProjectResponse(
    @SerializedName("projects") val metadata: Map<String, AccountProjectRemote>
)
