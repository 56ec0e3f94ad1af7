package io.velsavio.capture.repository.session;

import kotlin.f.b.j;

/**
 * Message for the log line written after updateUser() releases the write lock.
 */
final class LogUpdateUserReleased extends j implements kotlin.f.a.a_2 {
    public static final LogUpdateUserReleased INSTANCE = new LogUpdateUserReleased();

    LogUpdateUserReleased() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateUser() - write lock released";
    }
}
