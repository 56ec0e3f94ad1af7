/*
 * Supplies the fixed error text logged with a thread-stream throwable. It is one shared, stateless
 * Kotlin function object that takes no arguments.
 */
package io.velsavio.capture.feature.main.inbox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThreadsDbErrorMessage extends Lambda implements Function0 {
    public static final ThreadsDbErrorMessage INSTANCE = new ThreadsDbErrorMessage();

    ThreadsDbErrorMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "error getting (from DB) the threads";
    }
}
