/*
 * Stateless RxJava function that hands a whole list of message rows to
 * MessageMapper.fromProjections and returns its result; RoomCaptureStore applies it to each
 * emission of findMessagesPage.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.MessageMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class MessageListMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.MessageListMapper INSTANCE = new io.velsavio.capture.datastore.MessageListMapper();

    @Override
    public final Object apply(Object it)
    {
        Intrinsics.checkParameterIsNotNull((List)it, "it");
        return MessageMapper.INSTANCE.fromProjections((List)it);
    }
}
