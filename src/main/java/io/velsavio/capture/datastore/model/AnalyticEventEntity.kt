/*
 * Models one recorded analytic event as an immutable value.
 */
package io.velsavio.capture.datastore.model

/**
 * Properties and timeStamp are kept as plain strings, and id falls back to 0 when it is not given.
 */
data class AnalyticEventEntity(
    val id: Long = 0,
    val eventName: String,
    val properties: String,
    val timeStamp: String,
    val debug: Boolean,
    val project: String,
    val uuid: String,
    val bundleId: String,
    val appVersion: String
)
