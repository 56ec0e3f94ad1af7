/*
 * Marker view contract that pairs the two-step activity with TwoStepsPresenter and declares no
 * methods.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import io.velsavio.capture.feature.base.FeatureView;

public interface TwoStepsView extends FeatureView<TwoStepsPresenter> {
}
