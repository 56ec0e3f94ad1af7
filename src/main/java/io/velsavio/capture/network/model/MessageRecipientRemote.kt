/*
 * Describes one recipient's delivery and read state from JSON, keeping each flag beside its
 * timestamp, which is read as a Long from the matching "_datetime" key.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class MessageRecipientRemote(
    @SerializedName("uuid")
    val userId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("delivered")
    val delivered: Boolean? = false,
    @SerializedName("delivered_datetime")
    val deliveredDate: Long?,
    @SerializedName("is_read")
    val read: Boolean? = false,
    @SerializedName("read_datetime")
    val readDate: Long?
)
