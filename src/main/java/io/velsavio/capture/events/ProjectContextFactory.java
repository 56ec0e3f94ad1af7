/*
 * Dagger factory that builds a new ProjectContextProvider on every get call, reading the
 * PreferenceStore from its provider at that moment rather than at construction.
 */
package io.velsavio.capture.events;

import dagger.internal.Factory;

import io.velsavio.capture.repository.preferences.PreferenceStore;

import javax.inject.Provider;

public final class ProjectContextFactory
        implements Factory {
    private final Provider<PreferenceStore> preferenceRepositoryProvider;

    public ProjectContextFactory(Provider<PreferenceStore> preferenceRepositoryProvider) {
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public final Object get() {
        Provider<PreferenceStore> provider = this.preferenceRepositoryProvider;
        // Nothing is cached here; whether the store is shared depends on the provider's scope.
        return new ProjectContextProvider(provider.get());
    }
}
