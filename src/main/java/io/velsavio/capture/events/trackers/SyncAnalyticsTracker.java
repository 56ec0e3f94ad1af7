/*
 * Stores each ActionEvent through AnalyticsRepository on the Rx io scheduler. Once the save
 * completes, it schedules a persisted periodic job that runs SyncAnalyticsJobService. Other event
 * types are ignored. Save errors, and exceptions thrown while setting up the save, are logged
 * under the tag "EventTreeAcme" instead of being rethrown, so tracking never fails the caller.
 */
package io.velsavio.capture.events.trackers;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.EventTracker;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.repository.analytics.AnalyticsRepository;
import io.velsavio.capture.service.sync.SyncAnalyticsJobService;
import io.velsavio.capture.service.sync.NewInstanceLog;
import io.velsavio.capture.service.sync.SyncScheduler;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncAnalyticsTracker implements EventTracker {
    private final AnalyticsRepository analyticRepository;
    /**
     * Read by ScheduleJobAction for the context and JobScheduler it needs.
     */
    final SyncScheduler syncDataManager;

    public SyncAnalyticsTracker(AnalyticsRepository analyticRepository, SyncScheduler syncDataManager) {
        this.analyticRepository = analyticRepository;
        this.syncDataManager = syncDataManager;
    }

    @Override
    public void track(Event event) {
        if (!(event instanceof ActionEvent)) {
            return;
        }

        try {
            // Once the event is stored, schedule the periodic analytics sync job
            final class ScheduleJobAction
                    extends Lambda
                    implements Function0 {
                @Override
                public final Object invoke() {
                    SyncScheduler syncScheduler = SyncAnalyticsTracker.this.syncDataManager;
                    SyncAnalyticsJobService.Companion companion = SyncAnalyticsJobService.Companion;
                    Context context = syncScheduler.context;
                    Logger.debug((Function0) NewInstanceLog.INSTANCE);
                    // Job id 11 is fixed, so JobScheduler replaces any job already scheduled under
                    // that id instead of adding a second one. A required network type of 1 is
                    // JobInfo.NETWORK_TYPE_ANY, setPersisted keeps the job across reboots, and the
                    // period works out to 60,000 ms.
                    JobInfo info = new JobInfo.Builder(11, new ComponentName(context, SyncAnalyticsJobService.class))
                            .setPersisted(true).setRequiredNetworkType(1).setPeriodic(TimeUnit.MINUTES.toMillis(1L))
                            .build();
                    syncScheduler.jobScheduler.schedule(info);
                    return Unit.INSTANCE;
                }

                ScheduleJobAction() {
                    super(0);
                }
            }
            // The ScheduleJobAction is created when subscribe is called, but the job is scheduled
            // only after saveEvent completes; a failed save goes to the error consumer and is only
            // logged.
            this.analyticRepository.saveEvent((ActionEvent) event).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ScheduleJobAction()::invoke, throwable -> Log.e("EventTreeAcme", "", throwable));

        } catch (Exception exception) {
            // Catches exceptions thrown while building or subscribing the save; failures during
            // the save itself reach the error consumer above instead.
            Log.e("EventTreeAcme", "", (Throwable) exception);
        }
    }
}
