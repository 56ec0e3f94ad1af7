/*
 * Stateless RxJava function that converts one ProjectDetails row into what
 * ProjectMapper.projectFromProjection returns; RoomCaptureStore applies it to the single-project
 * lookup, so it runs only when a row is emitted.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.datastore.aggregate.ProjectDetails;

import kotlin.jvm.internal.Intrinsics;

final class ProjectRowMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.ProjectRowMapper INSTANCE = new io.velsavio.capture.datastore.ProjectRowMapper();

    @Override
    public final Object apply(Object it)
    {
        Intrinsics.checkParameterIsNotNull((ProjectDetails)it, "it");
        return ProjectMapper.projectFromProjection((ProjectDetails)it);
    }
}
