package io.velsavio.capture.feature.splash;

import io.velsavio.capture.framework.Presenter;

/**
 * Presenter component for {@link SplashView}
 */
public interface SplashPresenter extends Presenter<SplashView> {

    /**
     * Schedules the main navigation.
     */
    void scheduleMainNavigation();
}
