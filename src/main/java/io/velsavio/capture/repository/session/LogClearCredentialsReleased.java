/*
 * Gives UserSessionImpl.clearCredentials the fixed message it logs through Logger.log from its
 * finally block, after the write lock is released.
 */
package io.velsavio.capture.repository.session;

import kotlin.jvm.internal.Lambda;

final class LogClearCredentialsReleased extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LogClearCredentialsReleased INSTANCE = new LogClearCredentialsReleased();

    LogClearCredentialsReleased() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "clearUserCredentials() - write lock released";
    }
}
