/*
 * Presenter contract for the sign-up fragment: setup once the view is created, plus reactions to
 * taps on terms and privacy policy.
 */
package io.velsavio.capture.feature.authentication.signup;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface SignUpFragmentPresenter extends FeaturePresenter<SignUpFragmentView> {
    void onPrivacyPolicyClicked();

    void onViewCreated();

    void onTermsClicked();
}
