/*
 * Dagger factory for the login fragment's presenter. get() reads the view and the LoginUseCase
 * from their providers, constructs the presenter, attaches the scheduler provider, and returns the
 * result as Object, so callers must cast it themselves.
 */
package io.velsavio.capture.feature.authentication.login;

import dagger.internal.Factory;

import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new LoginFragmentPresenterImpl, not LoginPresenter, on every get() call, from the view and the
 * LoginUseCase.
 */
public final class LoginPresenterFactory implements Factory {
    private final Provider<LoginFragmentView> viewProvider;
    /**
     * Supplies the LoginUseCase passed as the presenter's second constructor argument.
     */
    private final Provider<LoginUseCase> loginRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public final Object get() {
        BasePresenter<LoginFragmentView> presenter = new LoginFragmentPresenterImpl(viewProvider.get(), loginRepositoryProvider.get());
        // Attached after construction and before returning, so the presenter is never handed out
        // without a scheduler provider.
        presenter.setSchedulerProvider(schedulerProvider.get());
        return presenter;
    }

    public LoginPresenterFactory(Provider<LoginFragmentView> viewProvider, Provider<LoginUseCase> loginRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
