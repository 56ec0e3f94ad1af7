/*
 * Dagger factory that creates a new SignUpUploadRequiredPresenter on each get. It takes the view,
 * upload repository and notification manager from their providers in constructor order. It then
 * applies the scheduler provider through setSchedulerProvider before the presenter is returned, so
 * every returned presenter already has it.
 */
package io.velsavio.capture.feature.authentication.upload;

import dagger.internal.Factory;

import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.upload.UploadRepository;
import io.velsavio.capture.model.NotificationManager2;

import javax.inject.Provider;

public final class SignUpUploadRequiredPresenterFactory implements Factory<SignUpUploadRequiredPresenter> {
  private final Provider<UploadFragmentView> viewProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<NotificationManager2> notificationManagerProvider;

  /**
   * Used only through the setter in get, since the presenter's constructor has no scheduler
   * parameter.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  public SignUpUploadRequiredPresenterFactory(
      Provider<UploadFragmentView> viewProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.viewProvider = viewProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final SignUpUploadRequiredPresenter get() {
    SignUpUploadRequiredPresenter presenter = new SignUpUploadRequiredPresenter(
        viewProvider.get(),
        uploadRepositoryProvider.get(),
        notificationManagerProvider.get());
    presenter.setSchedulerProvider(schedulersProvider.get());
    return presenter;
  }
}
