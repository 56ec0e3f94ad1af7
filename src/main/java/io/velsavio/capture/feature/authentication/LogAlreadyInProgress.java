/*
 * Message supplier logged when start is called while another flow is pending; it reads the pending
 * listener's string form at the moment the message is built.
 */
package io.velsavio.capture.feature.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogAlreadyInProgress extends Lambda implements Function0 {

    public static final LogAlreadyInProgress instance = new LogAlreadyInProgress();


    public final Object invoke() {
        return "Authentication  was already in progress: " + AuthenticationFlow.getPendingListener();
    }

    LogAlreadyInProgress() {
        super(0);
    }
}
