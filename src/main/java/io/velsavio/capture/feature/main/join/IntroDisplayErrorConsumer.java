/*
 * Error hook for the single-project lookup in onProjectSelected. It logs the Throwable with
 * IntroDisplayErrorLog's message, then records an analytics action event.
 */
package io.velsavio.capture.feature.main.join;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.framework.logging.Logger;

final class IntroDisplayErrorConsumer<T> implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) {

        Logger.error(null, throwable, IntroDisplayErrorLog.instance, 1);
        Analytics.track(new ActionEvent("JOIN_PROJECT_INTRO_DISPLAY"));
    }

    /**
     * The consumer holds no state, so one shared instance serves every subscription.
     */
    public static final IntroDisplayErrorConsumer instance = new IntroDisplayErrorConsumer();

}
