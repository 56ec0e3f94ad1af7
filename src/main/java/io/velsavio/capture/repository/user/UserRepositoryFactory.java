/*
 * Dagger factory that builds a new UserRepositoryImpl on every get(), taking the service,
 * datastore, session and preference store from their providers at that moment.
 */
package io.velsavio.capture.repository.user;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory {
    private final Provider<PreferenceStore> preferenceRepositoryProvider;
    private final Provider<LocalDataStore> datastoreProvider;
    private final Provider<VelsavioService> apiClientProvider;
    private final Provider<UserSession> userSessionProvider;

    /**
     * The parameter order here differs from the field order; get() passes the values in the order
     * UserRepositoryImpl's constructor expects.
     */
    public UserRepositoryFactory(
            Provider<VelsavioService> apiClientProvider,
            Provider<LocalDataStore> datastoreProvider,
            Provider<UserSession> userSessionProvider,
            Provider<PreferenceStore> preferenceRepositoryProvider) {
        this.apiClientProvider = apiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.userSessionProvider = userSessionProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again, so whether repositories share these objects depends
        // on how the providers are scoped.
        return new UserRepositoryImpl(apiClientProvider.get(), datastoreProvider.get(), userSessionProvider.get(), preferenceRepositoryProvider.get());
    }
}
