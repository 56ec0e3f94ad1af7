package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Number of conversations holding at least one unread message. A missing key leaves count at 0.
 */
data class UnreadConversationsRemote(
    @SerializedName("count")
    val count: Int
)
