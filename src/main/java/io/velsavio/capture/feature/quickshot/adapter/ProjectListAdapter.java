/*
 * Shows projects in a RecyclerView where tapping a row expands its shot list and collapses the row
 * that was expanded before. The list lives in a DiffedListState that computes a DiffUtil result
 * with ProjectDiffCallback and applies it to this adapter. The expanded row is held in an
 * observable property whose afterChange sets shot container visibility and fills the shot list.
 * Shot taps go from each holder's ItemShotClickListener through onItemClick to the presenter's
 * onItemSelected with the shot id and position.
 */
package io.velsavio.capture.feature.quickshot.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.diff.DiffedListState;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailModel;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.feature.quickshot.ProjectListPresenter;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ProjectListAdapter extends RecyclerView.Adapter {

    /**
     * Index 0 is the descriptor passed to the items delegate and index 1 the one passed to the
     * expanded holder delegate.
     */
    public static final KProperty[] PROPERTIES = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectListAdapter.class), "items", "getItems()Ljava/util/List;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectListAdapter.class), "expandedViewHolder", "getExpandedViewHolder()Lio/velsavio/capture/feature/quickshot/model/QuickShotProjectViewHolder;"))
    };
    private final ProjectListPresenter presenter;
    /**
     * Holds the current project list; getItems reads it through getValue, and each computed diff
     * is applied to this adapter by RegisterAdapterObserver.
     */
    public final DiffedListState<ProjectDetailModel> differ;
    private final Function2<ShotDetailModel, Integer, Unit> onItemClick;
    /**
     * Starts null; every write calls ExpandedHolderObserver.afterChange with the old and the new
     * holder.
     */
    private final ReadWriteProperty expandedViewHolder;

    public static final ProjectListPresenter presenterOf(ProjectListAdapter adapter) {
        return adapter.presenter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Every row uses the same layout and holder type, so viewType plays no part.
        return new ProjectItemViewHolder(ViewInflater.inflate(parent, R.layout.item_quick_shot_project_item, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final ProjectItemViewHolder h = (ProjectItemViewHolder) holder;
        ProjectDetailModel item = getItems().get(position);
        final Function2<? super ShotDetailModel, ? super Integer, Unit> itemClick = this.onItemClick;
        Intrinsics.checkParameterIsNotNull(item, "item");
        // A recycled expanded holder that now shows another project is collapsed first.
        if (this.expandedViewHolder.getValue(this, PROPERTIES[1]) == h && !Intrinsics.areEqual(h.item.id, item.id)) {
            // Writing null runs afterChange, which hides this holder's shot container; h.item
            // still refers to the old project here because it is replaced only below.
            setExpandedViewHolder(this, null);
        }
        // Must be assigned before the holder can be tapped again, because the expand logic loads
        // shots from h.item.
        h.item = item;
        ImageLoader.load((ImageView) h.image.getValue(), item.backgroundUrl, true, null, 8);
        ((TextView) h.title.getValue()).setText(item.title);
        ((TextView) h.contributors.getValue()).setText(item.contributions);
        // A fresh listener on each bind captures this item, so a recycled row never reports shots
        // of its previous project.
        h.getShotsList().setOnItemClickListener(new ProjectItemViewHolder.ItemShotClickListener(itemClick, item));
        // The listener uses only the holder, so a tap either toggles this row or makes it the
        // expanded one.
        h.itemView.setOnClickListener(new ShotClickListener(h, this, position));
    }

    @Override
    public final int getItemCount() {
        return getItems().size();
    }

    public ProjectListAdapter(ProjectListPresenter presenter) {
        super();
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
        final class RegisterAdapterObserver extends Lambda implements Function1 {
            RegisterAdapterObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) obj;
                Intrinsics.checkParameterIsNotNull(diffResult, "it");
                diffResult.dispatchUpdatesTo(ProjectListAdapter.this);
                return Unit.INSTANCE;
            }
        }
        // DiffCalculator produces the diff between the old and new lists, and
        // RegisterAdapterObserver dispatches each result to this adapter as item-level
        // notifications.
        this.differ = new DiffedListState<>(DiffCalculator.INSTANCE, new RegisterAdapterObserver());
        final class ExpandedItemClickHandler extends Lambda implements Function2 {
            ExpandedItemClickHandler() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj2, Object obj3) {
                ShotDetailModel item = (ShotDetailModel) obj2;
                int pos = ((Number) obj3).intValue();
                Intrinsics.checkParameterIsNotNull(item, "item");
                // Only the shot id and its position in the project's shots go on to the presenter.
                presenterOf(ProjectListAdapter.this).onItemSelected(item.id, pos);
                return Unit.INSTANCE;
            }
        }
        this.onItemClick = new ExpandedItemClickHandler();
        this.expandedViewHolder = new ExpandedHolderObserver();
    }

    private final List<ProjectDetailModel> getItems() {
        return this.differ.getValue(this, PROPERTIES[0]);
    }


    private static final class DiffCalculator extends Lambda implements Function2 {
        public static final DiffCalculator INSTANCE = new DiffCalculator();

        DiffCalculator() {
            super(2);
        }

        @Override
        public final Object invoke(Object oldList, Object newList) {
            List oldItems = (List) oldList;
            List newItems = (List) newList;
            Intrinsics.checkParameterIsNotNull(oldItems, "oldItems");
            Intrinsics.checkParameterIsNotNull(newItems, "newItems");
            // areItemsTheSame compares whole models, so an edited project does not count as the
            // same item and DiffUtil reports it as a removal plus an insertion.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProjectDiffCallback(oldItems, newItems));
            Intrinsics.checkExpressionValueIsNotNull(diffResult, "DiffUtil.calculateDiff(P…back(oldItems, newItems))");
            return diffResult;

        }
    }

    /**
     * Toggles the shot list of the tapped project and collapses the previously expanded one.
     */
    private static final class ExpandedHolderObserver extends ObservableProperty<ProjectItemViewHolder> {

        ExpandedHolderObserver() {
            super(null);
        }

        @Override
        protected final void afterChange(KProperty<?> property, ProjectItemViewHolder oldhHolder, ProjectItemViewHolder newHolder) {
            Intrinsics.checkParameterIsNotNull(property, "property");
            // Tapping the already expanded row writes the same holder again, and this branch flips
            // its container between VISIBLE (0) and GONE (8) instead of switching rows: a visible
            // container goes to 8 and collapses, and the next tap brings it back to 0. Writing
            // null over null lands here and does nothing.
            if (Intrinsics.areEqual(oldhHolder, newHolder)) {
                if (oldhHolder != null) {
                    oldhHolder.getShotsContainer().setVisibility(oldhHolder.getShotsContainer().getVisibility() == 0 ? 8 : 0);
                }
                return;
            }
            if (oldhHolder != null) {
                // Hides the row expanded before, so after a switch only the new row shows its
                // shots.
                oldhHolder.getShotsContainer().setVisibility(8);
            }
            if (newHolder != null) {
                Analytics.track(new ActionEvent("CAPTURE_SELECT_PROJECT"));
                if (newHolder.item == null) {
                    // Throws if the holder has never been bound.
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                List shots = newHolder.item.shots;
                // When the shot list's tag equals the project id, the list counts as already
                // holding these shots and its adapter is kept; the tag is not set in this class.
                if (Intrinsics.areEqual(newHolder.getShotsList().getTag(), newHolder.item.id)) {
                    shots = null;
                }
                if (shots != null) {
                    // Otherwise a new ShotAdapter is built from the project's shots each time the
                    // row expands.
                    newHolder.getShotsList().setAdapter(new ShotAdapter(shots));
                }
                // Switching to a row makes its container VISIBLE whatever its earlier state.
                newHolder.getShotsContainer().setVisibility(0);
            }
        }
    }

    /**
     * Every write goes through the delegate, so afterChange runs for clicks and for the collapse
     * in onBindViewHolder alike.
     */
    public static final void setExpandedViewHolder(ProjectListAdapter adapter, ProjectItemViewHolder value) {
        adapter.expandedViewHolder.setValue(adapter, PROPERTIES[1], value);
    }

    private static final class ShotClickListener implements View.OnClickListener {

        private final ProjectItemViewHolder holder;
        private final ProjectListAdapter adapter;
        private final int position;

        ShotClickListener(ProjectItemViewHolder holder, ProjectListAdapter adapter, int position) {
            this.holder = holder;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Writing the holder, even when it is the current one, triggers afterChange, which
            // toggles or switches the expanded row.
            setExpandedViewHolder(adapter, holder);
        }
    }
}
