/*
 * Keeps only the feed items whose shotListTitle equals the title of the shot held by the
 * ProjectFeedFunction, preserving their order.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.functions.Function;
import io.velsavio.capture.model.FeedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class TitleFilter<T, R> implements Function<List<FeedItem>, List<FeedItem>> {
    TitleFilter(ProjectFeedFunction projectFeed) {
        this.projectFeed = projectFeed;
    }

    final ProjectFeedFunction projectFeed;

    @Override
    public final List<FeedItem> apply(List<FeedItem> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Iterable items = (Iterable) it;
        Collection matching = new ArrayList();
        Iterator iterator = items.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            FeedItem item = (FeedItem) element;
            // areEqual is null-safe, so a null title matches only a null shotListTitle. Example:
            // item titles "Intro", "Outro", "Intro" checked against the shot title "Intro" keep
            // items one and three.
            if (Intrinsics.areEqual(item.shotListTitle, projectFeed.shot.getTitle())) {
                matching.add(element);
            }
        }

        // Returns a new list, and an empty input or no matches gives an empty list, not an error.
        return (List) matching;
    }
}
