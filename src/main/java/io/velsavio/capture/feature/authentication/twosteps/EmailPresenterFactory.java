/*
 * Builds a new EmailPresenter on every get call from the injected providers. The four constructor
 * dependencies are fetched in parameter order. The scheduler provider, which the constructor does
 * not take, is set afterwards through setSchedulerProvider, so each returned presenter already has
 * it.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import dagger.internal.Factory;

import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.feature.authentication.signup.FieldValidator;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;

import javax.inject.Provider;

public final class EmailPresenterFactory implements Factory<EmailPresenter> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PreferenceStore> preferenceRepositoryProvider;

  private final Provider<FieldValidator> validatorProvider;

  private final Provider<TwoStepsPasswordView> viewProvider;

  /**
   * Kept apart from the constructor providers because its value is applied through a setter, not
   * passed to EmailPresenter's constructor.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  public EmailPresenterFactory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PreferenceStore> preferenceRepositoryProvider,
      Provider<FieldValidator> validatorProvider,
      Provider<TwoStepsPasswordView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.viewProvider = viewProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Nothing is cached: two calls give two presenters, each built from whatever the providers
   * return at that moment.
   */
  @Override
  public final EmailPresenter get() {
    EmailPresenter presenter = new EmailPresenter(
        authenticationRepositoryProvider.get(),
        preferenceRepositoryProvider.get(),
        validatorProvider.get(),
        viewProvider.get());
    presenter.setSchedulerProvider(schedulersProvider.get());
    return presenter;
  }
}
