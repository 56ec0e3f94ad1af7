/*
 * Dagger factory that builds a fresh MediaMapper on every get call, taking the Context from the
 * injected provider at that moment.
 */
package io.velsavio.capture.mapping;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaMapperFactory implements Factory<MediaMapper> {
    private final Provider<Context> contextProvider;

    public MediaMapperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final MediaMapper get() {
        Provider<Context> contextSource = this.contextProvider;
        return new MediaMapper(contextSource.get());
    }
}
