/*
 * Supplies the fixed text "newInstance" as a zero-argument Kotlin function, shared through the
 * stateless INSTANCE.
 */
package io.velsavio.capture.service.sync;

import kotlin.jvm.internal.Lambda;

public final class NewInstanceLog extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NewInstanceLog INSTANCE = new NewInstanceLog();

    NewInstanceLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "newInstance";
    }
}
