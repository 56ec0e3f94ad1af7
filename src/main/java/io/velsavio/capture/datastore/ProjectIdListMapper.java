/*
 * Stateless RxJava function that turns a list of Label rows into the list of their text values, in
 * the same order; RoomCaptureStore uses it to expose project ids.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.aggregate.Label;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ProjectIdListMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.ProjectIdListMapper INSTANCE = new io.velsavio.capture.datastore.ProjectIdListMapper();

    @Override
    public final Object apply(Object value)
    {
        Intrinsics.checkParameterIsNotNull((List)value, "it");
        Iterable<Label> labels = (Iterable<Label>)((List)value);
        // Because a List is a Collection, capacity is the input size, and 10 applies only to other
        // iterables; for example, three labels give a list of three strings.
        Collection<String> projectIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labels, 10));

        for (Label label : labels) {
            projectIds.add(label.text);
        }

        return (List)projectIds;
    }
}
