/*
 * Dagger factory that builds a TwoStepsCodePresenter on each get from the login use case and view
 * the providers return at that time. The use case comes first in the constructor. The scheduler
 * provider is attached afterwards, before the presenter is returned.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

public final class TwoStepsCodePresenterFactory implements Factory {
    private final Provider<LoginUseCase> loginUseCaseProvider;
    private final Provider<TwoStepsCodeView> viewProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public TwoStepsCodePresenterFactory(Provider<LoginUseCase> loginUseCaseProvider,
            Provider<TwoStepsCodeView> viewProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        BasePresenter<TwoStepsCodeView> presenter = new TwoStepsCodePresenter(this.loginUseCaseProvider.get(),
                this.viewProvider.get());
        // Set before returning, so no caller receives the presenter without a scheduler provider.
        presenter.setSchedulerProvider(this.schedulerProvider.get());
        return presenter;
    }
}
