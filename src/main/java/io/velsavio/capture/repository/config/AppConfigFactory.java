/*
 * Dagger factory that builds a new ResourceAppConfig on every get(), resolving the Context from
 * its provider at that moment rather than at construction.
 */
package io.velsavio.capture.repository.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigFactory implements Factory<AppConfig> {
    private final Provider<Context> contextProvider;

    public AppConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppConfig get() {
        return new ResourceAppConfig(contextProvider.get());
    }
}
