/*
 * Carries one language's sample, title and description for a shot item, read from JSON.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class ProjectShotItemTranslationRemote(
        var locale: String,
        @SerializedName("sample") val sample: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null
)
