/*
 * Stateless RxJava map step that converts a whole list of stored feed entities into domain items
 * with FeedItemMapper, applied to each list that getProjectFeedItems reads from the store.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.mapping.FeedItemMapper;
import io.velsavio.capture.model.FeedItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FeedItemListMapper<T, R> implements Function<List<FeedItemEntity>, List<FeedItem>> {
    public static final FeedItemListMapper INSTANCE = new FeedItemListMapper();

    @Override
    public final List<FeedItem> apply(List<FeedItemEntity> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // An empty input is not special-cased here and goes to FeedItemMapper like any other list.
        return FeedItemMapper.INSTANCE.mapDomain(it);
    }
}
