package io.velsavio.capture.repository.location;

import android.content.Context;

/**
 * Each a() call builds a new FusedLocationRepository from the provider's current Context.
 */
public final class FusedLocationRepositoryFactory implements dagger.a.b_2 {
    private final javax.a.a_2<Context> contextProvider;

    public FusedLocationRepositoryFactory(javax.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object a() {
        return new FusedLocationRepository(contextProvider.a());
    }
}
