/*
 * Rx map step for getProjects: converts each list of ProjectEntity that the datastore emits for
 * the user into Project models with one call to ProjectMapper.toProjectModels.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.model.Project;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ProjectListMapper implements Function<List<ProjectEntity>, List<Project>> {
    public static final ProjectListMapper INSTANCE = new ProjectListMapper();

    @Override
    public final List<Project> apply(List<ProjectEntity> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ProjectMapper.INSTANCE.toProjectModels(it);
    }
}
