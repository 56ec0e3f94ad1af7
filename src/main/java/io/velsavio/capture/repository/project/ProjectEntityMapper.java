/*
 * Rx map step for observeProject: converts a ProjectEntity found in the local datastore into the
 * Project model through ProjectMapper, and runs only when the datastore Maybe emits a value.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.model.Project;

import kotlin.jvm.internal.Intrinsics;

final class ProjectEntityMapper implements Function<ProjectEntity, Project> {
    public static final ProjectEntityMapper INSTANCE = new ProjectEntityMapper();

    @Override
    public final Project apply(ProjectEntity it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ProjectMapper.INSTANCE.toProjectModel(it);
    }
}
