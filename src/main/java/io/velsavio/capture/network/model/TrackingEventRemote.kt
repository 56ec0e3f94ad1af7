package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

/**
 * One stored analytics event as POST /event sends it. properties is null when the event was saved
 * without any.
 */
data class TrackingEventRemote(
    @SerializedName("event") val eventName: String,
    @SerializedName("debug") val debug: Boolean,
    @SerializedName("properties") val properties: Map<String, Any?>?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("bundle_id") val bundleId: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("device") val device: AnalyticsDeviceRemote,
    @SerializedName("timestamp") val timeStamp: Long
)
