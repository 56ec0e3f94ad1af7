/*
 * Creates RegistrationUseCase objects for Dagger from six providers held in fields. Because it
 * implements the raw Factory type, get returns its result typed as Object.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Provider;

/**
 * Dagger factory for RegistrationUseCase. Each get() builds a new instance from fresh provider calls and
 * keeps no reference to it.
 */
public final class RegistrationUseCaseFactory implements Factory {
    /**
     * Providers are stored rather than instances, so each dependency is fetched only when get
     * runs; whether two gets share a dependency depends on how its provider is scoped.
     */
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<AccountRepository> accountManagerWrapperProvider;
    private final Provider<AppConfig> metadataRepositoryProvider;
    private final Provider<PushTokenManager> pushTokenManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;

    /**
     * The constructor only stores the providers and calls none of them, so building the factory
     * resolves nothing.
     */
    public RegistrationUseCaseFactory(Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<AccountRepository> accountManagerWrapperProvider, Provider<AppConfig> metadataRepositoryProvider, Provider<PushTokenManager> pushTokenManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<UserSession> userSessionProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.accountManagerWrapperProvider = accountManagerWrapperProvider;
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.pushTokenManagerProvider = pushTokenManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * If a provider throws, the build stops and no RegistrationUseCase is made; a provider that
     * returns null fails the use case's own parameter checks.
     */
    @Override
    public final Object get() {
        // Provider order follows the constructor. pushTokenManager is fourth here, though it comes
        // first in LogoutManager.
        return new RegistrationUseCase(authenticationRepositoryProvider.get(), accountManagerWrapperProvider.get(), metadataRepositoryProvider.get(), pushTokenManagerProvider.get(), userRepositoryProvider.get(), userSessionProvider.get());
    }
}
