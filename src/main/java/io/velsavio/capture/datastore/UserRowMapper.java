/*
 * Stateless RxJava function that converts one UserDetails row through UserMapper.mapProjection;
 * RoomCaptureStore applies it to each value of the user lookup by id.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.datastore.aggregate.UserDetails;

import kotlin.jvm.internal.Intrinsics;

final class UserRowMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.UserRowMapper INSTANCE = new io.velsavio.capture.datastore.UserRowMapper();

    @Override
    public final Object apply(Object it)
    {
        Intrinsics.checkParameterIsNotNull((UserDetails)it, "it");
        return UserMapper.mapProjection((UserDetails)it);
    }
}
