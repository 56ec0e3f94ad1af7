/*
 * Converts a stored UserEntity into the User model through UserMapper.entityToModel, as the last
 * step of fetchUserByAuthToken; one shared, stateless instance serves every call.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;

final class AuthUserEntityMapper implements Function {

    public static final AuthUserEntityMapper INSTANCE = new AuthUserEntityMapper();

    AuthUserEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        User userModel;
        // Any other input type fails here with a ClassCastException.
        UserEntity userEntity = (UserEntity) obj;
        userModel = UserMapper.entityToModel(userEntity);
        return userModel;
    }
}
