/*
 * Stateless map step for the three-argument resetPassword, converting the UserRemote returned
 * after the reset into a domain User through UserMapper.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;
import io.velsavio.capture.network.model.UserRemote;

final class ResetPasswordMapper<T, R> implements Function<UserRemote, User> {

    public static final ResetPasswordMapper INSTANCE = new ResetPasswordMapper();

    @Override
    public final User apply(UserRemote it) {
        return UserMapper.INSTANCE.mapDomain(it);
    }
}
