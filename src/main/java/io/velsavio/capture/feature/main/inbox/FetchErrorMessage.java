/*
 * Holds one shared, stateless message supplier; FetchErrorLogger hands INSTANCE to Logger.error
 * instead of a ready string.
 */
package io.velsavio.capture.feature.main.inbox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Log text for failures of fetchMessages.
 */
final class FetchErrorMessage extends Lambda implements Function0 {
    public static final FetchErrorMessage INSTANCE = new FetchErrorMessage();

    FetchErrorMessage() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Object invoke() {
        return "error fetching the threads";
    }
}
