/*
 * Builds a ForgotPasswordPresenter from four injected providers on every get() call, then sets the
 * scheduler provider on it before handing it back as Object. Each call reads every provider again,
 * so whether repositories, validator or view are shared between presenters depends on how those
 * providers are scoped.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import dagger.internal.Factory;

import io.velsavio.capture.feature.authentication.signup.FieldValidator;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;

import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory {
    private final Provider<AuthenticationRepository> authRepositoryProvider;
    private final Provider<PreferenceStore> preferenceRepositoryProvider;
    private final Provider<FieldValidator> validatorProvider;
    private final Provider<EmailEntryView> viewProvider;
    /**
     * Not a constructor argument of the presenter; get() passes it through setSchedulerProvider
     * after construction instead.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public final Object get() {
        BasePresenter<EmailEntryView> presenter = new ForgotPasswordPresenter(authRepositoryProvider.get(), preferenceRepositoryProvider.get(), validatorProvider.get(), viewProvider.get());
        // Set before get() returns, so no caller ever receives a presenter without its scheduler
        // provider.
        presenter.setSchedulerProvider(schedulerProvider.get());
        return presenter;
    }

    public ForgotPasswordPresenterFactory(Provider<AuthenticationRepository> authRepositoryStringProvider, Provider<PreferenceStore> preferenceRepositoryProvider, Provider<FieldValidator> validatorProvider, Provider<EmailEntryView> viewProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.authRepositoryProvider = authRepositoryStringProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.validatorProvider = validatorProvider;
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
