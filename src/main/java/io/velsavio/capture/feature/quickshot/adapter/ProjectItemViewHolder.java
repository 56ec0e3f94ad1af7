/*
 * Holds one project row: its image, title, contributors text, the container for its shot list and
 * the list itself, each obtained through ViewUtils.bindView with the holder and a view id. The
 * adapter assigns item on every bind and installs an ItemShotClickListener. That listener maps a
 * tapped shot position back to the item's shots, passes the shot and the position to a callback,
 * and records an analytics event.
 */
package io.velsavio.capture.feature.quickshot.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailModel;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.view.GrowingLinearLayout;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProjectItemViewHolder extends RecyclerView.ViewHolder {

    static final KProperty[] PROPERTIES = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectItemViewHolder.class), "image", "getImage()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectItemViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectItemViewHolder.class), "contributors", "getContributors()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectItemViewHolder.class), "shotsContainer", "getShotsContainer()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectItemViewHolder.class), "shotsList", "getShotsList()Lio/velsavio/capture/view/GrowingLinearLayout;"))};
    /**
     * Null until the first bind; the expand logic reads it when the row is tapped, so it has to
     * match the project the row shows.
     */
    public ProjectDetailModel item;

    /**
     * Casts the lazy's value; a Lazy yields its value once and returns that same view on later
     * calls.
     */
    final View getShotsContainer() {
        return (View)this.shotsContainer.getValue();
    }

    final GrowingLinearLayout getShotsList() {
        return (GrowingLinearLayout)this.shotsList.getValue();
    }

    final Lazy image;
    final Lazy title;
    final Lazy contributors;
    private final Lazy shotsContainer;
    private  final Lazy shotsList;


    public static final class ItemShotClickListener implements GrowingLinearLayout.OnItemClickListener {
        /**
         * May be null; a tap then only records the analytics event.
         */
        final Function2 callback;
        final ProjectDetailModel item;

        ItemShotClickListener(Function2 callback, ProjectDetailModel item) {
            this.callback = callback;
            this.item = item;
        }

        @Override
        public final void onItemClick(GrowingLinearLayout parent, View view, int position) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            Intrinsics.checkParameterIsNotNull(view, "view");
            Function2 itemClick = this.callback;
            if (itemClick != null) {
                // The row position is used as an index into the captured item's shots, so the list
                // must show the shots in that order; a tap on the third row passes shots.get(2)
                // and 2.
                ShotDetailModel value = (ShotDetailModel) this.item.shots.get(position);
                Integer position1 = position;
                itemClick.invoke(value, position1);
            }

            // Tracked on every tap, whether or not a callback is set.
            Analytics.track(new ActionEvent("CAPTURE_SHOTLIST_SELECT"));

        }
    }

    public ProjectItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each binding is a Lazy tied to this holder and one view id, created here and read
        // through getValue later.
        this.image = ViewUtils.bindView(this, R.id.velsavio_item_image);
        this.title = ViewUtils.bindView(this, R.id.velsavio_item_title);
        this.contributors = ViewUtils.bindView(this, R.id.velsavio_item_text_1);
        this.shotsContainer = ViewUtils.bindView(this, R.id.velsavio_quick_shot_container);
        this.shotsList = ViewUtils.bindView(this, R.id.velsavio_shot_items);
    }
}
