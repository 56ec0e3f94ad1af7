/*
 * Shared message supplier logged each time a result is delivered, even when no listener is
 * pending.
 */
package io.velsavio.capture.feature.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogSuccess extends Lambda implements Function0 {

    public static final LogSuccess instance = new LogSuccess();

    LogSuccess() {
        super(0);
    }

    public final Object invoke() {
        return "Authentication success";
    }
}
