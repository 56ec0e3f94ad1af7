/*
 * Stateless map step for login, which registers a user, converting the returned UserRemote into a
 * domain User through UserMapper.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;
import io.velsavio.capture.network.model.UserRemote;

final class RegisterUserMapper<T, R> implements Function<UserRemote, User> {

    public static final RegisterUserMapper INSTANCE = new RegisterUserMapper();

    @Override
    public final User apply(UserRemote it) {
        return UserMapper.INSTANCE.mapDomain(it);
    }
}
