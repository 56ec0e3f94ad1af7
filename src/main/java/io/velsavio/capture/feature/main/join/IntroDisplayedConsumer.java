/*
 * Success hook for the project lookup in onProjectSelected. It traces OpenProjectExitLog's message
 * and records an analytics action event, and it ignores the fetched value.
 */
package io.velsavio.capture.feature.main.join;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.framework.logging.Logger;

final class IntroDisplayedConsumer<T> implements Consumer<Object> {

    @Override
    public final void accept(Object s) {

        Logger.trace(OpenProjectExitLog.instance);
        Analytics.track(new ActionEvent("JOIN_PROJECT_INTRO_DISPLAY"));
    }

    /**
     * The consumer is stateless, so this one instance is reused by every onProjectSelected call.
     */
    public static final IntroDisplayedConsumer instance = new IntroDisplayedConsumer();

}
