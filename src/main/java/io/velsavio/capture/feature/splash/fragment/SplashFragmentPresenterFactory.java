/*
 * Dagger factory that builds a SplashFragmentPresenter from a provided view and then gives it a
 * scheduler provider.
 */
package io.velsavio.capture.feature.splash.fragment;

import dagger.internal.Factory;

import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class SplashFragmentPresenterFactory implements Factory {

    private final Provider<SplashFragmentView> viewProvider;
    private final Provider<SchedulerProvider> schedulerProvider;


    public SplashFragmentPresenterFactory(
        Provider<SplashFragmentView> viewProvider,
        Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new presenter. The scheduler provider is set after construction and
        // before the presenter is returned, because the constructor does not take it.
        BasePresenter<SplashFragmentView> presenter = new SplashFragmentPresenter(viewProvider.get());
        presenter.setSchedulerProvider(schedulerProvider.get());
        return presenter;
    }
}
