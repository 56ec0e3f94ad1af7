package io.velsavio.capture.datastore.dao;

import io.reactivex.h_2;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;

import java.util.List;

/**
 * Uploads can be read per user, per user and project, or as pending per project.
 */
public interface UserUploadDao {

    void insertUpload(UserUploadItemEntity upload);

    void insertUploads(List<UserUploadItemEntity> uploads);

    h_2<List<UserUploadItemEntity>> getUploads(String userId);

    h_2<List<UserUploadItemEntity>> getUploadsByUserAndProject(String userId, String projectId);

    /**
     * Filters by project only, not by user.
     */
    h_2<List<UserUploadItemEntity>> getPendingUploads(String projectId);

    void deleteAllUploads();

}
