/*
 * Wraps a FeedRepository and supplies an RxJava mapping function that reports each FeedItem it
 * receives through that repository. The item's project id and feed item id are passed, and the
 * repository's reportItem result is returned as the mapped value.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Function;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.repository.feed.FeedRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FeedLoader2 {
    public final FeedRepository feedRepository;

    public FeedLoader2(FeedRepository feedRepository) {
        Intrinsics.checkParameterIsNotNull(feedRepository, "feedRepository");
        this.feedRepository = feedRepository;
    }

    public static final class FeedQueryMapper<T, R> implements Function<FeedItem, Object> {
        final FeedLoader2 feedLoader;

        @Override
        public final Object apply(FeedItem item) {
            Intrinsics.checkParameterIsNotNull(item, "it");

            // The repository is read through the enclosing loader on every call, not copied when
            // the mapper is built.
            return feedLoader.feedRepository.reportItem(item.projectId, item.feedItemId);
        }

        public FeedQueryMapper(FeedLoader2 feedLoader) {
            this.feedLoader = feedLoader;
        }
    }
}
