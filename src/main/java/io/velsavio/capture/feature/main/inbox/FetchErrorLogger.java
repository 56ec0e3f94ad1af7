/*
 * Logs any error from the one-off message fetch together with the fixed FetchErrorMessage text.
 * One shared, stateless instance does this work.
 */
package io.velsavio.capture.feature.main.inbox;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

final class FetchErrorLogger<T> implements Consumer<Throwable> {
    public static final FetchErrorLogger INSTANCE = new FetchErrorLogger();

    FetchErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Logger.error(null, th, FetchErrorMessage.INSTANCE, 1);
    }
}
