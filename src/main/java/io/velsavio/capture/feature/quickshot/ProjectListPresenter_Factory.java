/*
 * Builds ProjectListPresenterImpl for dagger. Each get() pulls a view, a repository and a mapper
 * from their providers, constructs a new presenter, and then sets the scheduler provider through
 * its setter. Nothing is cached here, so every call returns a fresh instance.
 */
package io.velsavio.capture.feature.quickshot;

import dagger.internal.Factory;

import io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.project.ProjectRepository;

import javax.inject.Provider;

public final class ProjectListPresenter_Factory implements Factory<ProjectListPresenterImpl> {

    private final Provider<ProjectListView> viewProvider;

    private final Provider<ProjectRepository> projectRepositoryProvider;

    private final Provider<ProjectDetailModelMapper> projectDetailModelMapperProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ProjectListPresenter_Factory(Provider<ProjectListView> viewProvider, Provider<ProjectRepository> projectRepositoryProvider,
                                        Provider<ProjectDetailModelMapper> projectDetailModelMapperProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.viewProvider = viewProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.projectDetailModelMapperProvider = projectDetailModelMapperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ProjectListPresenterImpl get() {
        ProjectListPresenterImpl instance =
                new ProjectListPresenterImpl(
                        viewProvider.get(), projectRepositoryProvider.get(), projectDetailModelMapperProvider.get());
        // The constructor takes only three arguments, so the scheduler provider is set afterwards.
        // onSignUpClicked passes it to applySchedulers, so it is set before the instance is
        // returned.
        instance.setSchedulerProvider(schedulerProvider.get());
        return instance;
    }
}
