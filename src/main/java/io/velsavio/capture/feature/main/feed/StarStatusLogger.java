package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.framework.logging.Logger;

import kotlin.f.b.j;

/**
 * Completion callback of the like toggle. It only logs success and does not touch the view.
 */
final class StarStatusLogger extends j implements kotlin.f.a.a_2 {
    public static final StarStatusLogger INSTANCE = new StarStatusLogger();

    StarStatusLogger() {
        super(0);
    }

    public final Object invoke() {
        Logger logger = Logger.INSTANCE;
        Logger.log((kotlin.f.a.a_2) StarStatusUpdatedLogger.INSTANCE);
        return kotlin.p.a;
    }
}
