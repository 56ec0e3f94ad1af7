package io.velsavio.capture.feature.messagedetail.adapter

import android.view.View
import android.widget.ImageView
import com.velsavio.yogcapture.R

/**
 * The views of one attachment row; AttachmentAdapter keeps it in the row's tag.
 */
class AttachmentViewHolder(val itemView: View) {
    val thumbnail: ImageView = itemView.findViewById(R.id.velsavio_item_image)!!

    val playIcon: View = itemView.findViewById(R.id.velsavio_item_action_play)!!

    val moreButton: View = itemView.findViewById(R.id.velsavio_item_action_more)!!
}
