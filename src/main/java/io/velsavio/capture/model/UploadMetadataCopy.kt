package io.velsavio.capture.model

/**
 * The data-class copy for Kotlin callers: every field not named keeps this record's value.
 */
fun UploadMetadata.copy(status: Int = this.status, uploadUrl: String? = this.uploadUrl): UploadMetadata {
    return UploadMetadata(projectId, shotId, shotNumber, shotListTitle, caption, localUri, mediaType, recordId,
            status, createdAt, uploadId, uploadUrl, uploadSize, uploadMimeType, fileName, fileKey, latitude,
            longitude, userId, device, deviceModel, deviceVersion, appVersion, pushToken)
}
