/*
 * Converts one fetched feed item into a stored entity for the user id fixed at construction, so
 * that a refetched item can be written back to the local store.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.mapping.FeedItemMapper;
import io.velsavio.capture.network.model.FeedItemRemote;

import kotlin.jvm.internal.Intrinsics;

final class FeedItemRemoteMapper<T, R> implements Function<FeedItemRemote, FeedItemEntity> {
    FeedItemRemoteMapper(String userId) {
        this.userId = userId;
    }

    /**
     * Set once per instance, and FeedRepositoryImpl builds a new mapper on each call with the
     * session's current user id.
     */
    final String userId;

    @Override
    public final FeedItemEntity apply(FeedItemRemote it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return FeedItemMapper.INSTANCE.toFeedItemEntity(userId, it);
    }
}
