/*
 * Dagger factory producing a ShotRepository backed by MessageRepositoryImpl, wired from the API
 * client, local datastore, preference store and user session.
 */
package io.velsavio.capture.repository.message;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class ShotRepositoryFactory implements Factory<ShotRepository> {
    private final Provider<VelsavioService> apiClientProvider;
    private final Provider<LocalDataStore> datastoreProvider;
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<UserSession> userSessionProvider;

    public ShotRepositoryFactory(Provider<VelsavioService> apiClientProvider, Provider<LocalDataStore> datastoreProvider,
                                         Provider<PreferenceStore> preferencesProvider, Provider<UserSession> userSessionProvider) {

        this.apiClientProvider = apiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public ShotRepository get() {
        // Each call pulls one instance from every provider and builds a new repository, so this
        // factory adds no scoping of its own; whether the dependencies are shared depends on how
        // their providers are bound.
        return new MessageRepositoryImpl(apiClientProvider.get(), datastoreProvider.get(),
                preferencesProvider.get(), userSessionProvider.get());
    }
}
