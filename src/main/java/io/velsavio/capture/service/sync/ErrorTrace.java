package io.velsavio.capture.service.sync;

import kotlin.f.b.j;

final class ErrorTrace extends j implements kotlin.f.a.a_2 {
    /**
     * Stateless, so one shared instance serves every log call.
     */
    public static final ErrorTrace INSTANCE = new ErrorTrace();

    ErrorTrace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "onStartJob()";
    }
}
