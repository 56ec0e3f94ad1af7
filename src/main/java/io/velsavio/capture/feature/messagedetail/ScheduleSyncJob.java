/*
 * Success callback for a sent message. It asks the presenter's sync scheduler to enqueue a
 * background job that runs SyncMessagesJobService, and logs before and after doing so.
 */
package io.velsavio.capture.feature.messagedetail;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;

import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.service.sync.SyncMessagesJobService;
import io.velsavio.capture.service.sync.NewInstanceLog;
import io.velsavio.capture.service.sync.SyncScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ScheduleSyncJob extends Lambda implements Function0 {
    /**
     * The presenter whose private SyncScheduler is read through the static accessor.
     */
    final MessageDetailFragmentPresenterImpl presenter;

    ScheduleSyncJob(MessageDetailFragmentPresenterImpl messageDetailPresenter2) {
        super(0);
        this.presenter = messageDetailPresenter2;
    }

    @Override
    public final Object invoke() {
        SyncScheduler syncScheduler = MessageDetailFragmentPresenterImpl.getSyncDataManager(this.presenter);
        // The ComponentName that names the service is built from this context.
        Context context = syncScheduler.context;
        Logger.log(NewInstanceLog.INSTANCE);
        // Persisted message sync job (id 10) that waits for any network connection
        JobInfo info = new JobInfo.Builder(10, new ComponentName(context, SyncMessagesJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();
        // Android's JobScheduler replaces a pending job that has the same id, so repeated sends
        // leave one pending sync job instead of stacking them.
        syncScheduler.jobScheduler.schedule(info);
        Logger.log(ScheduleSyncJobEndLog.INSTANCE);
        return Unit.INSTANCE;
    }
}
