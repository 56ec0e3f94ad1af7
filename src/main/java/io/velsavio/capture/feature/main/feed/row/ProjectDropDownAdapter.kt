/*
 * Adapts a list of Project values for a spinner: the closed view and the drop-down rows inflate
 * separate layouts and each keeps a FeedRowView holder in the row's tag. Assigning items redraws
 * the spinner.
 */
package io.velsavio.capture.feature.main.feed.row

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.velsavio.yogcapture.R
import io.velsavio.capture.model.Project
import io.velsavio.capture.view.extensions.inflate
import kotlin.properties.Delegates

internal class ProjectDropDownAdapter : BaseAdapter() {
  /**
   * Every reassignment notifies, even with an equal list; changing a mutable list in place does
   * not.
   */
  var items by Delegates.observable(emptyList<Project>()) { _, _, _ -> notifyDataSetChanged() }

  override fun getCount(): Int = items.size

  override fun getItem(position: Int): Any = items[position]

  /**
   * Ids are positions, so they change when the list changes.
   */
  override fun getItemId(position: Int): Long = position.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // Reuse the holder only when the recycled row carries one
    val tag = convertView?.tag
    val holder = if (tag != null) {
      tag as FeedRowView
    } else {
      parent.inflate(R.layout.simple_toolbar_spinner_item, attachToRoot = false).let { row ->
        FeedRowView(row).also { row.tag = it }
      }
    }

    return holder.bind(items[position])
  }

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    val tag = convertView?.tag
    val holder = if (tag != null) {
      tag as FeedRowView
    } else {
      parent.inflate(R.layout.support_simple_spinner_dropdown_item, attachToRoot = false).let { row ->
        FeedRowView(row).also { row.tag = it }
      }
    }

    return holder.bind(items[position])
  }
}
