package io.velsavio.capture.repository.session;

import kotlin.f.b.j;

/**
 * Message for the log line written right after updateCredentials() releases the write lock.
 */
final class LogUpdateCredentialsReleased extends j implements kotlin.f.a.a_2 {
    public static final LogUpdateCredentialsReleased INSTANCE = new LogUpdateCredentialsReleased();

    LogUpdateCredentialsReleased() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateCredentials() - write lock released";
    }
}
