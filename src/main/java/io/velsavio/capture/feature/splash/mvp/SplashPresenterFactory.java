package io.velsavio.capture.feature.splash.mvp;

import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.subscription.SchedulerProvider;

/**
 * Builds a new SplashPresenter on every call; no instance is kept between calls.
 */
public final class SplashPresenterFactory implements dagger.a.b_2 {
    private final javax.a.a_2<SplashContract> viewProvider;
    private final javax.a.a_2<SchedulerProvider> managerProvider;

    public SplashPresenterFactory(javax.a.a_2<SplashContract> viewProvider, javax.a.a_2<SchedulerProvider> managerProvider) {
        this.viewProvider = viewProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public final Object a() {
        javax.a.a_2<SplashContract> viewProvider = this.viewProvider;
        javax.a.a_2<SchedulerProvider> managerProvider = this.managerProvider;
        BasePresenter<SplashContract> splashPresenter = new SplashPresenter(viewProvider.a());
        // Replaces the default CompositeDisposableBag that the presenter was built with, so this
        // must follow construction.
        splashPresenter.onItemClick(managerProvider.a());
        return splashPresenter;
    }
}
