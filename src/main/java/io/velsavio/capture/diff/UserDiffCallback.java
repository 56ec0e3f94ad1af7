/*
 * DiffUtil callback for UserUploadItem lists: positions match as the same item when their uploadId
 * values are equal, with null matching only null. Sizes and content comparison come from
 * ListDiffCallback.
 */
package io.velsavio.capture.diff;

import io.velsavio.capture.model.UserUploadItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserDiffCallback extends ListDiffCallback<UserUploadItem> {
    /**
     * Typed copies of the base lists so uploadId can be read.
     */
    private final List<UserUploadItem> oldUserItems;
    private final List<UserUploadItem> newUserItems;

    public UserDiffCallback(List<UserUploadItem> oldItems, List<UserUploadItem> newItems) {
        super(oldItems, newItems);
        this.oldUserItems = oldItems;
        this.newUserItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldUserItems.get(oldPosition).uploadId, newUserItems.get(newPosition).uploadId);
    }
}
