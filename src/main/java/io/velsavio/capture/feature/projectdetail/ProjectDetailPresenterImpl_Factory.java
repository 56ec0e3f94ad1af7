/*
 * Dagger factory for ProjectDetailPresenterImpl. Each get call pulls a view, both repositories and
 * both mappers from their providers, builds a new presenter and attaches a scheduler provider.
 * Whether repositories are shared between presenters depends on how those providers are scoped.
 */
package io.velsavio.capture.feature.projectdetail;

import dagger.internal.Factory;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailMapper;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.user.UserRepository;
import javax.inject.Provider;

public final class ProjectDetailPresenterImpl_Factory implements Factory {

  /**
   * Supplies the ProjectDetailView that the presenter reports back to.
   */
  private final Provider<ProjectDetailView> viewProvider;
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ShotDetailMapper> shotDetailModelMapperProvider;

  private final Provider<ProjectDetailModelMapper> projectDetailModelMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments fails to compile
   * rather than wiring the wrong object.
   */
  public ProjectDetailPresenterImpl_Factory(Provider<ProjectDetailView> viewProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ShotDetailMapper> shotDetailModelMapperProvider,
      Provider<ProjectDetailModelMapper> projectDetailModelMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.viewProvider = viewProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.shotDetailModelMapperProvider = shotDetailModelMapperProvider;
    this.projectDetailModelMapperProvider = projectDetailModelMapperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override public Object get() {
    // Each provider is asked once per get, in constructor order: view, project repository, user
    // repository, shot mapper, project mapper.
    ProjectDetailPresenterImpl instance =
      new ProjectDetailPresenterImpl(
        viewProvider.get(),
        projectRepositoryProvider.get(),
        userRepositoryProvider.get(),
        shotDetailModelMapperProvider.get(),
        projectDetailModelMapperProvider.get());
    // The scheduler provider is set through setSchedulerProvider after construction and before the
    // instance is handed out, so callers never receive it without one.
    instance.setSchedulerProvider(schedulerProvider.get());
    return instance;
  }
}
