/*
 * Stateless supplier of the fixed message that StarStatusLogger logs once a like or unlike toggle
 * completes.
 */
package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Lambda;

final class StarStatusUpdatedLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final StarStatusUpdatedLogger INSTANCE = new StarStatusUpdatedLogger();

    StarStatusUpdatedLogger() {
        super(0);
    }

    public final Object invoke() {
        return "Feed item star status updated successfully";
    }
}
