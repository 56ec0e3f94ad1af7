/*
 * Holds the views of one message thread row and supplies a click listener that records an
 * analytics event and opens that thread's detail screen.
 */
package io.velsavio.capture.feature.main.inbox

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velsavio.yogcapture.R
import io.velsavio.capture.events.ActionEvent
import io.velsavio.capture.events.Analytics
import io.velsavio.capture.feature.messagedetail.MessageDetailActivity
import io.velsavio.capture.view.util.bindView

class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Each view is resolved by its id from the row view through bindView.
   */
  val title: TextView by bindView(R.id.velsavio_item_subheader_1)

  val subTitle: TextView by bindView(R.id.velsavio_item_subheader_2)

  val image: ImageView by bindView(R.id.velsavio_item_image)

  val date: TextView by bindView(R.id.velsavio_item_text_1)

  val indicator: View by bindView(R.id.unread_indicator)

  /**
   * Opens the message detail screen for one thread, passing its id under the
   * "io.velsavio.extra.threadId" extra.
   */
  internal class ThreadClickListener(
    private val holder: ThreadViewHolder,
    private val item: ThreadItemModel
  ) : View.OnClickListener {

    override fun onClick(view: View?) {
      // Tracked on every click, before navigation starts.
      Analytics.track(ActionEvent("MESSAGES_THREAD_DISPLAY"))

      // The row's context must be an Activity; any other context makes this cast throw
      // ClassCastException.
      val activity = holder.itemView.context as Activity
      val threadId = item.id
      val intent = Intent(activity, MessageDetailActivity::class.java)
      intent.putExtra("io.velsavio.extra.threadId", threadId)
      activity.startActivity(intent)
    }
  }
}
