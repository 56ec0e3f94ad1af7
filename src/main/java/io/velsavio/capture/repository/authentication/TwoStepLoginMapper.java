/*
 * Stateless map step for updateCredentials, converting the UserRemote returned by the two-step
 * code login into a domain User through UserMapper.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;
import io.velsavio.capture.network.model.UserRemote;

final class TwoStepLoginMapper<T, R> implements Function<UserRemote, User> {

    public static final TwoStepLoginMapper INSTANCE = new TwoStepLoginMapper();

    @Override
    public final User apply(UserRemote it) {
        return UserMapper.INSTANCE.mapDomain(it);
    }
}
