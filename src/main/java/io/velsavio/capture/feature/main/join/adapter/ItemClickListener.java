/*
 * A click listener bound to one list row that passes that row's project to the click callback held
 * by its view holder; when the holder has no callback, the click does nothing.
 */
package io.velsavio.capture.feature.main.join.adapter;

import android.view.View;

import io.velsavio.capture.model.ProjectMetadata;

import kotlin.jvm.functions.Function1;

final class ItemClickListener implements View.OnClickListener {
    final ProjectViewHolder holder;
    final ProjectMetadata item;

    @Override
    public final void onClick(View v) {
        Function1 onItemClick = ProjectViewHolder.getOnItemClick(holder);
        if (onItemClick != null) {
            onItemClick.invoke(ItemClickListener.this.item);
        }
    }

    ItemClickListener(ProjectViewHolder holder, ProjectMetadata item) {
        super();
        this.holder = holder;
        this.item = item;
    }
}
