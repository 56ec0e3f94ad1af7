/*
 * Stateless RxJava function that does the same conversion as MessageListMapper, handing the whole
 * list of message rows to MessageMapper.fromProjections; RoomCaptureStore applies it to the feed
 * summary stream.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.MessageMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ThreadMessageListMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.ThreadMessageListMapper INSTANCE = new io.velsavio.capture.datastore.ThreadMessageListMapper();

    @Override
    public final Object apply(Object it)
    {
        Intrinsics.checkParameterIsNotNull((List)it, "it");
        return MessageMapper.INSTANCE.fromProjections((List)it);
    }
}
