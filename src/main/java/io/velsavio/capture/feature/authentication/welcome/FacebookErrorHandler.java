package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.framework.logging.Logger;
import kotlin.p;

/**
 * Error callback for Facebook login. It logs the throwable with the registration message and then
 * shows the generic error, so the view gets no detail of the cause.
 */
final class FacebookErrorHandler extends kotlin.f.b.j implements kotlin.f.a.b_2 {

    final WelcomePresenter2 presenter;

    @Override
    public final Object a(Object error) {
        Throwable it = (Throwable) error;
        // mask 1: the tag keeps its default
        Logger.error((String) null, it, FacebookErrorMessage.INSTANCE, 1);
        presenter.getView().showGenericError();
        return p.a;
    }


    FacebookErrorHandler(WelcomePresenter2 presenter) {
        super(1);
        this.presenter = presenter;
    }
}
