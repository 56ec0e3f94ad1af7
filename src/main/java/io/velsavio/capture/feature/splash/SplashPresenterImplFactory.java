/*
 * Dagger factory that assembles a SplashPresenterImpl from providers for its view, its config and
 * its schedulers.
 */
package io.velsavio.capture.feature.splash;

import dagger.internal.Factory;

import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.config.AppConfig;

import javax.inject.Provider;

public final class SplashPresenterImplFactory implements Factory {

    private final Provider<SplashView> viewProvider;
    private final Provider<AppConfig> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;


    public SplashPresenterImplFactory(
        Provider<SplashView> viewProvider,
        Provider<AppConfig> repositoryProvider,
        Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // The scheduler provider is not a constructor argument, so it is set here, before the
        // presenter is handed out. scheduleMainNavigation reads schedulerProvider, so the
        // presenter must not be used before this step. Each get builds a new presenter.
        BasePresenter<SplashView> presenter = new SplashPresenterImpl(viewProvider.get(), repositoryProvider.get());
        presenter.setSchedulerProvider(schedulerProvider.get());
        return presenter;
    }
}
