/*
 * Logs errors from the mapped thread stream with the fixed ThreadsDbErrorMessage text. It only
 * observes the throwable, which still travels on to the subscriber.
 */
package io.velsavio.capture.feature.main.inbox;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

final class ThreadsDbErrorLogger<T> implements Consumer<Throwable> {
    public static final ThreadsDbErrorLogger INSTANCE = new ThreadsDbErrorLogger();

    ThreadsDbErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Logger.error(null, th, ThreadsDbErrorMessage.INSTANCE, 1);
    }
}
