package io.velsavio.capture.repository.session;

import kotlin.f.b.j;

/**
 * Message for the log line written after updateUser() takes the write lock.
 */
final class LogUpdateUserAcquired extends j implements kotlin.f.a.a_2 {
    public static final LogUpdateUserAcquired INSTANCE = new LogUpdateUserAcquired();

    LogUpdateUserAcquired() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateUser() - write lock acquired";
    }
}
