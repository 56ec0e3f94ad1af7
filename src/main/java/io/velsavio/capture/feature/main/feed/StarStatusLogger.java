/*
 * Completion action for the toggle Completable in onLikeClick. When the toggle finishes, it hands
 * Logger the fixed StarStatusUpdatedLogger message. It is stateless, so one shared INSTANCE serves
 * every subscription.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.framework.logging.Logger;

import kotlin.jvm.internal.Lambda;

final class StarStatusLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final StarStatusLogger INSTANCE = new StarStatusLogger();

    StarStatusLogger() {
        super(0);
    }

    public final Object invoke() {
        Logger.log((kotlin.jvm.functions.Function0) StarStatusUpdatedLogger.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
