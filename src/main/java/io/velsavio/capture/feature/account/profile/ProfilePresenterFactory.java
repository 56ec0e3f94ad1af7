/*
 * Builds a ProfilePresenter for Dagger from seven providers. The constructor only stores the
 * providers. Each call to get asks each provider for its current value, constructs the presenter
 * from six of them and then passes it the scheduler provider through a setter. A new presenter
 * object is returned on every call, with no caching.
 */
package io.velsavio.capture.feature.account.profile;

import dagger.internal.Factory;
import io.velsavio.capture.feature.account.profile.model.UserModelMapper;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.image.ImageRepository;
import io.velsavio.capture.repository.user.UserRepository;
import io.velsavio.capture.service.uploadmanager.metadata.Resolver;
import io.velsavio.capture.support.camera.service.ServiceContext;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast the result to the
 * presenter type they expect.
 */
public final class ProfilePresenterFactory implements Factory {
  private final Provider<ProfileView> viewProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<UserModelMapper> mapperProvider;

  private final Provider<Resolver> uploadManagerProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<ServiceContext> cameraServiceProvider;

  /**
   * Supplies the scheduler provider, which reaches the presenter through setSchedulerProvider
   * rather than through the constructor.
   */
  private final Provider<SchedulerProvider> frameworkProvider;

  /**
   * Only stores the providers. None is called until get runs, so a failing provider shows up
   * there, not here.
   */
  public ProfilePresenterFactory(
      Provider<ProfileView> viewProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<UserModelMapper> mapperProvider,
      Provider<Resolver> uploadManagerProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<ServiceContext> cameraServiceProvider,
      Provider<SchedulerProvider> frameworkProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.cameraServiceProvider = cameraServiceProvider;
    this.frameworkProvider = frameworkProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the ProfilePresenter constructor. The framework dependencies are
    // not passed here; they go through setSchedulerProvider below.
    BasePresenter<ProfileView> presenter =
        new ProfilePresenter(
            viewProvider.get(),
            repositoryProvider.get(),
            mapperProvider.get(),
            uploadManagerProvider.get(),
            imageRepositoryProvider.get(),
            cameraServiceProvider.get());
    // Framework dependencies arrive only after construction, so the presenter's constructor cannot
    // use anything that setSchedulerProvider supplies.
    presenter.setSchedulerProvider(frameworkProvider.get());
    // The presenter is returned only after its scheduler provider has been set.
    return presenter;
  }
}
