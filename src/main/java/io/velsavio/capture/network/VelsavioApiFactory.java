package io.velsavio.capture.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new VelsavioRemoteRepository from fresh provider values. Nothing is cached
 * here, so any scoping happens where the factory is used.
 */
public final class VelsavioApiFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<VelsavioApi> apiProvider;

    public VelsavioApiFactory(Provider<Context> contextFactory, Provider<OkHttpClient> clientFactory, Provider<VelsavioApi> apiFactory) {
        this.contextProvider = contextFactory;
        this.clientProvider = clientFactory;
        this.apiProvider = apiFactory;
    }

    @Override
    public final Object get() {
        return new VelsavioRemoteRepository(contextProvider.get(), clientProvider.get(), apiProvider.get());
    }
}
