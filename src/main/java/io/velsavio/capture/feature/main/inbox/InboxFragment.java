/*
 * Shows the inbox as a vertical list of threads, or an empty-state view when there are none, and
 * serves as the InboxView the presenter drives. onViewCreated finds the list through a
 * per-fragment cache that maps ids to views, gives it a linear layout manager and attaches the
 * fragment's single ThreadListAdapter. The presenter then calls showThreads or showEmptyState, and
 * each of these toggles the empty-state view's visibility. onDestroyView empties the cache, so the
 * next view creation looks the list up again.
 */
package io.velsavio.capture.feature.main.inbox;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The inbox fragment.
 */
public final class InboxFragment extends ToolbarFragment<InboxScreen> implements MainActivity.ToolbarFragment, InboxView {

    /**
     * Holds the Kotlin property reference for emptyStateView. Entry 0 is the key that
     * getEmptyStateView passes to the empty-state delegate.
     */
    static final KProperty[] propertyRefs = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InboxFragment.class), "emptyStateView", "getEmptyStateView()Landroid/view/View;"))
    };
    public static final DefaultMarker Companion = new DefaultMarker((byte) 0);
    /**
     * Maps view ids to found views for the current view lifetime. onViewCreated creates it lazily,
     * and onDestroyView clears it so views from a destroyed layout are not reused.
     */
    private HashMap viewCache;
    /**
     * The title comes from the other R package, not io.velsavio.capture.R.
     */
    private final int titleResId = com.velsavio.yogcapture.R.string.inbox_title;
    private final ThreadListAdapter adapter = new ThreadListAdapter();
    /**
     * Resolves the empty-state view by its id through ViewUtils.bindView each time
     * getEmptyStateView reads it.
     */
    private final ViewProperty emptyStateDelegate = ViewUtils.bindView(this, com.velsavio.yogcapture.R.id.velsavio_empty_state_inbox);

    @Override
    public final int getTitleRes() {
        return this.titleResId;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int recyclerViewId = com.velsavio.yogcapture.R.id.velsavio_recyclerview;
        // Look the list up through the cached views
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On the first lookup the cache misses, so findViewById runs on the root view and its
        // result is stored; later lookups in the same view lifetime return the stored view. If
        // getView() is null, nothing is cached.
        View cachedView = (View) this.viewCache.get(recyclerViewId);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(recyclerViewId);
                this.viewCache.put(recyclerViewId, cachedView);
            }
        }
        RecyclerView recyclerView = (RecyclerView) cachedView;
        // The same adapter instance, created once per fragment, is reattached every time a view is
        // created.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void showThreads(List<ThreadItemModel> items) {
        ThreadListAdapter adapter = this.adapter;
        // Replaces the adapter's items through its property delegate, using entry 0 of
        // ThreadListAdapter.propertyRefs, and only then hides the empty-state view.
        adapter.itemsDelegate.setValue(adapter, ThreadListAdapter.propertyRefs[0], items);
        ViewUtils.setHidden(getEmptyStateView(), true);
    }

    @Override
    public final void showEmptyState() {
        // Only unhides the empty-state view; any threads already in the adapter stay there.
        ViewUtils.setHidden(getEmptyStateView(), false);
    }

    private final View getEmptyStateView() {
        return this.emptyStateDelegate.getValue(propertyRefs[0]);
    }

    @Override
    public final int getLayoutResId() {
        return com.velsavio.yogcapture.R.layout.fragment_main_inbox;
    }

    @Override
    public final boolean shouldScroll(AppBarLayout appBarLayout) {
        // Returns false for every AppBarLayout passed in.
        return false;
    }

    public final void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the base teardown, so the next onViewCreated finds the list
        // again.
        clearFindViewByIdCache();
    }

    public static final class DefaultMarker {
        private DefaultMarker() {
        }

        public DefaultMarker(byte b) {
            this();
        }
    }
}
