package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Where a user record came from: the platform of the app that created or updated it.
 */
data class SourceRemote(
        @SerializedName("platform") val platform: String = "android"
)
