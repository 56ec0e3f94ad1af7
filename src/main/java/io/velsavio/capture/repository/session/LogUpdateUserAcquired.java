package io.velsavio.capture.repository.session;

import kotlin.jvm.internal.Lambda;

/**
 * Gives UserSessionImpl.updateUser the fixed message it logs through Logger.log right after
 * acquiring the write lock; invoke takes no arguments.
 */
final class LogUpdateUserAcquired extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LogUpdateUserAcquired INSTANCE = new LogUpdateUserAcquired();

    LogUpdateUserAcquired() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateUser() - write lock acquired";
    }
}
