package io.velsavio.capture.service.sync;

import android.app.job.JobScheduler;
import android.content.Context;

import io.velsavio.capture.repository.preferences.PreferenceStore;

/**
 * Each get() call reads all three providers and builds a fresh SyncScheduler.
 */
public final class SyncSchedulerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<JobScheduler> jobSchedulerProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceRepositoryProvider;
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * The providers are only stored here, not called, so nothing is resolved until get runs.
     */
    public SyncSchedulerFactory(
            javax.inject.Provider<JobScheduler> jobSchedulerProvider,
            javax.inject.Provider<PreferenceStore> preferenceRepositoryProvider,
            javax.inject.Provider<Context> contextProvider
    ) {
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The providers are called in the constructor's parameter order, so jobSchedulerProvider
        // is resolved first. Because the class implements the raw Factory type, the new
        // SyncScheduler is returned as Object.
        return new SyncScheduler(
                jobSchedulerProvider.get(),
                preferenceRepositoryProvider.get(),
                contextProvider.get()
        );
    }
}
