/*
 * Serializes one message's read flag as "message_id" and "is_read" JSON fields.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class MessageReadStatusBody(
    @SerializedName("message_id")
    val id: String,
    @SerializedName("is_read")
    val readStatus: Boolean
)
