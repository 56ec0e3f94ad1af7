/*
 * First step of updateUser after the server call: converts the returned UserRemote into a
 * UserEntity with UserMapper.remoteToEntity so it can be stored locally; one stateless shared
 * instance.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.network.model.UserRemote;

final class UpdateUserRemoteMapper implements Function {

    public static final UpdateUserRemoteMapper INSTANCE = new UpdateUserRemoteMapper();

    UpdateUserRemoteMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        UserEntity entity;
        UserRemote userRemote = (UserRemote) obj;
        entity = UserMapper.remoteToEntity(userRemote);
        return entity;
    }
}
