/*
 * Dagger factory for ProjectDetailActivityPresenterImpl. Each get call takes the view from one
 * provider and the SchedulerProvider from the other.
 */
package io.velsavio.capture.feature.projectdetail;

import dagger.internal.Factory;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import javax.inject.Provider;

public final class ProjectDetailActivityPresenterImpl_Factory implements Factory {
  private final Provider<ProjectDetailActivityView> viewProvider;

  private final Provider<SchedulerProvider> managerProvider;

  public ProjectDetailActivityPresenterImpl_Factory(Provider<ProjectDetailActivityView> viewProvider,
    Provider<SchedulerProvider> managerProvider) {
    this.viewProvider = viewProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public Object get() {
    // Each get call builds a new presenter rather than caching one, so every injection gets its
    // own instance.
    ProjectDetailActivityPresenterImpl instance = new ProjectDetailActivityPresenterImpl(viewProvider.get());
    // The scheduler provider is set through setSchedulerProvider right after construction, so no
    // instance is returned without it.
    instance.setSchedulerProvider(managerProvider.get());
    return instance;
  }
}
