/*
 * Completion action for the hide chain in onHideClick. When invoked, it passes Logger an
 * ItemRemovedMessage supplier that names the hidden item's feed id.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.framework.logging.Logger;

import kotlin.jvm.internal.Lambda;

final class ItemRemovedLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    final FeedItem item;

    ItemRemovedLogger(FeedItem feedItem) {
        super(0);
        this.item = feedItem;
    }

    public final Object invoke() {
        Logger.log((kotlin.jvm.functions.Function0) new ItemRemovedMessage(this));
        return kotlin.Unit.INSTANCE;
    }
}
