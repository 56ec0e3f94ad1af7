/*
 * Stateless RxJava function that passes a whole list of project rows to
 * ProjectMapper.projectsFromProjections and returns that result; RoomCaptureStore maps each
 * emission of the per-user project stream through it.
 */
package io.velsavio.capture.datastore;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.ProjectMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ProjectListMapper<T, R> implements Function<T, R> {
    public static final io.velsavio.capture.datastore.ProjectListMapper INSTANCE = new io.velsavio.capture.datastore.ProjectListMapper();

    @Override
    public final Object apply(Object it)
    {
        Intrinsics.checkParameterIsNotNull((List)it, "it");
        return ProjectMapper.projectsFromProjections((List)it);
    }
}
