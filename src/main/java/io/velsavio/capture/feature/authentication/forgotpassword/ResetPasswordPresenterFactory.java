/*
 * Dagger factory that builds a new ResetPasswordPresenter on every get call from the use case,
 * validator and view providers. It then sets the scheduler provider before returning the
 * presenter. Because that setter runs after construction, the presenter's constructor runs without
 * a scheduler provider.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import dagger.internal.Factory;
import io.velsavio.capture.domain.usecase.ResetPasswordUseCase;
import io.velsavio.capture.feature.authentication.signup.FieldValidator;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {

  private final Provider<ResetPasswordUseCase> useCaseProvider;
  private final Provider<FieldValidator> validatorProvider;
  private final Provider<ResetPasswordView> viewProvider;
  /**
   * Supplies the SchedulerProvider passed to setSchedulerProvider in get.
   */
  private final Provider<SchedulerProvider> errorHandlerProvider;

  public ResetPasswordPresenterFactory(Provider<ResetPasswordUseCase> useCaseProvider,
      Provider<FieldValidator> validatorProvider, Provider<ResetPasswordView> viewProvider,
      Provider<SchedulerProvider> errorHandlerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.validatorProvider = validatorProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Each provider is queried once per get, so each presenter receives whatever instances the
    // providers return at that moment.
    ResetPasswordPresenter present = new ResetPasswordPresenter(useCaseProvider.get(), validatorProvider.get(), viewProvider.get());
    present.setSchedulerProvider(errorHandlerProvider.get());
    return present;
  }

}
