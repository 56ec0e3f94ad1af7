/*
 * Declares the feed operations: reads by item, project or shot, a network fetch of the session
 * user's items, and Completable actions that report, show or hide, and delete items. The work runs
 * when the returned streams are subscribed.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.velsavio.capture.model.FeedItem;

import java.util.List;

public interface FeedRepository {
    Completable reportItem(String projectId, String itemId);

    Completable toggleUploadItemFeedVisibility(String projectId, String itemId, boolean visible);

    Single<List<FeedItem>> getByShotId(String shotId);

    Flowable<FeedItem> getItem(String id);

    Flowable<List<FeedItem>> getProjectFeedItems(String projectId);

    Single<List<FeedItem>> fetchSessionUserItems(String projectId);

    Completable deleteItem(String itemId);
}
