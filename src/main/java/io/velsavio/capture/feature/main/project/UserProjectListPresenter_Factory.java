/*
 * A Dagger factory that builds a new UserProjectListPresenter on each get from the view,
 * repository and session providers, and then sets its scheduler provider. Each get asks all four
 * providers once, so any scoping depends on the providers.
 */
package io.velsavio.capture.feature.main.project;

import dagger.internal.Factory;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class UserProjectListPresenter_Factory implements Factory
{
	private final Provider<UserProjectListView> viewProvider;
    private final Provider<ProjectRepository> projectRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<SchedulerProvider> frameworkProvider;

	public UserProjectListPresenter_Factory(Provider<UserProjectListView> viewProvider, Provider<ProjectRepository> projectRepositoryProvider, Provider<UserSession> userSessionProvider, Provider<SchedulerProvider> frameworkProvider) {
		this.viewProvider = viewProvider;
		this.projectRepositoryProvider = projectRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.frameworkProvider = frameworkProvider;
	}

	@Override
    public final Object get()
	{
		UserProjectListPresenter preset = new UserProjectListPresenter(viewProvider.get(), projectRepositoryProvider.get(), userSessionProvider.get());
		// This must come before onStart or refreshProjectList, since both pass this scheduler
		// provider to applySchedulers when they build their Rx chains.
		preset.setSchedulerProvider(frameworkProvider.get());
        return preset;
	}
}
