/*
 * Handles a failed Facebook backend login: it casts the error to Throwable, logs it at error level
 * with the fixed message from FacebookErrorMessage, and asks the presenter's view to show a
 * generic error.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.framework.logging.Logger;
import kotlin.Unit;

final class FacebookErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final WelcomeFragmentPresenterImpl presenter;

    @Override
    public final Object invoke(Object error) {
        Throwable it = (Throwable) error;
        // mask 1: the tag keeps its default
        Logger.error((String) null, it, FacebookErrorMessage.INSTANCE, 1);
        presenter.getView().showGenericError();
        return Unit.INSTANCE;
    }


    FacebookErrorHandler(WelcomeFragmentPresenterImpl presenter) {
        super(1);
        this.presenter = presenter;
    }
}
