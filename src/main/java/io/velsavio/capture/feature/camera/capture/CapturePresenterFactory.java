/*
 * Dagger factory that builds a new CapturePresenter on every get() from the view and repository
 * providers. It then sets the scheduler provider through a setter, because the constructor does
 * not take one, before returning the presenter.
 */
package io.velsavio.capture.feature.camera.capture;

import dagger.internal.Factory;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.project.ProjectRepository;
import javax.inject.Provider;

public final class CapturePresenterFactory implements Factory<CapturePresenter> {
  private final Provider<CaptureView> viewProvider;

  private final Provider<ProjectRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CapturePresenterFactory(Provider<CaptureView> viewProvider,
      Provider<ProjectRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public final CapturePresenter get() {
    CapturePresenter capturePresenter =
        new CapturePresenter(viewProvider.get(), repositoryProvider.get());
    capturePresenter.setSchedulerProvider(schedulerProvider.get());
    return capturePresenter;
  }
}
