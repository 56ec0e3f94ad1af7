/*
 * Dagger factory that builds a FeedLoader from one provider per dependency, passing the feed
 * repository first and the user repository second, as the constructor expects.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.repository.feed.FeedRepository;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Provider;

public final class FeedLoaderFactory implements Factory {
    private final Provider<FeedRepository> feedRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public FeedLoaderFactory(Provider<FeedRepository> feedRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so each get returns a new FeedLoader.
        return new FeedLoader(feedRepositoryProvider.get(), userRepositoryProvider.get());
    }
}
