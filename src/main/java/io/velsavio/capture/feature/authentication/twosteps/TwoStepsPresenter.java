/*
 * Activity-level two-step presenter with no logic of its own beyond FeatureBasePresenter, bound to
 * TwoStepsView.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public final class TwoStepsPresenter extends FeatureBasePresenter<TwoStepsView> {
    public TwoStepsPresenter(TwoStepsView twoStepsView) {
        super(twoStepsView);
    }
}
