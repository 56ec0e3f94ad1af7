/*
 * Compares two shot lists for diffing and treats entries as the same item when their ids are
 * equal, with two null ids counting as equal. Both lists are also handed to the base callback.
 */
package io.velsavio.capture.feature.projectdetail.adapter;

import io.velsavio.capture.diff.ListDiffCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShotDiffCallback extends ListDiffCallback<ShotDetailModel> {
    private final List<ShotDetailModel> oldItems;
    private final List<ShotDetailModel> newItems;

    public ShotDiffCallback(List<ShotDetailModel> oldItems, List<ShotDetailModel> newItems) {
        super(oldItems, newItems);
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).id, newItems.get(newItemPosition).id);
    }
}
