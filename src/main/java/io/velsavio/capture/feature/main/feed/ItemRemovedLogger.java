package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.framework.logging.Logger;

import kotlin.f.b.j;

/**
 * Completion callback for hiding an item. It logs which item was removed.
 */
final class ItemRemovedLogger extends j implements kotlin.f.a.a_2 {
    final FeedItem item;

    ItemRemovedLogger(FeedItem feedItem) {
        super(0);
        this.item = feedItem;
    }

    public final Object invoke() {
        Logger logger = Logger.INSTANCE;
        Logger.log((kotlin.f.a.a_2) new ItemRemovedMessage(this));
        return kotlin.p.a;
    }
}
