/*
 * Serializes a batch of read-status entries under the JSON "messages" key.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class MessageReadContainerBody(
    @SerializedName("messages")
    val messages: List<MessageReadStatusBody>
)
