package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /event: the whole batch under "events", empty batches included.
 */
data class TrackingEventContainerRemote(
    @SerializedName("events")
    val events: List<TrackingEventRemote>
)
