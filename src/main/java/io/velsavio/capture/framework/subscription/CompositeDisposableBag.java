package io.velsavio.capture.framework.subscription;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

/**
 * The {@link SchedulerProvider} presenters and screens start with until the injected one is set:
 * IO and background work on RxJava's IO pool, results on the Android main thread.
 */
public final class CompositeDisposableBag implements SchedulerProvider {

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getScheduler() {
        return Schedulers.io();
    }
}
