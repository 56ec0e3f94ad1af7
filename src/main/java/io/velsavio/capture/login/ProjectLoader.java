package io.velsavio.capture.login;

import io.reactivex.functions.BiFunction;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.project.ProjectRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectLoader{
    public final ProjectRepository projectRepository;
    public final AppConfig metadataRepository;

    public ProjectLoader(ProjectRepository projectRepository, AppConfig metadataRepository) {
            Intrinsics.b(projectRepository, "projectRepository");
            Intrinsics.b(metadataRepository, "metadataRepository");
            this.projectRepository = projectRepository;
            this.metadataRepository = metadataRepository;
    }

    /**
     * Keeps the metadata entries whose project is not in the joined list
     */
    public static final class ProjectMetadataJoiner<T1, T2, R> implements BiFunction {

            public static final ProjectLoader.ProjectMetadataJoiner INSTANCE = new ProjectLoader.ProjectMetadataJoiner<>();

            ProjectMetadataJoiner() {
            }

            @Override
            public final Object apply(Object first, Object second) {
                // Returns, in the original order, every metadata entry whose projectId matches no
                // Project id in the joined list. For example, project ids [a, b] and metadata
                // projectIds [b, c] give [c's entry]. An empty joined list keeps all metadata, and
                // duplicate entries are kept. The cost is metadata size times list size.
                List joinedList = (List)first;
                List metadata = (List)second;
                Intrinsics.b(joinedList, "joinedList");
                Intrinsics.b(metadata, "metadata");
                Collection destination = (Collection)(new ArrayList<>());
                for (Object element : (Iterable)metadata) {
                    ProjectMetadata it = (ProjectMetadata)element;
                    Object match = null;
                    for (Object project : (Iterable)joinedList) {
                        // areEqual is null-safe, so a null project id matches a null projectId.
                        if (Intrinsics.areEqual((Object)((Project)project).id, (Object)it.projectId)) {
                            match = project;
                            break;
                        }
                    }
                    if (match == null) {
                        destination.add(element);
                    }
                }
                return (List)destination;
            }
    }
}
