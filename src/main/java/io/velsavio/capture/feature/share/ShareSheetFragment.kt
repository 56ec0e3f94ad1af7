/*
 * Bottom sheet that lists every activity able to take a plain-text ACTION_SEND for one link.
 * newInstance stores the url and title as arguments, and the lazy item reads them back. A tap
 * resends the same intent, pinned to the chosen activity, and dismisses the sheet.
 */
package io.velsavio.capture.feature.share

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.velsavio.yogcapture.R
import io.velsavio.capture.feature.share.model.ShareItemModel

/**
 * Bottom sheet listing the apps that can share a link. Picking one sends the item's url (and its
 * title as subject) to that app and closes the sheet.
 */
class ShareSheetFragment : BottomSheetDialogFragment() {

    /**
     * Built on first access, which happens in onCreateView. The arguments must be set and must
     * hold ARG_URL, or the !! throws. The title may be null.
     */
    private val item: ShareItemModel by lazy {
        val arguments = arguments!!
        ShareItemModel(arguments.getString(ARG_URL)!!, arguments.getString(ARG_TITLE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share_sheet, container, false)

        val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, item.url)
                .putExtra(Intent.EXTRA_SUBJECT, item.title)
        val packageManager = requireContext().packageManager
        // Flags 0 puts no filter on the query. An empty result leaves the adapter with no rows, so
        // the ListView shows the empty view set below.
        val targets = packageManager.queryIntentActivities(shareIntent, 0)

        view.findViewById<TextView>(R.id.velsavio_share_title)!!.text = item.title
        val list = view.findViewById<ListView>(R.id.velsavio_share_targets)!!
        list.emptyView = view.findViewById(R.id.velsavio_share_empty)
        list.adapter = ShareTargetAdapter(packageManager, targets)
        list.setOnItemClickListener { _, _, position, _ ->
            val target = targets[position].activityInfo
            // Copying shareIntent keeps its type and both extras and adds only the explicit class.
            // The chosen app gets exactly the intent that was queried, with no system chooser in
            // between.
            startActivity(Intent(shareIntent).setClassName(target.packageName, target.name))
            dismiss()
        }
        return view
    }

    /**
     * One row per app: its icon and its label.
     */
    private class ShareTargetAdapter(
            private val packageManager: PackageManager,
            private val targets: List<ResolveInfo>) : BaseAdapter() {

        override fun getCount(): Int = targets.size

        override fun getItem(position: Int): Any = targets[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row from the ListView is reused, and a new row is inflated only when
            // convertView is null.
            val row = convertView
                    ?: LayoutInflater.from(parent.context).inflate(R.layout.item_share_target, parent, false)
            val target = targets[position]
            row.findViewById<ImageView>(R.id.velsavio_item_image)!!.setImageDrawable(target.loadIcon(packageManager))
            row.findViewById<TextView>(R.id.velsavio_item_title)!!.text = target.loadLabel(packageManager)
            return row
        }
    }

    companion object {
        private const val ARG_URL = "io.velsavio.extra.shareUrl"
        private const val ARG_TITLE = "io.velsavio.extra.shareTitle"

        @JvmStatic
        fun newInstance(item: ShareItemModel): ShareSheetFragment {
            val fragment = ShareSheetFragment()
            val arguments = Bundle()
            arguments.putString(ARG_URL, item.url)
            arguments.putString(ARG_TITLE, item.title)
            fragment.arguments = arguments
            return fragment
        }
    }
}
