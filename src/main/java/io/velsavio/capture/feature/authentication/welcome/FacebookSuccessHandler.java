/*
 * Handles a successful Facebook backend login by casting the result to AccountAuthData and passing
 * it to the view's showMessage, returning Unit as the Kotlin callback contract requires.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.auth.AccountAuthData;
import kotlin.Unit;

final class FacebookSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final WelcomeFragmentPresenterImpl presenter;

    @Override
    public final Object invoke(Object result) {
        AccountAuthData it = (AccountAuthData) result;
        presenter.getView().showMessage(it);
        return Unit.INSTANCE;
    }

    FacebookSuccessHandler(WelcomeFragmentPresenterImpl presenter) {
        super(1);
        this.presenter = presenter;
    }
}
