/*
 * Builds the log text from the FeedItem held by its parent ItemRemovedLogger. For an item with id
 * 42 it returns "Item 42 removed from the feed", and a null id appears as "null".
 */
package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Lambda;

final class ItemRemovedMessage extends Lambda implements kotlin.jvm.functions.Function0 {
    final io.velsavio.capture.feature.main.feed.ItemRemovedLogger parent;

    ItemRemovedMessage(io.velsavio.capture.feature.main.feed.ItemRemovedLogger logger) {
        super(0);
        this.parent = logger;
    }

    public final Object invoke() {
        StringBuilder b = new StringBuilder("Item ");
        b.append(parent.item.feedItemId);
        b.append(" removed from the feed");
        return b.toString();
    }
}
