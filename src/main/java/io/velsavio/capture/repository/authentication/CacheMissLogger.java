/*
 * Logs the fixed cache-miss message when the user lookup by id fails; the throwable itself is not
 * passed to the logger.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

final class CacheMissLogger<T> implements Consumer<Throwable> {

    public static final CacheMissLogger INSTANCE = new CacheMissLogger();

    @Override
    public void accept(Throwable throwable) {
        Logger.INSTANCE.log(null, CacheMissMessage.INSTANCE, 1);
    }
}
