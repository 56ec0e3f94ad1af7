/*
 * Dependency-injection factory that builds a new FeedLoader2 on every get() call, asking its
 * provider for the FeedRepository at that moment rather than when the factory is created.
 */
package io.velsavio.capture.login;

import dagger.internal.Factory;
import io.velsavio.capture.repository.feed.FeedRepository;

import javax.inject.Provider;

public final class FeedLoaderFactory2 implements Factory {
    private final Provider<FeedRepository> feedRepositoryProvider;

    public FeedLoaderFactory2(Provider<FeedRepository> feedRepositoryProvider) {
        this.feedRepositoryProvider = feedRepositoryProvider;
    }

    @Override
    public final Object get() {
        Provider<FeedRepository> feedRepositoryProvider = this.feedRepositoryProvider;
        return new FeedLoader2(feedRepositoryProvider.get());
    }
}
