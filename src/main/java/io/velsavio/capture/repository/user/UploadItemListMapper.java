/*
 * List form of the upload-item conversion: getUploadItems applies it to each list the datastore
 * emits, turning entities into models with UserUploadMapper.entitiesToModels.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserUploadMapper;

import java.util.List;

final class UploadItemListMapper implements Function {

    public static final UploadItemListMapper INSTANCE = new UploadItemListMapper();

    UploadItemListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        List entitiesToModels;
        List list = (List) obj;
        entitiesToModels = UserUploadMapper.entitiesToModels(list);
        return entitiesToModels;
    }
}
