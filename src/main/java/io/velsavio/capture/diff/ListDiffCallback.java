/*
 * Shared base for the DiffUtil callbacks. It stores the old and new lists and reports their sizes.
 * By default it says two positions have the same contents when their elements are equal under
 * equals, with null matching only null.
 */
package io.velsavio.capture.diff;

import android.support.v7.util.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> oldItems;
    private final List<T> newItems;

    public ListDiffCallback(List<? extends T> oldItems, List<? extends T> newItems) {
        // A null list throws here, before any field is set.
        Intrinsics.checkParameterIsNotNull(oldItems, "oldItems");
        Intrinsics.checkParameterIsNotNull(newItems, "newItems");
        this.oldItems = (List<T>) oldItems;
        this.newItems = (List<T>) newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldItems.get(oldPosition), newItems.get(newPosition));
    }
}
