package io.velsavio.capture.feature.main.feed;

import kotlin.f.b.j;

/**
 * Fixed message logged after a fetch in refreshFeed succeeds.
 */
final class RefreshedLogger extends j implements kotlin.f.a.a_2 {
    public static final RefreshedLogger INSTANCE = new RefreshedLogger();

    RefreshedLogger() {
        super(0);
    }

    public final Object invoke() {
        return "Feed items refreshed successfully";
    }
}
