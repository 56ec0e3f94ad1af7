/*
 * Reads a message count from the single JSON "count" key.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class MessageCountRemote(
    @SerializedName("count")
    val count: Int
)
