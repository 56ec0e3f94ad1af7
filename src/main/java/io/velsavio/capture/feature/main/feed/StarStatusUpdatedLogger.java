package io.velsavio.capture.feature.main.feed;

import kotlin.f.b.j;

/**
 * Fixed message for a completed like or unlike toggle.
 */
final class StarStatusUpdatedLogger extends j implements kotlin.f.a.a_2 {
    public static final StarStatusUpdatedLogger INSTANCE = new StarStatusUpdatedLogger();

    StarStatusUpdatedLogger() {
        super(0);
    }

    public final Object invoke() {
        return "Feed item star status updated successfully";
    }
}
