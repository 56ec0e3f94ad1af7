/*
 * Declares the operations on upload records: insert, update, delete by id, delete all, and a
 * Flowable stream of one user's uploads.
 */
package io.velsavio.capture.datastore.dao;

import io.reactivex.Flowable;
import io.velsavio.capture.datastore.model.UploadMetadataEntity;

import java.util.List;

public interface UploadMetadataDao {

    void insertUpload(UploadMetadataEntity uploadMetadataEntity);

    void updateUpload(UploadMetadataEntity uploadMetadataEntity);

    Flowable<List<UploadMetadataEntity>> observeUploads(String userId);

    void deleteUpload(String id);

    void clearUploads();
}
