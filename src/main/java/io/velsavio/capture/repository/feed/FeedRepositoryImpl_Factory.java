/*
 * Dagger factory for FeedRepositoryImpl that holds providers for the API client, data store and
 * user session. Each get() call asks every provider once and builds a fresh repository, and
 * nothing in this class caches the result.
 */
package io.velsavio.capture.repository.feed;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class FeedRepositoryImpl_Factory implements Factory {
    public FeedRepositoryImpl_Factory(Provider<VelsavioService> apiClientProvider, Provider<LocalDataStore> datastoreProvider, Provider<UserSession> userSessionProvider) {
        this.apiClientProvider = apiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.userSessionProvider = userSessionProvider;
    }

    private final Provider<VelsavioService> apiClientProvider;

    private final Provider<LocalDataStore> datastoreProvider;

    private final Provider<UserSession> userSessionProvider;

    @Override
    public final Object get() {
        // The providers are read at this moment, not in the constructor. A null from any of them
        // is rejected by the repository constructor's checks.
        return new FeedRepositoryImpl(apiClientProvider.get(), datastoreProvider.get(), userSessionProvider.get());
    }
}
