/*
 * Declares the AndroidInjector interface for the SyncAnalyticsJobService job service and an empty
 * abstract builder for injecting it.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.service.sync.SyncAnalyticsJobService;

public abstract class SyncAnalyticsJobServiceModule {
    public interface Subcomponent extends AndroidInjector<SyncAnalyticsJobService> {
        abstract class Builder extends AndroidInjector.Builder<SyncAnalyticsJobService> {}
    }
}
