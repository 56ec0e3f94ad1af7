/*
 * Presenter contract for the intro activity. It adds nothing to the base feature presenter.
 */
package io.velsavio.capture.feature.projectintro;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface ProjectIntroPresenterView extends FeaturePresenter<ProjectIntroView> {}
