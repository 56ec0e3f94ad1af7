/*
 * A fragment that shows the user's projects in a swipe-to-refresh list, with an empty state and a
 * join-project button, and that implements UserProjectListView for its presenter. Butterknife
 * fills the four view fields from the layout. onViewCreated then themes the refresh spinner, wires
 * pull-to-refresh to the presenter and sets up the list with a lazily created UserProjectAdapter.
 * From then on the presenter drives the screen: it subscribes to join-button clicks, calls
 * showProjects or showEmptyState as lists arrive, hides the spinner when a refresh ends, and asks
 * for the join or detail screens.
 */
package io.velsavio.capture.feature.main.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.main.join.JoinProjectActivity;
import io.velsavio.capture.feature.main.project.userproject.UserProjectAdapter;
import io.velsavio.capture.feature.projectdetail.ProjectDetailActivity;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.decoration.SpacingItemDecoration;
import io.velsavio.capture.view.extensions.RxClicks;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserProjectListJoinProjectFragment extends ToolbarFragment<ProjectListPresenter> implements UserProjectListView, MainActivity.ToolbarFragment {

    /**
     * The companion holds no members here; its byte argument only selects the public constructor.
     */
    public static final UserProjectListJoinProjectFragment.Companion Companion = new UserProjectListJoinProjectFragment.Companion((byte) 0);

    private HashMap caches;

    /**
     * These four views are filled by UserProjectListJoinProjectFragment_ViewBinding and set back
     * to null by its unbind. Each method that uses one throws an uninitialized-property exception,
     * naming the field, if it is called while that view is null.
     */
    @BindView(R.id.velsavio_empty_state)
    public View emptyState;

    @BindView(R.id.velsavio_recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.velsavio_project_list_action_join_project)
    public Button actionJoinProject;

    @BindView(R.id.velsavio_swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The string resource for the toolbar title, fixed to the dashboard title in the constructor.
     */
    private final int titleRes;
    /**
     * The adapter is built on the first getProjectListAdapter call rather than in the constructor,
     * so getPresenter() is read at that moment and not during construction.
     */
    private final Lazy projectListAdapterDelegate;
    static final KProperty[] delegatedProperties = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProjectListJoinProjectFragment.class), "projectListAdapter", "getProjectListAdapter()Lio/velsavio/capture/feature/main/project/model/UserProjectListAdapter;"))};

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        // The field is null before binding and after unbind; this check names the property instead
        // of failing later with a bare NullPointerException.
        if(refreshLayout == null) Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");

        SwipeRefreshLayout themedLayout = refreshLayout;
        TypedValue resolved = new TypedValue();
        Context themedContext = themedLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(themedContext, "context");
        // The accent colour comes from the current theme, following references. A theme without
        // velsavioColorAccentPrimary fails here at view creation.
        if(!themedContext.getTheme().resolveAttribute(R.attr.velsavioColorAccentPrimary, resolved, true)) {
            throw new IllegalStateException("Theme attribute color not found");
        } else {
            // resolved.data holds the colour value taken from the theme, which becomes the
            // spinner's colour scheme.
            themedLayout.setColorSchemeColors(resolved.data);
            refreshLayout = this.swipeRefreshLayout;
            if(refreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            }

            // Pull-to-refresh logs and asks the presenter to refresh. The spinner stays visible
            // until the presenter calls hideRefreshLoading when the request ends, whether it
            // succeeds or fails.
            refreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    Logger.info((Function0) OnRefreshMessage.INSTANCE);
                    UserProjectListJoinProjectFragment.this.getPresenter().refreshProjectList();
                }
            }));
            RecyclerView list = this.recyclerView;
            if(list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }

            final RecyclerView projectList = list;

            // The first access here runs the lazy factory and creates the adapter.
            projectList.setAdapter((RecyclerView.Adapter)getProjectListAdapter());
            Context context = projectList.getContext();
            RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)(new LinearLayoutManager(context));
            projectList.setLayoutManager(layoutManager);
            // Nested scrolling is turned off, so the list does not hand its scrolling to an
            // enclosing scrolling parent.
            projectList.setNestedScrollingEnabled(false);
            FragmentActivity activity = this.getActivity();
            if(activity == null) {
                // getActivity() returns null while the fragment is detached, and this throws a
                // NullPointerException in that case.
                Intrinsics.throwNpe();
            }

            Context activityContext = (Context)activity;
            int spacingSmaller = R.dimen.io_velsavio_size_smaller;
            int spacingSmall = R.dimen.io_velsavio_size_small;
            int fabClearance = R.dimen.io_velsavio_recyclerview_fab_clear;
            // The three dimension resource ids are passed unresolved, together with the activity
            // context, to SpacingItemDecoration.
            projectList.addItemDecoration((RecyclerView.ItemDecoration)(new SpacingItemDecoration(activityContext, spacingSmaller, spacingSmall, fabClearance)));

        }
    }

    /**
     * Each call returns a new click stream for the join button; the presenter subscribes to it
     * once per onStart.
     */
    @Override
    public final Observable<Object> observableActionJoinProject() {

        Button button = this.actionJoinProject;

        if(button == null) Intrinsics.throwUninitializedPropertyAccessException("actionJoinProject");

        return RxClicks.clicks((View)button);
    }

    @Override
    public final void showEmptyState() {
        RecyclerView list = this.recyclerView;
        if(list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        // 8 is View.GONE and 0 is View.VISIBLE, so the list leaves the layout and the empty view
        // appears.
        list.setVisibility(8);
        View empty = this.emptyState;
        if(empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyState");
        }

        empty.setVisibility(0);
    }

    @Override
    public final void showProjects(List<Project> projects) {
        Intrinsics.checkParameterIsNotNull(projects, "projects");
        RecyclerView list = this.recyclerView;
        if(list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        // This reverses showEmptyState's visibility change and then hands the list to the adapter.
        list.setVisibility(0);
        View empty = this.emptyState;
        if(empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyState");
        }

        empty.setVisibility(8);
        // Setting the adapter's delegated items property replaces its whole list; how the rows
        // then refresh is decided by that property's delegate.
        UserProjectAdapter adapter = this.getProjectListAdapter();
        // Assigns the adapter's delegated items property
        adapter.itemsDelegate.setValue(adapter, UserProjectAdapter.$$delegatedProperties5[0], projects);
    }

    /**
     * Starts JoinProjectActivity from the host activity when the presenter reports a join-button
     * click; it throws a NullPointerException if the fragment is detached.
     */
    @Override
    public final void openJoinProject() {
        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Activity hostActivity = (Activity)activity;
        hostActivity.startActivity(new Intent((Context)hostActivity, JoinProjectActivity.class));
    }

    /**
     * The presenter calls this after it records its analytics event; the id is handed straight to
     * ProjectDetailActivity.start.
     */
    @Override
    public final void openProjectDetail(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            Intrinsics.throwNpe();
        }

        ProjectDetailActivity.start((Activity)activity, projectId);
    }

    /**
     * The presenter calls this from doFinally, so the spinner stops once a refresh request ends.
     */
    @Override
    public final void hideRefreshLoading() {
        SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if(refreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        }

        refreshLayout.setRefreshing(false);
    }

    private final UserProjectAdapter getProjectListAdapter() {
        return (UserProjectAdapter)this.projectListAdapterDelegate.getValue();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_dashboard_project_list_join;
    }

    @Override
    public final boolean shouldScroll(AppBarLayout appBarLayout) {
        Intrinsics.checkParameterIsNotNull(appBarLayout, "appBarLayout");
        return false;
    }

    /**
     * Clears the view cache map when one exists and leaves a null map alone.
     */
    public final void clearViewCache() {
        if(this.caches != null) {
            this.caches.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public UserProjectListJoinProjectFragment() {
        super();

        this.titleRes = R.string.nav_title_dashboard;

        // The factory run by the lazy delegate; it builds the adapter around the presenter that
        // getPresenter() returns at that time.
        final class ProjectAdapterFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new UserProjectAdapter(UserProjectListJoinProjectFragment.this.getPresenter());
            }

            ProjectAdapterFactory() {
                super(0);
            }
        }

        // LazyKt.lazy with no mode argument is synchronized, so the factory runs at most once,
        // even if two threads reach it first together.
        this.projectListAdapterDelegate = LazyKt.lazy((Function0)(new ProjectAdapterFactory()));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
