/*
 * Gives UserSessionImpl.updateCredentials the fixed message it logs through Logger.log in its
 * finally block, after unlocking, even if the try body throws.
 */
package io.velsavio.capture.repository.session;

import kotlin.jvm.internal.Lambda;

final class LogUpdateCredentialsReleased extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LogUpdateCredentialsReleased INSTANCE = new LogUpdateCredentialsReleased();

    LogUpdateCredentialsReleased() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateCredentials() - write lock released";
    }
}
