/*
 * Dagger factory that builds a DurationFormatter on demand, pulling the Context from an injected
 * Provider each time get is called.
 */
package io.velsavio.capture.mapping;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DurationFormatter_Factory implements Factory {
    /**
     * Queried on every get call, so each formatter receives whatever Context the provider returns
     * at that moment.
     */
    private final Provider<Context> contextProvider;

    public DurationFormatter_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get () {
        Provider<Context> provider = this.contextProvider;
        // Returns a new formatter per call; nothing is cached here.
        return new DurationFormatter(provider.get());
    }

}
