/*
 * Shared zero-argument message supplier that the flow logs each time cancel is called, returning
 * fixed text.
 */
package io.velsavio.capture.feature.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogCancelled extends Lambda implements Function0 {

    public static final LogCancelled instance = new LogCancelled();

    LogCancelled() {
        super(0);
    }

    public final Object invoke() {
        return "Authentication cancelled";
    }
}
