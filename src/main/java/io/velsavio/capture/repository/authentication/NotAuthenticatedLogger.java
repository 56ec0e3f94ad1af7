/*
 * Logs the fixed not-authenticated message for any error that reaches the end of initialize; the
 * error object itself is ignored.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

final class NotAuthenticatedLogger<T> implements Consumer<Object> {

    public static final NotAuthenticatedLogger INSTANCE = new NotAuthenticatedLogger();

    @Override
    public void accept(Object error) {
        Logger.INSTANCE.debug(NotAuthenticatedMessage.INSTANCE);
    }
}
