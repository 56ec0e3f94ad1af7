/*
 * The presenter contract for the user project list: open one project's detail by its id, or
 * refresh the list.
 */
package io.velsavio.capture.feature.main.project;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface ProjectListPresenter extends FeaturePresenter<UserProjectListView> {
    void openProjectDetail(String projectId);

    void refreshProjectList();
}
