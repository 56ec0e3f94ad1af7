/*
 * Models one feed item as an immutable value, holding its ids, author and media details, URLs and
 * star state.
 */
package io.velsavio.capture.datastore.model

import org.joda.time.DateTime

/**
 * Only createdDate, publishedDate and caption may be null, and the dates are Joda-Time DateTime
 * values; no field has a default, so each must be passed when the item is built.
 */
data class FeedItemEntity(
    val id: String,
    val userId: String,
    val projectId: String,
    val uploadId: String,
    val exportId: String,
    val finalCutId: String,
    val locale: String,
    val createdDate: DateTime?,
    val publishedDate: DateTime?,
    val authorUserId: String,
    val authorName: String,
    val authorAvatarUrl: String,
    val shotListTitle: String,
    val shotNumber: Int,
    val caption: String?,
    val body: String,
    val mediaType: String,
    val thumbnailUrl: String,
    val previewUrl: String,
    val shareableUrl: String,
    val streamUrl: String,
    val duration: String,
    val starred: Boolean,
    val starredCount: Int,
    val shareable: Boolean
)
