/*
 * Gson wrapper for the "feed" array. items stays null when the key is absent.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class FeedContainerRemote(
    @SerializedName("feed") var items: List<FeedItemRemote>?
)
