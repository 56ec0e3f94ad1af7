package io.velsavio.capture.feature.main.inbox

import android.graphics.drawable.Drawable

/**
 * One row of the inbox: a thread with its sender, last text and date, read or not. The avatar is
 * loaded from imageUrl with placeholder (the sender's initials) shown until then.
 */
data class ThreadItemModel(
  val id: String,
  val title: String?,
  val subTitle: String?,
  val date: String?,
  val imageUrl: String?,
  val read: Boolean,
  val placeholder: Drawable
)
