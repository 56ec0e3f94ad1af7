/*
 * Activity-level sign-up presenter that adds nothing to FeatureBasePresenter beyond binding it to
 * SignUpActivityView.
 */
package io.velsavio.capture.feature.authentication.signup;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public final class SignUpPresenter extends FeatureBasePresenter<SignUpActivityView> {
    public SignUpPresenter(SignUpActivityView signUpActivityView) {
        super(signUpActivityView);
    }
}
