/*
 * Zero-argument Kotlin function returning "onStartJob()"; SyncMessagesJobService logs it once the
 * messages have synced.
 */
package io.velsavio.capture.service.sync;

import kotlin.jvm.internal.Lambda;

final class StartJobTrace extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final StartJobTrace INSTANCE = new StartJobTrace();

    StartJobTrace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "onStartJob()";
    }
}
