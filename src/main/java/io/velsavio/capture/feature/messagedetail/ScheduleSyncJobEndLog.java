package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.a_2;
import kotlin.f.b.j;

/**
 * Supplies the text logged after the sync job has been scheduled.
 */
final class ScheduleSyncJobEndLog extends j implements a_2 {
    public static final ScheduleSyncJobEndLog INSTANCE = new ScheduleSyncJobEndLog();

    ScheduleSyncJobEndLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "<-- handleSendAction";
    }
}
