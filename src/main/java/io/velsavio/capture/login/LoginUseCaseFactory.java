/*
 * Dagger factory for LoginUseCase. It keeps one Provider per constructor dependency and, on each
 * get, asks every provider for an instance and builds a new LoginUseCase from them. The
 * constructor is private, so factories come only from the static create method, which forwards its
 * seven providers unchanged.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Provider;

public final class LoginUseCaseFactory implements Factory {
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<AccountRepository> accountManagerWrapperProvider;
    private final Provider<AppConfig> metadataRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PushTokenManager> pushTokenManagerProvider;
    private final Provider<PreferenceStore> preferenceRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;

    /**
     * Providers are stored as given, without null checks; a null provider fails only when get
     * calls it.
     */
    private LoginUseCaseFactory(final Provider<AuthenticationRepository> authenticationRepositoryProvider, final Provider<AccountRepository> accountManagerWrapperProvider, final Provider<AppConfig> metadataRepositoryProvider, final Provider<UserRepository> userRepositoryProvider, final Provider<PushTokenManager> pushTokenManagerProvider, final Provider<PreferenceStore> preferenceRepositoryProvider, final Provider<UserSession> userSessionProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.accountManagerWrapperProvider = accountManagerWrapperProvider;
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.pushTokenManagerProvider = pushTokenManagerProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Nothing is cached: each call yields a separate LoginUseCase and asks each provider again, so
     * whether dependencies are shared depends on the providers themselves.
     */
    @Override
    public final Object get() {
        // Arguments follow the LoginUseCase constructor order, from authentication repository
        // through user session; that constructor null-checks every result, so a provider returning
        // null makes get throw.
        return new LoginUseCase(authenticationRepositoryProvider.get(), accountManagerWrapperProvider.get(), metadataRepositoryProvider.get(), userRepositoryProvider.get(), pushTokenManagerProvider.get(), preferenceRepositoryProvider.get(), userSessionProvider.get());
    }

    /**
     * Parameter order matches both the private constructor and LoginUseCase, because values are
     * passed through by position.
     */
    public static LoginUseCaseFactory create(final Provider<AuthenticationRepository> authenticationRepositoryProvider, final Provider<AccountRepository> accountManagerWrapperProvider, final Provider<AppConfig> metadataRepositoryProvider, final Provider<UserRepository> userRepositoryProvider, final Provider<PushTokenManager> pushTokenManagerProvider, final Provider<PreferenceStore> preferenceRepositoryProvider, final Provider<UserSession> userSessionProvider) {
        return new LoginUseCaseFactory(authenticationRepositoryProvider, accountManagerWrapperProvider, metadataRepositoryProvider, userRepositoryProvider, pushTokenManagerProvider, preferenceRepositoryProvider, userSessionProvider);
    }
}
