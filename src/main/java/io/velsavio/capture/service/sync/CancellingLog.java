/*
 * Supplies the fixed text "Cancelling..." as a zero-argument Kotlin function, shared through the
 * stateless INSTANCE.
 */
package io.velsavio.capture.service.sync;

import kotlin.jvm.internal.Lambda;

public final class CancellingLog extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CancellingLog INSTANCE = new CancellingLog();

    CancellingLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Cancelling...";
    }
}
