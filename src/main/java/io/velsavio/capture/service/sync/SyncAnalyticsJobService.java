/*
 * Runs a scheduled upload of stored analytics events as a JobService. onStartJob injects members,
 * logs the job, then subscribes to the repository's upload Completable after applySchedulers. On
 * completion it calls jobFinished without a reschedule, while any error calls jobFinished asking
 * to be rescheduled. onStopJob only logs and returns false, so the platform does not reschedule a
 * stopped job.
 */
package io.velsavio.capture.service.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.analytics.AnalyticsRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Job service that uploads the captured analytics events.
 */
public final class SyncAnalyticsJobService extends JobService {
    public static final Companion Companion = new Companion((byte) 0);
    public AnalyticsRepository analyticRepository;
    public SchedulerProvider schedulerProvider;

    @Override
    public final boolean onStartJob(final JobParameters job) {
        // Members injection has to run before analyticRepository is read below.
        dagger.android.AndroidInjection.inject(this);
        Logger.log(new OnStartJobLog(job));
        io.reactivex.Completable upload = RxExtensionsKt.applySchedulers(analyticRepository.uploadEvents(), null);
        final class OnUploadComplete extends Lambda implements kotlin.jvm.functions.Function0 {
            OnUploadComplete() {
                super(0);
            }

            @Override
            public final Object invoke() {
                jobFinished(job, false);
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function0 onComplete = new OnUploadComplete();
        final class OnUploadError extends Lambda implements kotlin.jvm.functions.Function1 {
            OnUploadError() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                jobFinished(job, true);
                return Unit.INSTANCE;
            }
        }
        // subscribeBy takes the error callback first and the completion callback second.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(upload, new OnUploadError(), onComplete);
        // Returning true tells JobScheduler that work continues until one of the callbacks calls
        // jobFinished.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters job) {
        Logger.log(new OnStopJobLog(job));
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
