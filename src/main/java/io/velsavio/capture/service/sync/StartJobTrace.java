package io.velsavio.capture.service.sync;

import kotlin.f.b.j;

final class StartJobTrace extends j implements kotlin.f.a.a_2 {
    /**
     * Stateless, so one shared instance serves every log call.
     */
    public static final StartJobTrace INSTANCE = new StartJobTrace();

    StartJobTrace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "onStartJob()";
    }
}
