/*
 * Supplies the closing log line written after ScheduleSyncJob has handed the job to the scheduler.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScheduleSyncJobEndLog extends Lambda implements Function0 {
    /**
     * Singleton, since invoke returns a fixed string.
     */
    public static final ScheduleSyncJobEndLog INSTANCE = new ScheduleSyncJobEndLog();

    ScheduleSyncJobEndLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<-- handleSendAction";
    }
}
