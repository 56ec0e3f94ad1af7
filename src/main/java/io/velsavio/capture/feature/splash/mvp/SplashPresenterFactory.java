/*
 * Dependency-injection factory that assembles a SplashPresenter from two providers, one for the
 * view and one for the scheduler provider. Each get() call builds a fresh presenter rather than
 * reusing one.
 */
package io.velsavio.capture.feature.splash.mvp;

import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

public final class SplashPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SplashContract> viewProvider;
    private final javax.inject.Provider<SchedulerProvider> managerProvider;

    public SplashPresenterFactory(javax.inject.Provider<SplashContract> viewProvider, javax.inject.Provider<SchedulerProvider> managerProvider) {
        this.viewProvider = viewProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public final Object get() {
        javax.inject.Provider<SplashContract> viewProvider = this.viewProvider;
        javax.inject.Provider<SchedulerProvider> managerProvider = this.managerProvider;
        // The view provider is read first because the presenter's constructor needs the view, and
        // a null view is rejected by its constructor checks.
        BasePresenter<SplashContract> splashPresenter = new SplashPresenter(viewProvider.get());
        // Replaces the default DefaultSchedulerProvider that the presenter was built with, so this
        // must follow construction.
        splashPresenter.setSchedulerProvider(managerProvider.get());
        // Returned as Object because the raw Factory interface is untyped.
        return splashPresenter;
    }
}
