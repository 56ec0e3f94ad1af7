/*
 * Predicate that passes only non-empty item lists, letting ProjectFeedFunction treat an empty
 * stored feed like a missing one.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Predicate;
import io.velsavio.capture.model.FeedItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class NonEmptyPredicate<T> implements Predicate<List<FeedItem>> {
    public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

    @Override
    public final boolean test(List<FeedItem> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Example: an empty stored list gives false, so the filtered Maybe completes empty and the
        // fetched list is used instead.
        return !it.isEmpty();
    }
}
