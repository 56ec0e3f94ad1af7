/*
 * Contract for project data: a Flowable of the user's stored projects, a Single that refreshes
 * them from the server, lookups by project and shot id, and an Observable of account project
 * metadata.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.model.ProjectShotItem;

import java.util.List;

public interface ProjectRepository {

    Flowable<List<Project>> getProjects();

    Single<List<Project>> fetchProjects();

    Single<ProjectShotItem> getProjectShotItem(String shotId);

    Maybe<Project> observeProject(String projectId);

    Single<Project> getProjectById(String projectId);

    Observable<List<ProjectMetadata>> getProjectMetadata();
}
