/*
 * Gives UserSessionImpl.clearCredentials the fixed message it logs through Logger.log right after
 * acquiring the write lock, before the fields are cleared.
 */
package io.velsavio.capture.repository.session;

import kotlin.jvm.internal.Lambda;

final class LogClearCredentialsAcquired extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LogClearCredentialsAcquired INSTANCE = new LogClearCredentialsAcquired();

    LogClearCredentialsAcquired() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "clearUserCredentials() - write lock acquired";
    }
}
