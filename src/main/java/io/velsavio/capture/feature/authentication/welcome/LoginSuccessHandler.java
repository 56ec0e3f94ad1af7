package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.auth.AccountAuthData;
import kotlin.p;

/**
 * Success callback for anonymous login that passes the returned AccountAuthData to the view. A
 * result of another type throws ClassCastException.
 */
final class LoginSuccessHandler extends kotlin.f.b.j implements kotlin.f.a.b_2 {

    final WelcomePresenter2 presenter;

    @Override
    public final Object a(Object result) {
        AccountAuthData authData = (AccountAuthData) result;
        presenter.getView().showMessage(authData);
        return p.a;
    }

    LoginSuccessHandler(WelcomePresenter2 presenter) {
        super(1);
        this.presenter = presenter;
    }
}
