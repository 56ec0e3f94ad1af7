/*
 * Converts the UserRemote the server sends back after an avatar upload into a UserEntity with
 * UserMapper.remoteToEntity, which uploadAvatar then inserts into the datastore.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.network.model.UserRemote;

final class UploadAvatarRemoteMapper implements Function {

    public static final UploadAvatarRemoteMapper INSTANCE = new UploadAvatarRemoteMapper();

    UploadAvatarRemoteMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        UserEntity entity;
        UserRemote userRemote = (UserRemote) obj;
        entity = UserMapper.remoteToEntity(userRemote);
        return entity;
    }
}
