/*
 * Click handler that forwards the feed item captured at construction to the supplied callback; the
 * clicked view and the callback's return value are both ignored.
 */
package io.velsavio.capture.feature.main.feed;

import android.view.View;

import io.velsavio.capture.model.FeedItem;

import kotlin.jvm.functions.Function1;

final class MoreClickListener implements View.OnClickListener {
    MoreClickListener(Function1 function, FeedItem feedItem) {
        this.function = function;
        this.item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        this.function.invoke(this.item);
    }

    final Function1 function;
    final FeedItem item;
}
