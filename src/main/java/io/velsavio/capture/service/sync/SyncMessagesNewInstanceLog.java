package io.velsavio.capture.service.sync;

import kotlin.f.b.j;

public final class SyncMessagesNewInstanceLog extends j implements kotlin.f.a.a_2 {
    /**
     * Stateless, so a single shared instance serves every log call.
     */
    public static final SyncMessagesNewInstanceLog INSTANCE = new SyncMessagesNewInstanceLog();

    SyncMessagesNewInstanceLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "newInstance";
    }
}
