/*
 * Error handler used by initialize: it ignores whatever the lookup-by-id error was, logs that an
 * API fetch is starting, and returns the user repository's fetch by the captured access token.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.model.User;

final class CacheFallbackFunction<T, R> implements Function<Throwable, SingleSource<? extends User>> {

    final AuthenticationRepositoryImpl repository;
    final String accessToken;

    @Override
    public final SingleSource<? extends User> apply(Throwable it) {
        Logger.INSTANCE.log(null, FetchStartMessage.INSTANCE, 3);
        return repository.userRepository.fetchUserByAuthToken(accessToken);
    }

    CacheFallbackFunction(AuthenticationRepositoryImpl repository, String accessToken) {
        this.repository = repository;
        this.accessToken = accessToken;
    }

}
