/*
 * Stateless map step for loginWithEmail that converts the API's UserRemote into a domain User
 * through UserMapper; the shared instance keeps no state between calls.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;
import io.velsavio.capture.network.model.UserRemote;

final class LoginEmailMapper<T, R> implements Function<UserRemote, User> {

    public static final LoginEmailMapper INSTANCE = new LoginEmailMapper();

    @Override
    public final User apply(UserRemote it) {
        return UserMapper.INSTANCE.mapDomain(it);
    }
}
