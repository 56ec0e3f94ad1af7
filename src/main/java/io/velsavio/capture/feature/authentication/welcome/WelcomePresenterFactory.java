/*
 * A Dagger factory that builds a new WelcomeFragmentPresenterImpl on each get call from five
 * injected providers. The constructor only stores the providers. get resolves each one, passes
 * four of them to the presenter constructor, and then sets the scheduler provider that the
 * presenter's login flows rely on.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;

public final class WelcomePresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<WelcomeFragmentView> viewProvider;
    private final javax.inject.Provider<AppConfig> metadataRepositoryProvider;
    private final javax.inject.Provider<LoginUseCase> loginUseCaseProvider;
    private final javax.inject.Provider<UserSession> userSessionProvider;
    /**
     * Despite its name, this supplies the SchedulerProvider that is handed to
     * setSchedulerProvider.
     */
    private final javax.inject.Provider<SchedulerProvider> trackerProvider;

    public WelcomePresenterFactory(javax.inject.Provider<WelcomeFragmentView> viewProvider, javax.inject.Provider<AppConfig> metadataRepositoryProvider, javax.inject.Provider<LoginUseCase> loginUseCaseProvider, javax.inject.Provider<UserSession> userSessionProvider, javax.inject.Provider<SchedulerProvider> trackerProvider) {

        this.viewProvider = viewProvider;
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.userSessionProvider = userSessionProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        javax.inject.Provider<WelcomeFragmentView> viewProvider = this.viewProvider;
        javax.inject.Provider<AppConfig> metadataRepositoryProvider = this.metadataRepositoryProvider;
        javax.inject.Provider<LoginUseCase> loginUseCaseProvider = this.loginUseCaseProvider;
        javax.inject.Provider<UserSession> userSessionProvider = this.userSessionProvider;
        javax.inject.Provider<SchedulerProvider> trackerProvider = this.trackerProvider;
        BasePresenter<WelcomeFragmentView> presenter = new WelcomeFragmentPresenterImpl(viewProvider.get(),
                metadataRepositoryProvider.get(), loginUseCaseProvider.get(), userSessionProvider.get());
        // This is set after construction because the presenter constructor does not take it;
        // anonymous and Facebook login read it through applySchedulers.
        presenter.setSchedulerProvider(trackerProvider.get());
        return presenter;
    }
}
