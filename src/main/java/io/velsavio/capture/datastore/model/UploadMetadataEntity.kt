/*
 * Holds one media upload's metadata as an immutable value: identifiers tying it to a project, shot
 * and user, the local file and upload target, the capture coordinates, and device and app details.
 * As a data class, it gets equals, hashCode, toString, copy and componentN built from every
 * constructor property.
 */
package io.velsavio.capture.datastore.model

import org.joda.time.DateTime

/**
 * No property has a default, so all must be passed. Only caption, uploadUrl, appVersion and
 * pushToken accept null, and createdAt is a Joda-Time DateTime.
 */
data class UploadMetadataEntity(val id: String,
                          val status: Int,
                          val createdAt: DateTime,
                          val projectId: String,
                          val shotId: String,
                          val userId: String,
                          val shotNumber: Int,
                          val shotListTitle: String,
                          val caption: String?,
                          val mediaType: String,
                          val localPath: String,
                          val uploadId: String,
                          val uploadUrl: String?,
                          val uploadSize: Long,
                          val uploadMimeType: String,
                          val fileName: String,
                          val fileKey: String,
                          val latitude: Double,
                          val longitude: Double,
                          val device: String,
                          val deviceModel: String,
                          val deviceVersion: String,
                          val appVersion: String?,
                          val pushToken: String?)
