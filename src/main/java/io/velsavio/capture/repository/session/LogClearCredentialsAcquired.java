package io.velsavio.capture.repository.session;

import kotlin.f.b.j;

/**
 * Message for the log line written right after clearCredentials() takes the write lock.
 */
final class LogClearCredentialsAcquired extends j implements kotlin.f.a.a_2 {
    public static final LogClearCredentialsAcquired INSTANCE = new LogClearCredentialsAcquired();

    LogClearCredentialsAcquired() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "clearUserCredentials() - write lock acquired";
    }
}
