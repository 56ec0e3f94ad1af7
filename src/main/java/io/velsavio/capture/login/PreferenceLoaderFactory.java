/*
 * Dagger factory that creates a new PreferenceLoader on each get, taking the preference store
 * provider first and the user repository provider second to match that constructor.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Provider;

public final class PreferenceLoaderFactory implements Factory {
    private final Provider<PreferenceStore> preferenceRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public PreferenceLoaderFactory(Provider<PreferenceStore> preferenceRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final Object get() {
        // A provider that returns null makes the PreferenceLoader constructor throw.
        return new PreferenceLoader(preferenceRepositoryProvider.get(), userRepositoryProvider.get());
    }
}
