/*
 * Describes one media attachment of a project, linked by projectId, with a caption, a shareable
 * flag and URLs for download, streaming and thumbnail.
 */
package io.velsavio.capture.datastore.model

/**
 * Duration is held as a String.
 */
data class ProjectAttachmentEntity(val id: String,
                                   val projectId: String,
                                   val mediaType: String,
                                   val caption: String,
                                   val downloadUrl: String,
                                   val streamUrl: String,
                                   val thumbnailUrl: String,
                                   val shareable: Boolean,
                                   val duration: String)
