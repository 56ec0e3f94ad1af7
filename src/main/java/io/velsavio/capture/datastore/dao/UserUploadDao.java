/*
 * Declares the storage operations for user upload items: updating one, inserting a batch, deleting
 * all, and three Flowable queries that list uploads by user, by user and project, or pending by
 * project.
 */
package io.velsavio.capture.datastore.dao;

import io.reactivex.Flowable;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;

import java.util.List;

public interface UserUploadDao {

    void updateUpload(UserUploadItemEntity upload);

    void insertUploads(List<UserUploadItemEntity> uploads);

    Flowable<List<UserUploadItemEntity>> getUploads(String userId);

    Flowable<List<UserUploadItemEntity>> getUploadsByUserAndProject(String userId, String projectId);

    Flowable<List<UserUploadItemEntity>> getPendingUploads(String projectId);

    void deleteAllUploads();

}
