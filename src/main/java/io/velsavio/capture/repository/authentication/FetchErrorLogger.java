/*
 * Logs the fixed fetch-error message together with the throwable when fetching the user by access
 * token from the API fails.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

final class FetchErrorLogger<T> implements Consumer<Throwable> {

    public static final FetchErrorLogger INSTANCE = new FetchErrorLogger();

    @Override
    public void accept(Throwable t) {
        Logger.INSTANCE.log(null, t, FetchErrorMessage.INSTANCE, 1);
    }
}
