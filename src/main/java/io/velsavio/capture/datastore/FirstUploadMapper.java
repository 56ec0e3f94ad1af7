/*
 * Stateless RxJava function that returns the first element of a list; RoomCaptureStore uses it to
 * turn each upload query result into one upload.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FirstUploadMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.FirstUploadMapper INSTANCE = new io.velsavio.capture.datastore.FirstUploadMapper();

    @Override
    public final Object apply(Object value)
    {
        Intrinsics.checkParameterIsNotNull((List)value, "it");
        // An empty list throws NoSuchElementException here, which ends the stream with an error.
        return CollectionsKt.first((List)value);
    }
}
