/*
 * Holds one user's membership in a project: a nullable Joda registration date plus counts of the
 * photos and videos they contributed.
 */
package io.velsavio.capture.datastore.model

import org.joda.time.DateTime

data class UserProjectEntity(
        val userId: String,
        val projectId: String,
        val registrationDate: DateTime?,
        val photosContributed: Long,
        val videosContributed: Long
)
