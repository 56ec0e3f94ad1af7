/*
 * Dagger factory that builds a new SignUpUploadRequiredActivityPresenter on each get. It passes
 * the view to the constructor and sets the scheduler provider through the setter before returning
 * the presenter.
 */
package io.velsavio.capture.feature.authentication.upload;

import dagger.internal.Factory;

import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class SignUpUploadRequiredActivityPresenterFactory
    implements Factory<SignUpUploadRequiredActivityPresenter> {
  private final Provider<SignUpUploadRequiredView> viewProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public SignUpUploadRequiredActivityPresenterFactory(
      Provider<SignUpUploadRequiredView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.viewProvider = viewProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * No instance is cached, so every call yields a separate presenter.
   */
  @Override
  public final SignUpUploadRequiredActivityPresenter get() {
    SignUpUploadRequiredActivityPresenter presenter = new SignUpUploadRequiredActivityPresenter(viewProvider.get());
    presenter.setSchedulerProvider(schedulersProvider.get());
    return presenter;
  }
}
