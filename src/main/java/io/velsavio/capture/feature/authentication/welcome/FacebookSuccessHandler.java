package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.auth.AccountAuthData;
import kotlin.p;

/**
 * Success callback for Facebook login that passes the returned AccountAuthData to the view. A
 * result of another type throws ClassCastException.
 */
final class FacebookSuccessHandler extends kotlin.f.b.j implements kotlin.f.a.b_2 {

    final WelcomePresenter2 presenter;

    @Override
    public final Object a(Object result) {
        AccountAuthData it = (AccountAuthData) result;
        presenter.getView().showMessage(it);
        return p.a;
    }

    FacebookSuccessHandler(WelcomePresenter2 presenter) {
        super(1);
        this.presenter = presenter;
    }
}
