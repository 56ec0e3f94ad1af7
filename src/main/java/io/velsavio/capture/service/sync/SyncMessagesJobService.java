/*
 * Runs a scheduled message sync as a JobService. onStartJob injects members, logs, and returns
 * false at once when the session has no logged-in user. Otherwise it chains getMessages into
 * fetchMessages, applies the scheduler provider, and returns true while the sync runs. Success
 * logs and finishes without a reschedule; failure logs the error and finishes asking to be
 * rescheduled. onStopJob only logs and returns false.
 */
package io.velsavio.capture.service.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.Single;
import io.velsavio.capture.model.Message;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.repository.session.UserSession;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Job service that syncs the messages.
 */
public final class SyncMessagesJobService extends JobService {
    public static final Companion Companion = new Companion((byte) 0);

    public UserSession preferenceRepository;
    public ShotRepository messageRepository;
    public SchedulerProvider schedulerProvider;

    @Override
    public final boolean onStartJob(final JobParameters job) {
        dagger.android.AndroidInjection.inject(this);
        Logger.log(new SyncMessagesStartJobLog(job));

        if (!preferenceRepository.isLoggedIn()) {
            Logger.log(NoUserLog.INSTANCE);
            // Returning false tells JobScheduler the work is already over, so no jobFinished call
            // is made on this path.
            return false;
        }

        // fetchMessages is subscribed only after getMessages succeeds, and the value from
        // getMessages is ignored. An error from getMessages skips the fetch and goes to
        // OnSyncError.
        Single<List<Message>> messages = messageRepository.getMessages().flatMap(sent -> messageRepository.fetchMessages());
        Single synced = RxExtensionsKt.applySchedulers(messages, schedulerProvider);
        final class OnMessagesSynced extends Lambda implements kotlin.jvm.functions.Function1 {
            OnMessagesSynced() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Logger.log(StartJobTrace.INSTANCE);
                jobFinished(job, false);
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function1 onSuccess = new OnMessagesSynced();
        final class OnSyncError extends Lambda implements kotlin.jvm.functions.Function1 {
            OnSyncError() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Throwable error = (Throwable) o;
                Logger.logWithError(null, error, ErrorTrace.INSTANCE, 1);
                jobFinished(job, true);
                return Unit.INSTANCE;
            }
        }
        // The error callback is passed before the success callback; each one ends the job through
        // jobFinished.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(synced, new OnSyncError(), onSuccess);

        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters job) {
        Logger.log(new SyncMessagesStopJobLog(job));
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
