/*
 * Request body Gson writes as a star boolean plus the user id under "uuid".
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class FeedItemStarredBody(
    @field:SerializedName("star") var star: Boolean,
    @field:SerializedName("uuid") var userId: String
)
