/*
 * Shows the projects for quick shot in a vertical list and reports the user's choice to its host
 * activity. On view creation it sets up navigation and scrolling, builds the adapter with the
 * presenter, configures the RecyclerView and then asks the presenter to load. The presenter
 * answers through showProjects, which toggles the empty state and hands the list to the adapter. A
 * chosen item reaches the presenter's onItemSelected, which calls back into this fragment and on
 * to the listener set in onAttach and cleared in onDetach.
 */
package io.velsavio.capture.feature.quickshot;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.feature.quickshot.adapter.ProjectListAdapter;
import io.velsavio.capture.framework.decoration.SpacingItemDecoration;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuickShotFragment extends ToolbarFragment<ProjectListPresenter> implements
        ProjectListView {

    private OnQuickShotFragmentListener listener;
    private ProjectListAdapter projectListAdapter;

    /**
     * Views are resolved through ViewUtils.bindView. getProjectList and getEmptyState read them
     * using the matching entries of properties.
     */
    private final ViewProperty projectList = ViewUtils.bindView(this, R.id.velsavio_recyclerview);
    private final ViewProperty emptyState = ViewUtils.bindView(this, R.id.velsavio_empty_state);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_quick_shot;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNavigation();

        setupScrollListener();

        // The adapter is created here, and showProjects uses it. The load at the end of this
        // method is therefore started only after the adapter exists.
        projectListAdapter = new ProjectListAdapter(getPresenter());
        final RecyclerView recyclerView = getProjectList();
        recyclerView.setAdapter(projectListAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext(),
                R.dimen.io_velsavio_size_small, R.dimen.io_velsavio_size_small, R.dimen.io_velsavio_size_small));

        // Loading starts last, once the adapter, layout manager and spacing are in place to
        // receive showProjects.
        getPresenter().onSignUpClicked();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The host must implement the listener. Any other host fails at attach time with
        // ClassCastException.
        if (context instanceof OnQuickShotFragmentListener) {
            listener = (OnQuickShotFragmentListener) context;
        } else throw new ClassCastException(context.toString() + " must implement OnQuickShotFragmentListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its activity. onItemSelected checks
        // for null for this reason.
        listener = null;
    }

    @Override
    public void onNavigationClick() {
        // Cancel goes to the presenter, which tracks it and calls closeScreen. The activity is
        // then also finished here if the fragment is still attached.
        getPresenter().onCancelClicked();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showProjects(@NotNull List<ProjectDetailModel> items) {
        // The empty state is hidden whenever there is at least one item. For example, an empty
        // list leaves it visible, while three items hide it.
        ViewUtils.setHidden(getEmptyState(), !items.isEmpty());
        // The items are set through the adapter's differ delegate, using the first entry of its
        // PROPERTIES, rather than through a plain setter.
        projectListAdapter.differ.setValue(projectListAdapter, ProjectListAdapter.PROPERTIES[0], items);
    }

    @Override
    public void onItemSelected(@NotNull String id, int position) {
        if (listener != null) listener.onItemSelected(id, position);
    }

    @Override
    public void closeScreen() {
        getAppCompatActivity().finish();
    }

    /**
     * Does nothing while viewCache21 is still null.
     */
    public void clearFindViewByIdCache() {
        if (viewCache21 != null) {
            viewCache21.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown, so views from the destroyed layout are not
        // kept.
        clearFindViewByIdCache();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Contract the host activity must implement. QuickShotActivity answers by returning the choice
     * as its result and finishing.
     */
    public interface OnQuickShotFragmentListener {
        void onItemSelected(@NotNull String id, int position);
    }

    private HashMap viewCache21;
    private RecyclerView getProjectList() {
        return (RecyclerView) projectList.getValue(properties[0]);
    }

    private View getEmptyState() {
        return (View) emptyState.getValue(properties[1]);
    }

    /**
     * Property descriptors passed to the ViewProperty lookups. Index 0 is projectList and index 1
     * is emptyState, so reordering them would mismatch the two getters.
     */
    static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuickShotFragment.class), "projectList", "getProjectList()Landroid/support/v7/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuickShotFragment.class), "emptyState", "getEmptyState()Landroid/view/View;"))};
}
