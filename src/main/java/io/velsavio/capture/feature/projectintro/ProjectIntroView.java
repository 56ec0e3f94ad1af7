/*
 * View contract for the intro activity. It adds nothing to the base feature view.
 */
package io.velsavio.capture.feature.projectintro;

import io.velsavio.capture.feature.base.FeatureView;

public interface ProjectIntroView extends FeatureView<ProjectIntroPresenterView> {}
