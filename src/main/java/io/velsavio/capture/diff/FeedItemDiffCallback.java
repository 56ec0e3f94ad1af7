/*
 * Matches old and new FeedItem rows for DiffUtil by null-safe equality of feedItemId. List sizes
 * and the full-content check come from ListDiffCallback.
 */
package io.velsavio.capture.diff;

import io.velsavio.capture.model.FeedItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemDiffCallback extends ListDiffCallback<FeedItem> {
    /**
     * Same list references the base class holds, typed here so feedItemId can be read.
     */
    private final List<FeedItem> oldFeedItems;
    private final List<FeedItem> newFeedItems;

    public FeedItemDiffCallback(List<FeedItem> oldItems, List<FeedItem> newItems) {
        super(oldItems, newItems);
        oldFeedItems = oldItems;
        newFeedItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldFeedItems.get(oldPosition).feedItemId, newFeedItems.get(newPosition).feedItemId);
    }
}
