/*
 * The screen contract that the presenter drives: a stream of join-button clicks, the empty or
 * filled project list, navigation to the join and detail screens, and stopping the refresh
 * spinner.
 */
package io.velsavio.capture.feature.main.project;

import io.reactivex.Observable;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.base.FeatureView;

import java.util.List;

public interface UserProjectListView extends FeatureView<ProjectListPresenter> {

    Observable<Object> observableActionJoinProject();

    void showEmptyState();

    void showProjects(List<Project> projects);

    void openJoinProject();

    void openProjectDetail(String projectId);

    void hideRefreshLoading();
}
