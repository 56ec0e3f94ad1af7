/*
 * Rx map step for getProjectById: once a project fetched from the API has been stored, it converts
 * that ProjectEntity into the Project model through ProjectMapper, rejecting a null input first.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.model.Project;

import kotlin.jvm.internal.Intrinsics;

final class ProjectDetailMapper implements Function<ProjectEntity, Project> {
    public static final ProjectDetailMapper INSTANCE = new ProjectDetailMapper();

    @Override
    public final Project apply(ProjectEntity it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ProjectMapper.INSTANCE.toProjectModel(it);
    }
}
