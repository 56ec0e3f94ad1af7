/*
 * Gives UserSessionImpl.updateCredentials the fixed message it logs through Logger.log just after
 * taking the write lock and before any field is assigned.
 */
package io.velsavio.capture.repository.session;

import kotlin.jvm.internal.Lambda;

final class LogUpdateCredentialsAcquired extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LogUpdateCredentialsAcquired INSTANCE = new LogUpdateCredentialsAcquired();

    LogUpdateCredentialsAcquired() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateCredentials() - write lock acquired";
    }
}
