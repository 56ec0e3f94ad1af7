/*
 * Wraps the JSON "messages" array; an absent key leaves the list null.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class MessageContainerRemote(
    @SerializedName("messages")
    var messages: List<MessageRemote>?
)
