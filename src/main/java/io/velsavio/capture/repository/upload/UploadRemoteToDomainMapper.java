/*
 * First map step in UploadRepositoryImpl.createUserUpload, applied to the API response before
 * doOnSuccess writes the result to the datastore.
 */
package io.velsavio.capture.repository.upload;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserUploadMapper;
import io.velsavio.capture.network.model.UserUploadItemRemote;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a remote upload item to its datastore entity.
 **/
final class UploadRemoteToDomainMapper<T, R> implements Function<T, R> {
    public static final UploadRemoteToDomainMapper INSTANCE = new UploadRemoteToDomainMapper();

    @Override
    public final Object apply(Object value) {
        UserUploadItemRemote remote = (UserUploadItemRemote) value;
        Intrinsics.checkParameterIsNotNull(remote, "it");
        // The returned entity is what doOnSuccess inserts; UploadEntityToDomainMapper then
        // converts it for the caller.
        return UserUploadMapper.remoteToEntity(remote);
    }
}
