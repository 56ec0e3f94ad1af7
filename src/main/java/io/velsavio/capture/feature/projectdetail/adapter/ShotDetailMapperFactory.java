/*
 * Dagger factory that builds a new ShotDetailMapper on each get call. It takes the context and the
 * duration formatter from its providers at that moment, not when the factory is constructed.
 */
package io.velsavio.capture.feature.projectdetail.adapter;

import android.content.Context;

import dagger.internal.Factory;

import io.velsavio.capture.mapping.DurationFormatter;

import javax.inject.Provider;

public final class ShotDetailMapperFactory implements Factory<ShotDetailMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<DurationFormatter> mapperProvider;

    public ShotDetailMapperFactory(Provider<Context> contextProvider, Provider<DurationFormatter> mapperProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final ShotDetailMapper get() {
        return new ShotDetailMapper(contextProvider.get(), mapperProvider.get());
    }
}
