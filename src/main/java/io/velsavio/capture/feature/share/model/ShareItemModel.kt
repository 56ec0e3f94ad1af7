package io.velsavio.capture.feature.share.model

/**
 * What the share sheet hands to the chosen app: the link to share and a title for it.
 */
data class ShareItemModel(val url: String, val title: String?)
