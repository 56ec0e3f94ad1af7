/*
 * Dagger factory that creates a new SegmentTracker, and therefore a new Segment client, on each
 * get call.
 */
package io.velsavio.capture.events.trackers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SegmentTrackerFactory
        implements Factory {
    private final Provider<Context> context;

    public SegmentTrackerFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Provider<Context> provider = this.context;
        return new SegmentTracker(provider.get());
    }
}
