/*
 * Unwraps the server's upload container for fetchUploadItems: it takes the uploads list out of the
 * UserUploadContainerRemote and converts it into upload-item entities with
 * UserUploadMapper.remoteListToEntities, ready to be stored.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UserUploadMapper;
import io.velsavio.capture.network.model.UserUploadContainerRemote;

import java.util.List;

final class UploadContainerMapper implements Function {

    public static final UploadContainerMapper INSTANCE = new UploadContainerMapper();

    UploadContainerMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        List entities;
        UserUploadContainerRemote userUploadContainerRemote = (UserUploadContainerRemote) obj;
        List uploads = userUploadContainerRemote.getUploads();
        entities = UserUploadMapper.remoteListToEntities(uploads);
        return entities;
    }
}
