/*
 * Does the same list-to-domain conversion as FeedItemListMapper, applied as the last step after
 * fetched items have been written locally.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.mapping.FeedItemMapper;
import io.velsavio.capture.model.FeedItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FeedListMapper<T, R> implements Function<List<FeedItemEntity>, List<FeedItem>> {
    public static final FeedListMapper INSTANCE = new FeedListMapper();

    @Override
    public final List<FeedItem> apply(List<FeedItemEntity> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Receives the same entity list that was passed to replaceFeedItems, so callers get what
        // was stored, in domain form.
        return FeedItemMapper.INSTANCE.mapDomain(it);
    }
}
