/*
 * Declares the dagger-android injector interface for SyncMessagesJobService with an abstract
 * builder that adds no members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.service.sync.SyncMessagesJobService;

public abstract class SyncMessagesJobServiceModule {
    public interface Subcomponent extends AndroidInjector<SyncMessagesJobService> {
        abstract class Builder extends AndroidInjector.Builder<SyncMessagesJobService> {}
    }
}
