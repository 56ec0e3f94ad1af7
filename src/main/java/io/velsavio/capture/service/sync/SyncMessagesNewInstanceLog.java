/*
 * Supplies the fixed text "newInstance" as a zero-argument Kotlin function through a stateless
 * shared INSTANCE, with the same text as NewInstanceLog.
 */
package io.velsavio.capture.service.sync;

import kotlin.jvm.internal.Lambda;

public final class SyncMessagesNewInstanceLog extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SyncMessagesNewInstanceLog INSTANCE = new SyncMessagesNewInstanceLog();

    SyncMessagesNewInstanceLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "newInstance";
    }
}
