/*
 * Presenter contract for the intro fragment: load a project by id and handle the navigation click.
 */
package io.velsavio.capture.feature.projectintro;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface ProjectIntroFragmentView extends FeaturePresenter<ProjectIntroScreenView> {
    void loadProject(String projectId);

    void onSignUpClicked();
}
