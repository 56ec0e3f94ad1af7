/*
 * Adapts a fetched feed container into a list of stored feed entities as an RxJava map step. It
 * hands FeedItemMapper the container's items together with the user id given at construction.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.mapping.FeedItemMapper;
import io.velsavio.capture.network.model.FeedContainerRemote;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FeedContainerMapper<T, R> implements Function<FeedContainerRemote, List<? extends FeedItemEntity>> {
    FeedContainerMapper(String userId) {
        this.userId = userId;
    }

    /**
     * Fixed per instance, so every container mapped by this instance is converted for the same
     * user.
     */
    final String userId;

    @Override
    public final List<FeedItemEntity> apply(FeedContainerRemote it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return FeedItemMapper.INSTANCE.toFeedItemEntities(userId, it.getItems());
    }
}
