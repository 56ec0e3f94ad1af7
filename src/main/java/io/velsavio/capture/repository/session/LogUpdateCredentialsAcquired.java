package io.velsavio.capture.repository.session;

import kotlin.f.b.j;

/**
 * Message for the log line written right after updateCredentials() takes the write lock.
 */
final class LogUpdateCredentialsAcquired extends j implements kotlin.f.a.a_2 {
    public static final LogUpdateCredentialsAcquired INSTANCE = new LogUpdateCredentialsAcquired();

    LogUpdateCredentialsAcquired() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "updateCredentials() - write lock acquired";
    }
}
