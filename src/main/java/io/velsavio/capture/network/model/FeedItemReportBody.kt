/*
 * Request body Gson writes as a report boolean plus the user id under "uuid".
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class FeedItemReportBody(
    @field:SerializedName("report") var report: Boolean,
    @field:SerializedName("uuid") var userId: String
)
