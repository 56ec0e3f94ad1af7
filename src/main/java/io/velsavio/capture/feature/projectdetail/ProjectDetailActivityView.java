/*
 * View contract for the detail activity, tied to its presenter type through FeatureView.
 */
package io.velsavio.capture.feature.projectdetail;

import io.velsavio.capture.feature.base.FeatureView;

public interface ProjectDetailActivityView extends FeatureView<ProjectDetailActivityPresenter> {
}
