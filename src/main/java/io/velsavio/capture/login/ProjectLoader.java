/*
 * Holds a project repository, the app config and a user session, and supplies ProjectsCombiner, a
 * stateless RxJava BiFunction used through one shared instance. The combiner takes a list of
 * Project and a list of ProjectMetadata, matches metadata to projects by id, and returns a new
 * list.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.BiFunction;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.session.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectLoader{
    public final ProjectRepository projectRepository;
    public final AppConfig metadataRepository;
    public final UserSession userSession;

    /**
     * Only the repository and the config are null-checked; userSession is stored as passed, null
     * included.
     */
    public ProjectLoader(ProjectRepository projectRepository, AppConfig metadataRepository, UserSession userSession) {
            Intrinsics.checkParameterIsNotNull(projectRepository, "projectRepository");
            Intrinsics.checkParameterIsNotNull(metadataRepository, "metadataRepository");
            this.projectRepository = projectRepository;
            this.metadataRepository = metadataRepository;
            this.userSession = userSession;
    }

    /**
     * Keeps the metadata entries whose project is not in the joined list
     */
    public static final class ProjectsCombiner<T1, T2, R> implements BiFunction {

            public static final ProjectLoader.ProjectsCombiner instance = new ProjectLoader.ProjectsCombiner<>();

            ProjectsCombiner() {
            }

            @Override
            public final Object apply(Object first, Object second) {
                // The first argument must be a List of Project and the second a List of
                // ProjectMetadata; other element types fail with ClassCastException inside the
                // loop.
                List joinedList = (List)first;
                List metadata = (List)second;
                Intrinsics.checkParameterIsNotNull(joinedList, "joinedList");
                Intrinsics.checkParameterIsNotNull(metadata, "metadata");
                Collection destination = (Collection)(new ArrayList<>());
                for (Object element : (Iterable)metadata) {
                    ProjectMetadata it = (ProjectMetadata)element;
                    Object match = null;
                    // Linear search that stops at the first Project whose id equals the metadata's
                    // projectId, so the cost is metadata size times project count; areEqual treats
                    // two null ids as equal.
                    for (Object project : (Iterable)joinedList) {
                        if (Intrinsics.areEqual((Object)((Project)project).id, (Object)it.projectId)) {
                            match = project;
                            break;
                        }
                    }
                    // For example, project ids [a, b] and metadata projectIds [b, c, c] give the
                    // two c entries, in their original order, in a new list; neither input is
                    // changed.
                    if (match == null) {
                        destination.add(element);
                    }
                }
                return (List)destination;
            }
    }
}
