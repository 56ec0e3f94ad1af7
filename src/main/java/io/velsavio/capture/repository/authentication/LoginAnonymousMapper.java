/*
 * Stateless map step for refreshSession that converts the API's UserRemote into a domain User
 * through UserMapper; one shared instance serves every call.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;
import io.velsavio.capture.network.model.UserRemote;

final class LoginAnonymousMapper<T, R> implements Function<UserRemote, User> {

    public static final LoginAnonymousMapper INSTANCE = new LoginAnonymousMapper();

    @Override
    public final User apply(UserRemote it) {
        return UserMapper.INSTANCE.mapDomain(it);
    }
}
