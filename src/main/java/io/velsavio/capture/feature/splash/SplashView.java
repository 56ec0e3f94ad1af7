package io.velsavio.capture.feature.splash;

import io.velsavio.capture.framework.MvpView;

/**
 * Base view component for the Splash screen
 */
public interface SplashView extends MvpView<SplashPresenter> {

    /**
     * Navigates into main screen
     */
    void navigateToMain();
}
