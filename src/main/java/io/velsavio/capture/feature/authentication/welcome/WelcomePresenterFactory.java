package io.velsavio.capture.feature.authentication.welcome;

import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.schedulers.SchedulerProvider;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;

/**
 * Builds the welcome presenter from five providers. Four of them go to the constructor, and the
 * scheduler provider is applied after construction.
 */
public final class WelcomePresenterFactory implements dagger.a.b_2 {
    private final javax.a.a_2<WelcomeView2> viewProvider;
    private final javax.a.a_2<AppConfig> metadataRepositoryProvider;
    private final javax.a.a_2<LoginUseCase> loginUseCaseProvider;
    private final javax.a.a_2<UserSession> userSessionProvider;
    private final javax.a.a_2<SchedulerProvider> trackerProvider;

    public WelcomePresenterFactory(javax.a.a_2<WelcomeView2> viewProvider, javax.a.a_2<AppConfig> metadataRepositoryProvider, javax.a.a_2<LoginUseCase> loginUseCaseProvider, javax.a.a_2<UserSession> userSessionProvider, javax.a.a_2<SchedulerProvider> trackerProvider) {

        this.viewProvider = viewProvider;
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.userSessionProvider = userSessionProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Each call builds a new presenter and asks every provider for its value again. Nothing is
     * cached between calls.
     */
    @Override
    public final Object a() {
        javax.a.a_2<WelcomeView2> viewProvider = this.viewProvider;
        javax.a.a_2<AppConfig> metadataRepositoryProvider = this.metadataRepositoryProvider;
        javax.a.a_2<LoginUseCase> loginUseCaseProvider = this.loginUseCaseProvider;
        javax.a.a_2<UserSession> userSessionProvider = this.userSessionProvider;
        javax.a.a_2<SchedulerProvider> trackerProvider = this.trackerProvider;
        BasePresenter<WelcomeView2> presenter = new WelcomePresenter2(viewProvider.a(),
                metadataRepositoryProvider.a(), loginUseCaseProvider.a(), userSessionProvider.a());
        // SchedulerProvider is not a constructor argument, so it reaches the presenter only
        // through this call. The presenter is returned only after this call has been made.
        presenter.onItemClick(trackerProvider.a());
        return presenter;
    }
}
