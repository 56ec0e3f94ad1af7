/*
 * Converts the UserEntity found in the datastore into a User with UserMapper.entityToModel for
 * getUserById, and so for getSessionUser too; one stateless shared instance.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;

final class GetUserEntityMapper implements Function {

    public static final GetUserEntityMapper INSTANCE = new GetUserEntityMapper();

    GetUserEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        User userModel;
        // Other input types throw ClassCastException.
        UserEntity userEntity = (UserEntity) obj;
        userModel = UserMapper.entityToModel(userEntity);
        return userModel;
    }
}
