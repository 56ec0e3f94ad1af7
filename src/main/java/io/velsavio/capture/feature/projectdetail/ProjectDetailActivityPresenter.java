/*
 * Presenter contract for the detail activity; it adds nothing to FeaturePresenter.
 */
package io.velsavio.capture.feature.projectdetail;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface ProjectDetailActivityPresenter extends FeaturePresenter<ProjectDetailActivityView> {
}
