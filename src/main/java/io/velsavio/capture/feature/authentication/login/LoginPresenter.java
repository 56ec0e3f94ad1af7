/*
 * Presenter for LoginActivity; it only passes the view to FeatureBasePresenter, adding nothing.
 */
package io.velsavio.capture.feature.authentication.login;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public final class LoginPresenter extends FeatureBasePresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }
}
