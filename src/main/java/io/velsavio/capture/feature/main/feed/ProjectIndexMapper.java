/*
 * Map step in onStart's project-list Single. It walks the list once, puts each project's id and
 * zero-based position into the presenter's projectIdToPositionMap, and returns a new list with the
 * same projects in the same order. For [a, b] the map gains a→0 and b→1. Entries from an earlier
 * list stay unless overwritten, and a repeated id keeps its last position.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.Project;

// Records each project's position in the list while passing the projects through
final class ProjectIndexMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    final io.velsavio.capture.feature.main.feed.FeedPresenterImpl presenter;

    ProjectIndexMapper(io.velsavio.capture.feature.main.feed.FeedPresenterImpl feedPresenter) {
        this.presenter = feedPresenter;
    }

    public final Object apply(Object obj) {
        java.util.List list = (java.util.List) obj;
        java.lang.Iterable iterable = (java.lang.Iterable) list;
        // collectionSizeOrDefault sizes the new list from the incoming collection, using 10 only
        // when the input is not a Collection.
        java.util.Collection arrayList = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object next : iterable) {
            int i2 = i + 1;
            ((java.util.Map) io.velsavio.capture.feature.main.feed.FeedPresenterImpl.getProjectIdToPositionMap(presenter)).put(((Project) next).id, java.lang.Integer.valueOf(i));
            arrayList.add((Project) next);
            i = i2;
        }
        return (java.util.List) arrayList;
    }
}
