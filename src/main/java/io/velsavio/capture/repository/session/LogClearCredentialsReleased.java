package io.velsavio.capture.repository.session;

import kotlin.f.b.j;

/**
 * Message for the log line written right after clearCredentials() releases the write lock.
 */
final class LogClearCredentialsReleased extends j implements kotlin.f.a.a_2 {
    public static final LogClearCredentialsReleased INSTANCE = new LogClearCredentialsReleased();

    LogClearCredentialsReleased() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "clearUserCredentials() - write lock released";
    }
}
