/*
 * Dependency-injection factory for SessionHolder. Each get() call pulls the authentication
 * repository and the preference store from their providers and builds a new holder. No holder is
 * cached here, and a null from either provider makes the SessionHolder constructor throw.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;

import javax.inject.Provider;

public final class SessionHolderFactory implements Factory {
    private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final Provider<PreferenceStore> preferenceRepositoryProvider;

    public SessionHolderFactory(Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<PreferenceStore> preferenceRepositoryProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public final Object get() {
        Provider<AuthenticationRepository> authenticationRepositoryProvider = this.authenticationRepositoryProvider;
        Provider<PreferenceStore> preferenceRepositoryProvider = this.preferenceRepositoryProvider;
        // Providers are resolved in constructor argument order, authentication first, then
        // preferences.
        return new SessionHolder(authenticationRepositoryProvider.get(), preferenceRepositoryProvider.get());
    }
}
