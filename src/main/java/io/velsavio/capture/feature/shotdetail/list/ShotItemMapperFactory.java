/*
 * Dagger factory that builds a ShotItemMapper from a provided MediaMapper.
 */
package io.velsavio.capture.feature.shotdetail.list;

import dagger.internal.Factory;

import io.velsavio.capture.mapping.MediaMapper;

import javax.inject.Provider;

public final class ShotItemMapperFactory implements Factory {

    private final Provider<MediaMapper> provider;

    public ShotItemMapperFactory(Provider<MediaMapper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call creates a new mapper and pulls a new value from the provider.
        return new ShotItemMapper(provider.get());
    }
}
