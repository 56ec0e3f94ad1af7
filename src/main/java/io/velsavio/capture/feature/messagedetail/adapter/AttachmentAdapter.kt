/*
 * Binds a list of message attachments to list rows, one thumbnail row per attachment, and keeps
 * each row's holder in the view's tag so recycled rows skip inflation. For each row it loads the
 * thumbnail, shows a play icon only for videos, and sets up two actions. Tapping the row turns the
 * attachment into a gallery media item and opens the gallery. The more button opens a share sheet
 * for the download URL. Both actions ask the host passed in as syntax for a context or fragment
 * manager at tap time, so the host must still be able to supply them then.
 */
package io.velsavio.capture.feature.messagedetail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.velsavio.yogcapture.R
import io.velsavio.capture.events.ActionEvent
import io.velsavio.capture.events.Analytics
import io.velsavio.capture.feature.gallery.GalleryActivity
import io.velsavio.capture.feature.share.ShareSheetFragment
import io.velsavio.capture.feature.share.model.ShareItemModel
import io.velsavio.capture.framework.image.ImageLoader
import io.velsavio.capture.mapping.MediaMapper
import io.velsavio.capture.model.ImageMediaItem
import io.velsavio.capture.model.MediaItem
import io.velsavio.capture.model.MessageAttachment
import io.velsavio.capture.model.VideoMediaItem
import io.velsavio.capture.view.extensions.inflate

class AttachmentAdapter(
    private val items: List<MessageAttachment>,
    private val mediaItemMapper: MediaMapper,
    private val syntax: AttachmentHost) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Item ids are just positions, so an item's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled row already carries its holder in the tag. A new row is inflated without
        // being attached to the parent, then tagged so the next reuse finds the holder.
        val holder = (convertView?.tag ?: let {
            val inflatedView = parent.inflate(R.layout.item_message_attachment, false)
            AttachmentViewHolder(inflatedView).apply {
                inflatedView.tag = this
            }
        }) as AttachmentViewHolder

        val item = items[position]

        // Any media type other than "video" or "photo" throws when the row is tapped, not when it
        // is bound. For videos, an empty stream URL is replaced by the download URL.
        val itemClickListener = { _: View, imageItem: MessageAttachment ->
            // Videos fall back to the plain url when no stream url is set
            val mediaItem: MediaItem = when (imageItem.mediaType) {
                "video" -> VideoMediaItem(imageItem.thumbnailUrl, imageItem.downloadUrl,
                    if (imageItem.streamUrl.isEmpty()) imageItem.downloadUrl else imageItem.streamUrl)
                "photo" -> ImageMediaItem(imageItem.thumbnailUrl, imageItem.downloadUrl)
                else -> throw IllegalStateException("Invalid Media Type")
            }
            Analytics.track(ActionEvent("MESSAGES_THREAD_ATTACHMENT_VIEW"))
            GalleryActivity.start(syntax.provideContext(), mediaItem)
        }

        val moreActionListener = { _: View, imageItem: MessageAttachment ->
            val shareItem = ShareItemModel(imageItem.downloadUrl, imageItem.shotListTitle)
            ShareSheetFragment.newInstance(shareItem).show(syntax.provideFragmentManager(), null)
        }

        with(holder) {

            playIcon.visibility = when (item.mediaType == "video") {
                true -> View.VISIBLE
                else -> View.GONE
            }

            ImageLoader.load(itemView.context, item.thumbnailUrl)
                .into(thumbnail)

            // Listeners are reset on every bind, so a recycled row always acts on the item now at
            // its position.
            itemView.setOnClickListener { itemClickListener(it, item) }

            moreButton.setOnClickListener { moreActionListener(it, item) }
        }

        return holder.itemView
    }

}
