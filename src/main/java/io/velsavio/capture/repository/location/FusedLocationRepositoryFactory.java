package io.velsavio.capture.repository.location;

import android.content.Context;

/**
 * Each get() call builds a new FusedLocationRepository from the provider's current Context.
 */
public final class FusedLocationRepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;

    public FusedLocationRepositoryFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new FusedLocationRepository(contextProvider.get());
    }
}
