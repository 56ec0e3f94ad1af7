/*
 * Dagger factory that builds the sign-up fragment presenter. On each get it reads every provider
 * once. It constructs a SignupPresenter from the view, app config, field validator, registration
 * use case and session holder. It then sets the scheduler provider and returns the result as a
 * BasePresenter.
 */
package io.velsavio.capture.feature.authentication.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.velsavio.capture.login.RegistrationUseCase;
import io.velsavio.capture.login.SessionHolder;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.config.AppConfig;

public final class SignUpFragmentPresenterFactory implements Factory {
    private final Provider<SignUpFragmentView> viewProvider;
    private final Provider<AppConfig> repositoryProvider;
    private final Provider<FieldValidator> validatorProvider;
    private final Provider<RegistrationUseCase> signUpUseCaseProvider;
    private final Provider<SessionHolder> sessionUseCaseProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public SignUpFragmentPresenterFactory(Provider<SignUpFragmentView> viewProvider,
                                          Provider<AppConfig> repositoryProvider, Provider<FieldValidator> validatorProvider, Provider<RegistrationUseCase> signUpUseCaseProvider,
                                          Provider<SessionHolder> sessionUseCaseProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.validatorProvider = validatorProvider;
        this.signUpUseCaseProvider = signUpUseCaseProvider;
        this.sessionUseCaseProvider = sessionUseCaseProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // The providers are read in argument order on every call, so each get gives a new
        // presenter wired to whatever instances the providers return at that time.
        BasePresenter<SignUpFragmentView> presenter = new SignupPresenter(this.viewProvider.get(), this.repositoryProvider.get(), this.validatorProvider.get(), this.signUpUseCaseProvider.get(), this.sessionUseCaseProvider.get());
        // The scheduler provider is set after construction but before the return, so no caller
        // ever receives a presenter without one.
        presenter.setSchedulerProvider(this.schedulerProvider.get());
        return presenter;
    }
}
