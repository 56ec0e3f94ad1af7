/*
 * Last step of updateUser: converts the UserEntity just written to the datastore into the User
 * model handed to the caller, using UserMapper.entityToModel; stateless and shared.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;

final class UpdateUserEntityMapper implements Function {

    public static final UpdateUserEntityMapper INSTANCE = new UpdateUserEntityMapper();

    UpdateUserEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        User userModel;
        UserEntity userEntity = (UserEntity) obj;
        userModel = UserMapper.entityToModel(userEntity);
        return userModel;
    }
}
