/*
 * Identity map step that logs the user loaded in initialize, from either source, and passes the
 * same object on unchanged.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Function;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.model.User;

final class GotUserLogger<T, R> implements Function<User, User> {

    public static final GotUserLogger INSTANCE = new GotUserLogger();

    @Override
    public final User apply(User it) {
        Logger.INSTANCE.debug(new GotUserMessage(it));
        return it;
    }
}
