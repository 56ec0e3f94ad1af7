package io.velsavio.capture.framework.scheduler;

import io.reactivex.Scheduler;

/**
 * Supplies the schedulers work is subscribed and observed on, so tests can swap them.
 */
public interface SchedulerProvider {
    /**
     * Scheduler for blocking IO (network, disk).
     */
    Scheduler io();

    /**
     * Scheduler results are delivered on, the Android main thread.
     */
    Scheduler ui();

    /**
     * Scheduler for background work started off the main thread.
     */
    Scheduler getScheduler();
}
