/*
 * Stateless RxJava map step, last in UploadRepositoryImpl.createUserUpload, that turns the
 * just-stored UserUploadItemEntity into a UserUploadItem via UserUploadMapper; input of any other
 * type fails the cast.
 */
package io.velsavio.capture.repository.upload;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.mapping.UserUploadMapper;

import kotlin.jvm.internal.Intrinsics;

final class UploadEntityToDomainMapper<T, R> implements Function<T, R> {
    public static final UploadEntityToDomainMapper INSTANCE = new UploadEntityToDomainMapper();

    @Override
    public final Object apply(Object value) {
        UserUploadItemEntity entity = (UserUploadItemEntity) value;
        Intrinsics.checkParameterIsNotNull(entity, "it");
        return UserUploadMapper.entityToModel(entity);
    }
}
