/*
 * Shows a feed of items for one selected project, with a project spinner in the app bar,
 * pull-to-refresh, and separate views for loading, error, empty, disabled and list states. The
 * presenter drives the screen through the FeedView methods, and it receives project choices and
 * refresh pulls as the Observables from projectSelections and refreshRequests. shouldScroll must
 * run before any method that touches feedFilterSpinner, and onViewCreated must run before
 * showFeedItems, because both fields are lateinit. feedState backs the spinner, and adapter.items
 * holds the previous list, which showFeedItems diffs against.
 */
package io.velsavio.capture.feature.main.feed

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Spinner
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.velsavio.yogcapture.R
import io.reactivex.Observable
import io.velsavio.capture.diff.FeedItemDiffCallback
import io.velsavio.capture.model.FeedItem
import io.velsavio.capture.model.MediaItem
import io.velsavio.capture.model.Project
import io.velsavio.capture.feature.base.ToolbarFragment as PresenterFragment
import io.velsavio.capture.feature.gallery.GalleryActivity
import io.velsavio.capture.feature.main.MainActivity
import io.velsavio.capture.feature.main.feed.options.FeedItemOptionsDialog
import io.velsavio.capture.feature.main.feed.options.FeedItemOptionsListener
import io.velsavio.capture.feature.main.feed.options.OwnedFeedItemOptionsDialog
import io.velsavio.capture.feature.main.feed.row.ProjectDropDownAdapter
import io.velsavio.capture.feature.share.ShareSheetFragment
import io.velsavio.capture.feature.share.model.ShareItemModel
import io.velsavio.capture.framework.android.AppUtils
import io.velsavio.capture.framework.decoration.SimpleDividerDecoration
import io.velsavio.capture.framework.decoration.SpacingItemDecoration
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.view.InitialsColorProvider
import io.velsavio.capture.view.extensions.ContextHelper
import io.velsavio.capture.view.extensions.ViewInflater
import io.velsavio.capture.view.util.ViewUtils

class FeedFragment : PresenterFragment<FeedPresenter>(), MainActivity.ToolbarFragment, FeedItemOptionsListener, FeedView {

    companion object {}

    /**
     * Must be assigned before onViewCreated, which passes it to FeedAdapter; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var initialsColorProvider: InitialsColorProvider

    private val titleResId: Int = R.string.feed_title

    private val swipeRefreshLayout by ViewUtils.bindView<SwipeRefreshLayout>(this, R.id.velsavio_swipe_refresh)
    private val recyclerView by ViewUtils.bindView<RecyclerView>(this, R.id.velsavio_recyclerview)
    /**
     * The state views below are shown and hidden by the show*, hideError and retry methods, which
     * each set their own mix of visibilities.
     */
    private val emptyStateNoItems by ViewUtils.bindView<View>(this, R.id.velsavio_empty_state_feed_no_items)
    private val emptyStateNoProjects by ViewUtils.bindView<View>(this, R.id.velsavio_empty_state_feed_no_projects)
    private val emptyStateDisabled by ViewUtils.bindView<View>(this, R.id.velsavio_empty_state_feed_disabled)
    private val loadingState by ViewUtils.bindView<View>(this, R.id.velsavio_loading_state)

    /**
     * Created with the fragment so showFeedItemsAt can swap its items at any time; the spinner's
     * selectedItem is read from it.
     */
    private val feedState: ProjectDropDownAdapter = ProjectDropDownAdapter()

    /**
     * Set only in shouldScroll; projectSelections, refreshRequests, showFeedItemsAt and
     * hideProgress all dereference it.
     */
    private lateinit var feedFilterSpinner: Spinner

    /**
     * Set in onViewCreated; showFeedItems reads its current items as the old side of the diff.
     */
    private lateinit var adapter: FeedAdapter

    override fun getTitleRes(): Int = titleResId

    override fun getLayoutResId(): Int = R.layout.fragment_main_feed

    /**
     * Inflates the feed header straight into the app bar and binds the spinner to feedState before
     * returning true.
     */
    override fun shouldScroll(appbarLayout: AppBarLayout): Boolean {
        val header = ViewInflater.inflate(appbarLayout, R.layout.include_appbar_feed, true)
        // The !! throws if the header layout has no view with this id.
        feedFilterSpinner = header.findViewById<Spinner>(R.id.velsavio_navigation_toolbar_spinner)!!
        feedFilterSpinner.adapter = feedState
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(0, false)

        val accentColor = AppUtils.resolveThemeColor(activity, R.attr.velsavioColorAccentPrimary)
        swipeRefreshLayout.setColorSchemeColors(accentColor)

        // Built here, after the views exist, so showFeedItems always has an adapter to diff into.
        adapter = FeedAdapter(initialsColorProvider, presenter)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.addItemDecoration(SimpleDividerDecoration(context))
        recyclerView.addItemDecoration(SpacingItemDecoration(
                context!!,
                R.dimen.io_velsavio_size_zero,
                R.dimen.io_velsavio_size_zero,
                R.dimen.io_velsavio_recyclerview_fab_clear
        ))
    }

    override fun onReport(item: FeedItem) = presenter.onAvatarClick(item)


    override fun onCancel(item: FeedItem) = presenter.onSaveClick(item)


    /**
     * RxBinding emits the current position on subscription and -1 when nothing is selected, e.g.
     * before showFeedItemsAt fills the spinner; dropping -1 keeps the cast below from seeing a
     * null item.
     */
    override fun projectSelections(): Observable<Project> {
        // Ignore selections of no valid position.
        return RxAdapterView.itemSelections(feedFilterSpinner)
                .filter { -1 != it }
                .map { feedFilterSpinner.selectedItem as Project }
    }

    /**
     * Each pull emits the selected project; pulls made while the spinner has no selection are
     * dropped, and the spinner indicator keeps spinning until hideError clears it.
     */
    override fun refreshRequests(): Observable<Project> {
        return RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
                .filter { feedFilterSpinner.selectedItem != null }
                .map { feedFilterSpinner.selectedItem as Project }
    }


    /**
     * The items are replaced before setSelection so the position indexes the new list. A changed
     * selection can emit through projectSelections.
     */
    override fun showFeedItemsAt(feedItems: List<Project>, itemPosition: Int) {
        feedState.items = feedItems
        feedFilterSpinner.visibility = View.VISIBLE
        feedFilterSpinner.setSelection(itemPosition)
    }


    override fun hideProgress() {
        feedFilterSpinner.visibility = View.GONE // Hide the toolbar spinner.
    }

    /**
     * swipeRefreshLayout stays visible so the user can still pull to refresh from the empty view.
     */
    override fun showEmptyState() {
        ViewUtils.setHidden(recyclerView, true)
        ViewUtils.setHidden(emptyStateNoProjects, true)
        ViewUtils.setHidden(loadingState, true)
        ViewUtils.setHidden(emptyStateDisabled, true)

        swipeRefreshLayout.visibility = View.VISIBLE
        val emptyView = emptyStateNoItems
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Passes this fragment as the listener, so choices in the dialog come back through onReport
     * and onCancel.
     */
    override fun removeItem(item: FeedItem) {
        FeedItemOptionsDialog(ContextHelper.requiredContext(this), item, this)
                .show()
    }

    override fun openItem(item: FeedItem) {
        // An anonymous listener is used here instead of this fragment, routing cancel to
        // onSaveClick and the shareable toggle to onHideClick.
        OwnedFeedItemOptionsDialog(ContextHelper.requiredContext(this), item, object : OwnedFeedItemOptionsDialog.OwnedFeedItemOptionsListener {
            override fun onCancel(item: FeedItem) = presenter.onSaveClick(item)

            override fun onToggleShareable(item: FeedItem) = presenter.onHideClick(item)
        })
                .show()
    }

    /**
     * The swipe layout is hidden too, so no pull-to-refresh is possible while loading.
     */
    override fun showProgress() {
        ViewUtils.setHidden(swipeRefreshLayout, true)
        ViewUtils.setHidden(recyclerView, true)
        ViewUtils.setHidden(emptyStateNoProjects, true)
        ViewUtils.setHidden(emptyStateNoItems, true)
        ViewUtils.setHidden(emptyStateDisabled, true)

        // Show the progressbar
        loadingState.visibility = View.VISIBLE
    }

    override fun showReportConfirmation(item: FeedItem) {
        // requireActivity throws if the fragment is detached when the presenter asks for the
        // dialog.
        AlertDialog.Builder(requireActivity())
                .setTitle(R.string.feed_item_report_dialog_title)
                .setMessage(R.string.feed_item_report_dialog_message)
                .setPositiveButton(R.string.feed_item_report_dialog_action_positive) { _, _ ->
                    presenter.onUserClick(item)
                }
                .setNegativeButton(R.string.feed_item_report_dialog_action_negative) { _, _ ->
                    presenter.onReportClick(item)
                }
                .create()
                .show()
    }


    /**
     * The no-projects view serves as the error view here; the list and the swipe layout are
     * hidden.
     */
    override fun showError() {
        ViewUtils.setHidden(swipeRefreshLayout, true)
        ViewUtils.setHidden(recyclerView, true)
        ViewUtils.setHidden(emptyStateNoItems, true)
        ViewUtils.setHidden(loadingState, true)
        ViewUtils.setHidden(emptyStateDisabled, true)

        emptyStateNoProjects.visibility = View.VISIBLE
    }

    /**
     * Only stops the refresh indicator left running by a pull; no view visibility changes.
     */
    override fun hideError() {
        swipeRefreshLayout.isRefreshing = false
    }


    override fun showFeedItems(list: List<FeedItem>) {
        // Hide all these other stuff.
        ViewUtils.setHidden(emptyStateNoItems, true)
        ViewUtils.setHidden(emptyStateNoProjects, true)
        ViewUtils.setHidden(emptyStateDisabled, true)
        ViewUtils.setHidden(emptyStateDisabled, true)
        ViewUtils.setHidden(loadingState, true)

        swipeRefreshLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE


        // previous must be captured before the assignment so the diff compares old and new lists.
        // If the callback treats items as the same by key, [a, b, c] to [a, c, d] dispatches one
        // removal and one insertion instead of a full rebind.
        val previous = adapter.items
        adapter.items = list

        // calculateDiff runs synchronously on the calling thread, so long lists cost time on the
        // UI thread.
        DiffUtil.calculateDiff(FeedItemDiffCallback(previous, list))
                .dispatchUpdatesTo(adapter)
    }


    override fun showPostDetails(item: MediaItem) {
        Logger.debug { ".onUserUploadListOpenUploadItem(): ${item}" }

        // The !! throws if the fragment is no longer attached to an activity.
        GalleryActivity.start(activity!!, item)
    }

    override fun scrollToTop() {
        showErrorMessage(R.string.feed_item_report_success)
    }

    override fun showOptions(item: ShareItemModel) {
        // Shown with a null tag, so no lookup by tag can find this sheet later.
        ShareSheetFragment.newInstance(item).show(fragmentManager, null)
    }

    /**
     * Shows the disabled view and hides the list, loading and empty views; the swipe layout's
     * visibility is left as it was.
     */
    override fun retry() {
        ViewUtils.setHidden(emptyStateDisabled, false)
        ViewUtils.setHidden(recyclerView, true)
        ViewUtils.setHidden(loadingState, true)
        ViewUtils.setHidden(emptyStateNoItems, true)
        ViewUtils.setHidden(emptyStateNoProjects, true)
    }

    /**
     * With the layout disabled no pull gesture starts, so refreshRequests emits nothing until it
     * is enabled again.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        swipeRefreshLayout.isEnabled = enabled
    }

}
