/*
 * A view holder for one open-project row. It binds the title TextView and the thumbnail ImageView
 * by id through ViewUtils and keeps the click callback it was created with. The adapter reads
 * title and thumbnail while binding, and ItemClickListener fetches the callback through the static
 * getOnItemClick accessor.
 */
package io.velsavio.capture.feature.main.join.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProjectViewHolder extends RecyclerView.ViewHolder {
    final Lazy title;
    final Lazy thumbnail;
    /**
     * This may be null; ItemClickListener checks it before invoking it.
     */
    private final Function1<ProjectMetadata, Unit> onItemClick;
    /**
     * Property references for title and thumbnail, in that order.
     */
    static final KProperty[] delegatedProperties = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectViewHolder.class), "thumbnail", "getThumbnail()Landroid/widget/ImageView;"))};

    // Accessor for the click callback, used by the item click listener
    public static final Function1 getOnItemClick(ProjectViewHolder holder) {
        return holder.onItemClick;
    }

    public ProjectViewHolder(View view, Function1<? super ProjectMetadata, Unit> onItemClick) {
        super(view);
        // The cast narrows the wildcard type; the callback is only ever invoked with a
        // ProjectMetadata.
        this.onItemClick = (Function1<ProjectMetadata, Unit>) onItemClick;
        title = ViewUtils.bindView(this, R.id.velsavio_item_title);
        thumbnail = ViewUtils.bindView(this, R.id.velsavio_item_image);
    }
}
