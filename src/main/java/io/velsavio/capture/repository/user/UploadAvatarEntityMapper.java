/*
 * Converts the UserEntity stored after an avatar upload into the User that uploadAvatar emits,
 * using UserMapper.entityToModel; the single shared instance holds no state.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.User;

final class UploadAvatarEntityMapper implements Function {

    public static final UploadAvatarEntityMapper INSTANCE = new UploadAvatarEntityMapper();

    UploadAvatarEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        User userModel;
        UserEntity userEntity = (UserEntity) obj;
        userModel = UserMapper.entityToModel(userEntity);
        return userModel;
    }
}
