/*
 * Zero-argument Kotlin function returning "onStartJob()"; SyncMessagesJobService passes it to
 * Logger.logWithError when a sync fails.
 */
package io.velsavio.capture.service.sync;

import kotlin.jvm.internal.Lambda;

final class ErrorTrace extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ErrorTrace INSTANCE = new ErrorTrace();

    ErrorTrace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "onStartJob()";
    }
}
