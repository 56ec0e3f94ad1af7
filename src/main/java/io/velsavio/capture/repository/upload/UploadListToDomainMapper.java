package io.velsavio.capture.repository.upload;

import io.reactivex.c.h;
import io.velsavio.capture.mapping.UploadMetadataMapper;

import java.util.List;

import kotlin.f.b.i;

/**
 * Converts the datastore's list of upload records into UploadMetadata models for observeUploads().
 */
final class UploadListToDomainMapper<T, R> implements h<T, R> {
    public static final UploadListToDomainMapper INSTANCE = (new UploadListToDomainMapper());

    @Override
    public final Object a(Object value) {
        List list = (List) value;
        i.b(list, "it");
        UploadMetadataMapper mapper = UploadMetadataMapper.instance;
        return UploadMetadataMapper.toUploadMetadataModels(list);
    }

}
