/*
 * Zero-argument function that builds the background coroutine dispatcher; BackgroundDispatchers
 * hands its single INSTANCE to a Lazy, so invoke runs once for each holder.
 */
package io.velsavio.capture.common;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.experimental.rx2.SchedulerCoroutineDispatcher;

final class BgContextInitializer extends Lambda implements Function0 {
    public static final BgContextInitializer INSTANCE = new BgContextInitializer();

    @Override
    public final Object invoke() {
        Scheduler scheduler = Schedulers.io();
        return new SchedulerCoroutineDispatcher(scheduler);
    }

    BgContextInitializer() {
        // Arity 0 marks this Lambda as a Function0.
        super(0);
    }
}
