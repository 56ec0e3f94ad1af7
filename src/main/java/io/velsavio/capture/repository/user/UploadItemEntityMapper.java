/*
 * Converts one stored UserUploadItemEntity into the UserUploadItem model with
 * UserUploadMapper.entityToModel; getUploadItem applies it to every item the datastore stream
 * emits.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.mapping.UserUploadMapper;
import io.velsavio.capture.model.UserUploadItem;

final class UploadItemEntityMapper implements Function {

    public static final UploadItemEntityMapper INSTANCE = new UploadItemEntityMapper();

    UploadItemEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        UserUploadItem entityToModel;
        // Any input that is not a UserUploadItemEntity throws ClassCastException.
        UserUploadItemEntity userUploadItemEntity = (UserUploadItemEntity) obj;
        entityToModel = UserUploadMapper.entityToModel(userUploadItemEntity);
        return entityToModel;
    }
}
