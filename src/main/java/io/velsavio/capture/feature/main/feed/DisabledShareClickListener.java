/*
 * Click handler that disables the holder's like action view and then passes its captured feed item
 * to the supplied callback; the clicked view argument is ignored.
 */
package io.velsavio.capture.feature.main.feed;

import android.view.View;

import io.velsavio.capture.model.FeedItem;

import kotlin.jvm.functions.Function1;

final class DisabledShareClickListener implements View.OnClickListener {
    DisabledShareClickListener(FeedViewHolder feedViewHolder, Function1 function, FeedItem feedItem) {
        this.holder = feedViewHolder;
        this.function = function;
        this.item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        // Prevent repeated taps while the like is being processed
        FeedViewHolder.getActionLikeOf(this.holder).setEnabled(false);
        // The view is disabled before the callback runs, and nothing in this class enables it
        // again.
        this.function.invoke(this.item);
    }

    final FeedViewHolder holder;
    final Function1 function;
    final FeedItem item;
}
