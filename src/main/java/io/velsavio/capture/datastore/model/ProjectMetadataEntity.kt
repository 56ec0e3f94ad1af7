/*
 * Holds one project's id, display name, thumbnail URL and open flag.
 */
package io.velsavio.capture.datastore.model

data class ProjectMetadataEntity(
        val projectId: String,
        val name: String,
        val thumbnailURL: String,
        val open: Boolean
)
