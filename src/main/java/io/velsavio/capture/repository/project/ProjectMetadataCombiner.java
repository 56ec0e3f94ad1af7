/*
 * Combiner for the flatMap in fetchProjects: pairs each project id with the ProjectRemote fetched
 * for it and builds a ProjectEntity through ProjectMapper, using the locale from the repository's
 * AppConfig.
 */
package io.velsavio.capture.repository.project;

import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.network.model.ProjectRemote;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProjectMetadataCombiner extends Lambda<ProjectEntity> implements Function2<String, ProjectRemote, ProjectEntity> {
    final ProjectRepositoryImpl repository;

    @Override
    public final ProjectEntity invoke(String projectId, ProjectRemote project) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(project, "project");
        // The locale is read on each invocation, so each project in a fetch picks up the locale
        // that is current at that moment.
        return ProjectMapper.INSTANCE.projectFromRemote(projectId, project, this.repository.metadataRepository.getLocale());
    }

    ProjectMetadataCombiner(ProjectRepositoryImpl projectRepositoryImpl) {
        super(2);
        this.repository = projectRepositoryImpl;
    }
}
