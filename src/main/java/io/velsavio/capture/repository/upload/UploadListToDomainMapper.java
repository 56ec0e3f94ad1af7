/*
 * Stateless RxJava map step that UploadRepositoryImpl.getUploadMetadataQueue applies to each list
 * the datastore emits, converting its rows to UploadMetadata models through UploadMetadataMapper.
 */
package io.velsavio.capture.repository.upload;

import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.UploadMetadataMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class UploadListToDomainMapper<T, R> implements Function<T, R> {
    public static final UploadListToDomainMapper INSTANCE = (new UploadListToDomainMapper());

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return UploadMetadataMapper.toUploadMetadataModels(list);
    }

}
