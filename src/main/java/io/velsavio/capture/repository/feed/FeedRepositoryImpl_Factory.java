package io.velsavio.capture.repository.feed;

import dagger.internal.Factory;
import io.velsavio.capture.datastore.Datastore;
import io.velsavio.capture.network.ApiClient;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

/**
 * Dagger factory for FeedRepositoryImpl.
 */
public final class FeedRepositoryImpl_Factory implements Factory {
    public FeedRepositoryImpl_Factory(Provider<ApiClient> apiClientProvider, Provider<Datastore> datastoreProvider, Provider<UserSession> userSessionProvider) {
        this.apiClientProvider = apiClientProvider;
        this.datastoreProvider = datastoreProvider;
        this.userSessionProvider = userSessionProvider;
    }

    private final Provider<ApiClient> apiClientProvider;

    private final Provider<Datastore> datastoreProvider;

    private final Provider<UserSession> userSessionProvider;

    @Override
    public final Object get() {
        return new FeedRepositoryImpl(apiClientProvider.get(), datastoreProvider.get(), userSessionProvider.get());
    }
}
