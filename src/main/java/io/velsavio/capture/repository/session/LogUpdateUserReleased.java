package io.velsavio.capture.repository.session;

import kotlin.jvm.internal.Lambda;

/**
 * Gives UserSessionImpl.updateUser the fixed message it logs through Logger.log from its finally
 * block once the write lock is released.
 */
final class LogUpdateUserReleased extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LogUpdateUserReleased INSTANCE = new LogUpdateUserReleased();

    LogUpdateUserReleased() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateUser() - write lock released";
    }
}
