/*
 * Shows each shot model's title in a list row, inflating a row only when no recycled one is given
 * and keeping its holder in the view tag. Recycled rows only have their title text replaced.
 */
package io.velsavio.capture.feature.quickshot.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.velsavio.yogcapture.R
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailModel
import io.velsavio.capture.view.extensions.inflate

class ShotAdapter(private val items: List<ShotDetailModel>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parentView: ViewGroup): View {

        val holder = (convertView?.tag ?: let {
            val inflatedView = parentView.inflate(R.layout.item_quick_shot_shot_item, false)
            ItemTitleHolder(inflatedView).apply {
                inflatedView.tag = this
                // The row is marked clickable only when it is first inflated; recycled rows keep
                // that setting from their creation.
                inflatedView.isClickable = true
            }
        }) as ItemTitleHolder

        val shotModel = items[position]

        with(holder) {
            (titleView.value as android.widget.TextView).text = shotModel.title
        }
        return holder.itemView
    }

}
