/*
 * Shows a list of upload items with an empty-state fallback and pull-to-refresh, acting as the
 * view for a UserUploadPresenter. The presenter drives the screen by calling showItems,
 * showEmptyState, hideRefreshing, showOptions, showShareSheet and showGallery. User gestures, such
 * as a refresh or a choice in the options dialog, are logged through small lambda objects and
 * forwarded back to the presenter. The three views are read through ViewProperty delegates keyed
 * by the entries of delegatedProperties, so they can only be read once the layout exists. The
 * adapter is created in onViewCreated, so showItems must not be called before that.
 */
package io.velsavio.capture.feature.main.upload;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.share.ShareSheetFragment;
import io.velsavio.capture.feature.share.model.ShareItemModel;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.framework.decoration.SimpleDividerDecoration;
import io.velsavio.capture.framework.decoration.SpacingItemDecoration;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.view.extensions.ContextHelper;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Displays list of user uploads and provides actions for each upload item.
 */
public final class UserUploadFragment
        extends ToolbarFragment<UserUploadPresenter>
        implements MainActivity.ToolbarFragment, UserUploadItemOptionDialog.OptionsListener,
        UserUploadView {

    /**
     * Property metadata passed to each ViewProperty.getValue call: index 0 is the empty state, 1
     * the swipe refresh layout and 2 the recycler view, and the getters below depend on that
     * order.
     */
    static final KProperty[] delegatedProperties;

    public static final Companion Companion;

    /**
     * Assigned in onViewCreated and null before it, so showItems needs the view to have been
     * created.
     */
    private UserUploadAdapter adapter;

    private final ViewProperty emptyStateDelegate;

    private final ViewProperty swipeRefreshLayoutDelegate;

    private final ViewProperty recyclerViewDelegate;

    /**
     * String resource for the tab title, fixed in the constructor to the uploads tab label and
     * returned by getTitleRes.
     */
    private final int titleRes;

    private final View getEmptyState() {
        return (View) emptyStateDelegate.getValue(delegatedProperties[0]);
    }

    private final SwipeRefreshLayout getSwipeRefreshLayout() {
        return (SwipeRefreshLayout) swipeRefreshLayoutDelegate.getValue(delegatedProperties[1]);
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewDelegate.getValue(delegatedProperties[2]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the presenter directly, so it can call the presenter itself without
        // going through this fragment.
        this.adapter = new UserUploadAdapter(this.getPresenter());
        // The spinner colour is resolved from the current theme's accent attribute rather than a
        // fixed colour resource.
        int accentColor = AppUtils.resolveThemeColor(this.getActivity(),
                R.attr.velsavioColorAccentPrimary);
        this.getSwipeRefreshLayout().setColorSchemeColors(new int[]{accentColor});

        this.getSwipeRefreshLayout()
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public final void onRefresh() {
                        // Logs first, then asks the presenter to reload; the spinner stays visible
                        // until the presenter calls hideRefreshing.
                        Logger.log(RefreshLogger.INSTANCE);
                        getPresenter().onRefresh();
                    }
                });
        RecyclerView recyclerView = this.getRecyclerView();
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new SimpleDividerDecoration(recyclerView.getContext()));
        // Of the three spacing dimensions, only the last is non-zero; the first two use the zero
        // size resource.
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext(),
                R.dimen.io_velsavio_size_zero, R.dimen.io_velsavio_size_zero,
                R.dimen.io_velsavio_recyclerview_fab_clear));
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Options-dialog callback: logs the item's uploadId, then passes the item to the presenter's
     * onFeedInfoClicked.
     */
    @Override
    public final void onShare(UserUploadItem item) {
        Logger.log(new ShareItemLogger(item));
        this.getPresenter().onFeedInfoClicked(item);
    }

    /**
     * Options-dialog callback: logs the item's uploadId, then passes the item to the presenter's
     * onOptionsClicked.
     */
    @Override
    public final void onToggleShareable(UserUploadItem item) {
        Logger.log(new ToggleFeedVisibilityLogger(item));
        this.getPresenter().onOptionsClicked(item);
    }

    /**
     * Logs the media item's string form, then starts the gallery screen for that item with this
     * fragment's context.
     */
    @Override
    public final void showGallery(MediaItem item) {
        Logger.log(new OpenUploadItemLogger(item));
        Context context = ContextHelper.requireContext(this);
        GalleryActivity.GalleryCompanion.start(context, item);
    }

    /**
     * The list and the empty state are toggled as a pair so that exactly one of them is visible;
     * showItems reverses both.
     */
    @Override
    public final void showEmptyState() {
        ViewUtils.setVisible(this.getRecyclerView(), false);
        ViewUtils.setVisible(this.getEmptyState(), true);
    }

    @Override
    public final void showItems(List<UserUploadItem> items) {
        ViewUtils.setVisible(this.getRecyclerView(), true);
        ViewUtils.setVisible(this.getEmptyState(), false);
        // Replaces the adapter's item list through its property delegate, using the adapter's
        // first delegated property as the key.
        this.adapter.itemsDelegate.setValue(this.adapter, UserUploadAdapter.$$delegatedProperties6[0], items);
    }

    /**
     * Builds a new dialog on each call, passing this fragment as its OptionsListener so the chosen
     * option comes back to this fragment's listener methods.
     */
    @Override
    public final void showOptions(UserUploadItem item) {
        (new UserUploadItemOptionDialog(ContextHelper.requireContext(this), item,
                (UserUploadItemOptionDialog.OptionsListener) this)).show();
    }

    @Override
    public final void hideRefreshing() {
        // Clears the spinner only when it is showing, so the presenter can call this after any
        // load, whether or not a swipe started it.
        if (this.getSwipeRefreshLayout().isRefreshing()) {
            this.getSwipeRefreshLayout().setRefreshing(false);
        }

    }

    @Override
    public final void showShareSheet(UserUploadItem item) {
        // Only the item's shareable URL and title go into the share sheet's model.
        ShareItemModel shareData = new ShareItemModel(item.shareableUrl, item.title);
        ShareSheetFragment shareSheet = ShareSheetFragment.Companion.newInstance(shareData);
        // The sheet is shown with a null tag through this fragment's own fragment manager.
        shareSheet.show(this.getFragmentManager(), (String) null);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_dashboard_upload_list;
    }

    /**
     * Answers false for every app bar it is given, so this tab never asks the app bar to scroll.
     */
    @Override
    public final boolean shouldScroll(AppBarLayout appBarLayout) {
        return false;
    }

    /**
     * Binds each view delegate to its view id; the views themselves are read later through the
     * getters.
     */
    public UserUploadFragment() {
        this.emptyStateDelegate = ViewUtils.bindView(this, R.id.velsavio_empty_state);
        this.swipeRefreshLayoutDelegate = ViewUtils.bindView(this,
                R.id.velsavio_swipe_refresh);
        this.recyclerViewDelegate = ViewUtils.bindView(this,
                R.id.velsavio_recyclerview);
        this.titleRes = R.string.dashboard_tab_uploads;
    }

    static {
        // Built once for the class; the order of these three references must match the indices
        // used by the getters above.
        delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserUploadFragment.class),
                        "emptyState",
                        "getEmptyState()Landroid/view/View;")),
                (KProperty) Reflection
                        .property1(new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(UserUploadFragment.class),
                                "swipeRefreshLayout",
                                "getSwipeRefreshLayout()Landroid/support/v4/widget"
                                        + "/SwipeRefreshLayout;")),
                (KProperty) Reflection
                        .property1(new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(UserUploadFragment.class),
                                "recyclerView",
                                "getRecyclerView()Landroid/support/v7/widget"
                                        + "/RecyclerView;"))};
        // The companion holds no state; the byte argument only selects its public constructor.
        Companion = new Companion((byte) 0);
    }

    private HashMap viewCache;

    /**
     * Does nothing while the cache map is null, so it can be called before anything has been
     * cached.
     */
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so that cached views of the destroyed layout are not
        // reused.
        clearViewCache();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
