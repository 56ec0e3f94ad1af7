package io.velsavio.capture.feature.main.feed;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless supplier of the fixed message logged each time updateViewWithFeedItems receives a list
 * of feed items.
 */
final class ViewUpdateLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ViewUpdateLogger INSTANCE = new ViewUpdateLogger();

    ViewUpdateLogger() {
        super(0);
    }

    public final Object invoke() {
        return "updateViewWithFeedItems()";
    }
}
