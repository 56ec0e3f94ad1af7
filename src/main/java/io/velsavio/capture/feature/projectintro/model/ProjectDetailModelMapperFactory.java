/*
 * Builds a new ProjectDetailModelMapper on every get call, as a Dagger factory. Each of the four
 * dependencies is pulled from its provider at that moment, not when the factory is built, so the
 * scoping of those providers decides whether mappers share instances.
 */
package io.velsavio.capture.feature.projectintro.model;

import android.content.Context;

import dagger.internal.Factory;

import io.velsavio.capture.mapping.DurationFormatter;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailMapper;

import javax.inject.Provider;

public final class ProjectDetailModelMapperFactory implements Factory {
    private final Provider<ShotDetailMapper> shotDetailModelMapperProvider;
    private final Provider<MediaMapper> mediaItemMapperProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DurationFormatter> timeMapperProvider;

    public ProjectDetailModelMapperFactory(Provider<ShotDetailMapper> shotDetailModelMapperProvider,
                                           Provider<MediaMapper> mediaItemMapperProvider,
                                           Provider<Context> contextProvider,
                                           Provider<DurationFormatter> timeMapperProvider) {
        this.shotDetailModelMapperProvider = shotDetailModelMapperProvider;
        this.mediaItemMapperProvider = mediaItemMapperProvider;
        this.contextProvider = contextProvider;
        this.timeMapperProvider = timeMapperProvider;
    }

    /**
     * Arguments are passed in the mapper constructor's order, and no instance is cached, so two
     * calls yield two separate mappers.
     */
    @Override
    public final Object get() {
         return new ProjectDetailModelMapper(shotDetailModelMapperProvider.get(), mediaItemMapperProvider.get(), contextProvider.get(), timeMapperProvider.get());
    }
}
