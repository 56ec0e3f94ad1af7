package io.velsavio.capture.repository.upload;

import io.reactivex.c.h;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.mapping.UserUploadMapper;

import kotlin.f.b.i;

/**
 * Turns the stored entity back into the UserUploadItem that confirmShotUpload returns to its
 * caller.
 */
final class UploadEntityToDomainMapper<T, R> implements h<T, R> {
    public static final UploadEntityToDomainMapper INSTANCE = new UploadEntityToDomainMapper();

    @Override
    public final Object a(Object value) {
        UserUploadItemEntity entity = (UserUploadItemEntity) value;
        i.b(entity, "it");
        UserUploadMapper mapper = UserUploadMapper.INSTANCE;
        return UserUploadMapper.entityToModel(entity);
    }
}
