/*
 * Dagger factory that builds a JoinProjectPresenterImpl from four providers. create only stores
 * the providers. Each get() asks all four for values and passes the view, repository and
 * ProjectLoader to the constructor. It then sets the SchedulerProvider on the new presenter before
 * returning it, so a presenter is complete only once get() returns.
 */
package io.velsavio.capture.feature.main.join;

import dagger.internal.Factory;
import io.velsavio.capture.login.ProjectLoader;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.project.ProjectRepository;

import javax.inject.Provider;

/**
 * Dagger factory for JoinProjectPresenterImpl. Each get() builds a new presenter from fresh provider
 * values, so no presenter is shared between calls.
 */
public final class JoinProjectPresenterFactory implements Factory {
	private final Provider<JoinProjectView>      viewProvider;
	private final Provider<ProjectRepository>       projectRepositoryProvider;
	private final Provider<ProjectLoader> getOpenProjectListUseCaseProvider;
	private final Provider<SchedulerProvider>             navigatorProvider;

	/**
	 * The constructor is private, so instances come only from create.
	 */
	private JoinProjectPresenterFactory(
          Provider<JoinProjectView> viewProvider,
          Provider<ProjectRepository> projectRepositoryProvider,
          Provider<ProjectLoader> getOpenProjectListUseCaseProvider,
          Provider<SchedulerProvider> navigatorProvider) {
    super();
    this.viewProvider = viewProvider;
		this.projectRepositoryProvider = projectRepositoryProvider;
		this.getOpenProjectListUseCaseProvider = getOpenProjectListUseCaseProvider;
		this.navigatorProvider = navigatorProvider;
	}

	public static JoinProjectPresenterFactory create(
          Provider<JoinProjectView> viewProvider,
          Provider<ProjectRepository> projectRepositoryProvider,
          Provider<ProjectLoader> getOpenProjectListUseCaseProvider,
          Provider<SchedulerProvider> navigatorProvider) {
	    return new JoinProjectPresenterFactory(
	            viewProvider,
              projectRepositoryProvider,
              getOpenProjectListUseCaseProvider,
              navigatorProvider);
	}

	@Override
  public Object get() {
    // Each provider is queried once per get(). Whether the view or repository is shared between
    // presenters therefore depends on the providers, not on this factory.
    BasePresenter<JoinProjectView> joinProjectPresenter = new JoinProjectPresenterImpl(
      viewProvider.get(),
      projectRepositoryProvider.get(),
      getOpenProjectListUseCaseProvider.get());
    // The scheduler provider reaches the presenter through this setter on the BasePresenter type,
    // not through the constructor.
    joinProjectPresenter.setSchedulerProvider(navigatorProvider.get());
    // The result is returned as Object because the class implements the raw Factory type.
    return joinProjectPresenter;
  }
}
