package io.velsavio.capture.service.sync;

import android.app.job.JobScheduler;
import android.content.Context;

import io.velsavio.capture.repository.preferences.PreferenceStore;

/**
 * Each a() call reads all three providers and builds a fresh SyncScheduler.
 */
public final class SyncSchedulerFactory implements dagger.a.b_2 {
    private final javax.a.a_2<JobScheduler> jobSchedulerProvider;
    private final javax.a.a_2<PreferenceStore> preferenceRepositoryProvider;
    private final javax.a.a_2<Context> contextProvider;

    public SyncSchedulerFactory(
            javax.a.a_2<JobScheduler> jobSchedulerProvider,
            javax.a.a_2<PreferenceStore> preferenceRepositoryProvider,
            javax.a.a_2<Context> contextProvider
    ) {
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object a() {
        // Arguments follow the SyncScheduler constructor order, so a change to that order must be
        // mirrored here.
        return new SyncScheduler(
                jobSchedulerProvider.a(),
                preferenceRepositoryProvider.a(),
                contextProvider.a()
        );
    }
}
