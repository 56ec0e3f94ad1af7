/*
 * Callbacks from the feed item options sheet, each receiving the item the sheet was opened for.
 */
package io.velsavio.capture.feature.main.feed.options;

import io.velsavio.capture.model.FeedItem;

public interface FeedItemOptionsListener {
    void onReport(FeedItem feedItem);

    void onCancel(FeedItem feedItem);
}
