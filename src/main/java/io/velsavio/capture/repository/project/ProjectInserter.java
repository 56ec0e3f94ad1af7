/*
 * Kotlin lambda used in fetchProjects: for each combined ProjectEntity it stores the entity
 * locally and then emits the matching Project model.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.Single;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.model.Project;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProjectInserter extends Lambda<Single<Project>> implements Function1<ProjectEntity, Single<Project>> {
    final ProjectRepositoryImpl repository;

    @Override
    public final Single<Project> invoke(ProjectEntity it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Single<Project> inserted = this.repository.datastore
                .insertProject(it)
                .toSingleDefault(ProjectMapper.INSTANCE.toProjectModel(it));
        Intrinsics.checkExpressionValueIsNotNull(inserted, "datastore.insertProject(…jectMapper.mapDomain(it))");
        return inserted;
    }

    ProjectInserter(ProjectRepositoryImpl projectRepositoryImpl) {
        super(1);
        this.repository = projectRepositoryImpl;
    }
}
