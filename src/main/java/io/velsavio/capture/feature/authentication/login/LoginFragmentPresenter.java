/*
 * LoginFragment calls onLoginRequested when the password field's done action fires.
 */
package io.velsavio.capture.feature.authentication.login;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface LoginFragmentPresenter extends FeaturePresenter<LoginFragmentView> {
    void onLoginRequested();
}
