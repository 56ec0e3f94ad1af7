/*
 * Converts the stored UserEntity into a User with UserMapper.entityToModel at the end of
 * updatePushToken; that User is then dropped when the chain is turned into a Completable.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;

final class UpdatePushTokenEntityMapper implements Function {

    public static final UpdatePushTokenEntityMapper INSTANCE = new UpdatePushTokenEntityMapper();

    UpdatePushTokenEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        User userModel;
        UserEntity userEntity = (UserEntity) obj;
        userModel = UserMapper.entityToModel(userEntity);
        return userModel;
    }
}
