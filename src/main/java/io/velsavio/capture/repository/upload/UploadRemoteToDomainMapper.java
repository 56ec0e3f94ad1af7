package io.velsavio.capture.repository.upload;

import io.reactivex.c.h;
import io.velsavio.capture.mapping.UserUploadMapper;
import io.velsavio.capture.network.model.UserUploadItemRemote;

import kotlin.f.b.i;

/**
 * Maps a remote upload item to its datastore entity.
 **/
final class UploadRemoteToDomainMapper<T, R> implements h<T, R> {
    public static final UploadRemoteToDomainMapper INSTANCE = new UploadRemoteToDomainMapper();

    @Override
    public final Object a(Object value) {
        // The cast fails with ClassCastException on anything but UserUploadItemRemote; one
        // stateless INSTANCE is shared by all callers.
        UserUploadItemRemote remote = (UserUploadItemRemote) value;
        i.b(remote, "it");
        UserUploadMapper mapper = UserUploadMapper.INSTANCE;
        return UserUploadMapper.remoteToEntity(remote);
    }
}
