package io.velsavio.capture.feature.base;

import io.velsavio.capture.framework.MvpView;

/**
 * Mirrors FeaturePresenter's bound. FeatureBasePresenter calls these methods from its error
 * handler.
 */
public interface FeatureView<P extends FeaturePresenter<? extends FeatureView<? extends P>>> extends MvpView<P> {

    /**
     * Show a generic error message.
     **/
    void showGenericError();

    /**
     * User is not authenticated and is required to do so.
     */
    void showAuthenticationRequired();

    /**
     * Initiate the authentication flow.
     */
    void startAuthentication();

    /**
     * Show a message indicating there is no network connection and app couldn't perform an API action.
     */
    void showNetworkError();
}
