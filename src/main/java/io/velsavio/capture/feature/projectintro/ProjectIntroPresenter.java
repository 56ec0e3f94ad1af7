/*
 * Presenter for the intro activity. It adds no behaviour to the base presenter and only passes its
 * view to it.
 */
package io.velsavio.capture.feature.projectintro;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public class ProjectIntroPresenter extends FeatureBasePresenter<ProjectIntroView> implements ProjectIntroPresenterView {
    private static final String TAG = "c";

    public ProjectIntroPresenter(ProjectIntroView view) {
        super(view);
    }
}
