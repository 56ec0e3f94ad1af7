/*
 * Holds one shot-list entry from the server and serves its title, description and sample,
 * optionally in a requested language. Each getter returns the base value when no locale is given.
 * Otherwise it looks up a translation and, when one matches, takes that translation's field
 * instead of the base value.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class ProjectShotItemRemote(
        @SerializedName("shot_id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("contributions") val contributions: String?,
        @SerializedName("sample") val sample: String?,

        @SerializedName("caption") val caption: Boolean? = false,

        @SerializedName("translations") private val translations: ProjectShotItemTranslationRemoteMap? = null
) {

    // Translations are keyed by the lowercased locale string; without a matching entry the untranslated value is used.
    fun getTitle(locale: Locale? = null): String? {
        if (locale == null) {
            return title
        }

        // The key is built from the locale string, so Locale en_GB becomes en_gb; toLowerCase with
        // no argument follows the device's default locale.
        val translation = translations?.get(locale.toString().toLowerCase())
        // A matching translation wins even when its title is null, so the result can be null while
        // title is set.
        return if (translation != null) translation.title else title
    }

    fun getDescription(locale: Locale? = null): String? {
        if (locale == null) {
            return description
        }

        val translation = translations?.get(locale.toString().toLowerCase())
        return if (translation != null) translation.description else description
    }

    fun getSample(locale: Locale? = null): String? {
        if (locale == null) {
            return sample
        }

        // Uses the same key as getTitle, so all three getters pick the same translation.
        val translation = translations?.get(locale.toString().toLowerCase())
        return if (translation != null) translation.sample else sample
    }

}
