package io.velsavio.capture.feature.main.feed;

import kotlin.f.b.j;

/**
 * Fixed log text marking each view update from the items stream.
 */
final class ViewUpdateLogger extends j implements kotlin.f.a.a_2 {
    public static final ViewUpdateLogger INSTANCE = new ViewUpdateLogger();

    ViewUpdateLogger() {
        super(0);
    }

    public final Object invoke() {
        return "updateViewWithFeedItems()";
    }
}
