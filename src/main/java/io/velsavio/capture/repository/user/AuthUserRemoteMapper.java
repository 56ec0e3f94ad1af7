/*
 * Turns the UserRemote sent back by the server into a UserEntity with UserMapper.remoteToEntity,
 * as the first step of fetchUserByAuthToken, before that entity is stored locally.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.network.model.UserRemote;

final class AuthUserRemoteMapper implements Function {

    public static final AuthUserRemoteMapper INSTANCE = new AuthUserRemoteMapper();

    AuthUserRemoteMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        UserEntity entity;
        // Any other input type throws ClassCastException.
        UserRemote userRemote = (UserRemote) obj;
        entity = UserMapper.remoteToEntity(userRemote);
        return entity;
    }
}
