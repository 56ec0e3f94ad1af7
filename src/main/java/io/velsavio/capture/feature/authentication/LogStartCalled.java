/*
 * Shared zero-argument message supplier that the flow's start method logs first on every call,
 * before any state check.
 */
package io.velsavio.capture.feature.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogStartCalled extends Lambda implements Function0 {

    public static final LogStartCalled instance = new LogStartCalled();

    LogStartCalled() {
        super(0);
    }

    public final Object invoke() {
        return "startAuthentication called";
    }
}
