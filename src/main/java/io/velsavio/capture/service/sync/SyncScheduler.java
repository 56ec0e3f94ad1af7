/*
 * Bundles a JobScheduler, a PreferenceStore and a Context, fixed at construction, in public final
 * fields for callers to read; the class defines no methods.
 */
package io.velsavio.capture.service.sync;

import android.app.job.JobScheduler;
import android.content.Context;

import io.velsavio.capture.repository.preferences.PreferenceStore;

public final class SyncScheduler {
    public final JobScheduler jobScheduler;
    public final PreferenceStore preferenceRepository;
    public final Context context;

    public SyncScheduler(JobScheduler jobScheduler, PreferenceStore preferenceRepository, Context context) {
        this.jobScheduler = jobScheduler;
        this.preferenceRepository = preferenceRepository;
        this.context = context;
    }
}
