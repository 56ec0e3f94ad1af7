package io.velsavio.capture.service.sync;

import kotlin.f.b.j;

public final class NewInstanceLog extends j implements kotlin.f.a.a_2 {
    /**
     * Stateless, so one shared instance serves every log call.
     */
    public static final NewInstanceLog INSTANCE = new NewInstanceLog();

    NewInstanceLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "newInstance";
    }
}
