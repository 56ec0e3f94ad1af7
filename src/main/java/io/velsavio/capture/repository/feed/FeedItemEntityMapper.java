/*
 * Stateless RxJava map step that turns one stored feed entity into a domain FeedItem through
 * FeedItemMapper, with the shared INSTANCE serving every caller.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.mapping.FeedItemMapper;
import io.velsavio.capture.model.FeedItem;

import kotlin.jvm.internal.Intrinsics;

final class FeedItemEntityMapper<T, R> implements Function<FeedItemEntity, FeedItem> {
    public static final FeedItemEntityMapper INSTANCE = new FeedItemEntityMapper();

    @Override
    public final FeedItem apply(FeedItemEntity it) {
        // Fails fast on a null entity instead of passing it on to the mapper.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return FeedItemMapper.INSTANCE.mapDomain(it);
    }
}
