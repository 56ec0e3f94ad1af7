/*
 * Tells DiffUtil whether an old and a new project entry are the same item by comparing the whole
 * models with equals. It keeps its own references to both lists next to those passed to the base
 * class.
 */
package io.velsavio.capture.feature.quickshot.adapter;

import java.util.List;

import io.velsavio.capture.diff.ListDiffCallback;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectDiffCallback extends ListDiffCallback<ProjectDetailModel> {

    private final List<ProjectDetailModel> oldItems;
    private final List<ProjectDetailModel> newItems;

    public ProjectDiffCallback(List<ProjectDetailModel> oldItems, List<ProjectDetailModel> newItems) {
        super(oldItems, newItems);
        Intrinsics.checkParameterIsNotNull(oldItems, "oldItems");
        Intrinsics.checkParameterIsNotNull(newItems, "newItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both positions index the lists directly, so each must be within its list's size; two
        // null entries count as equal.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
