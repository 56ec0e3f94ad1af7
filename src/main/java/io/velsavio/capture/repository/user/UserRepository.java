/*
 * Contract for the user's own data: the user record, kept in a local store and refreshed from the
 * server, and the user's upload items. Single results arrive once, the Flowable results are
 * streams that UserRepositoryImpl reads from the local store, and Completable calls report only
 * success or failure.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.velsavio.capture.model.UpdateUser;
import io.velsavio.capture.model.UploadFileInfo;
import io.velsavio.capture.model.User;
import io.velsavio.capture.model.UserUploadItem;

import java.util.List;
import java.util.Map;

public interface UserRepository {
    Completable saveUser(User user);

    Single<User> getUserById(String id);

    Single<User> fetchUserByAuthToken(String authToken);

    Single<User> joinProject(String projectId);

    Single<User> getSessionUser();

    /**
     * Emits a map from shot-list title to upload count for the given project.
     */
    Flowable<Map<String, Integer>> getShotListSizes(String projectId);

    Single<User> updateUser(UpdateUser updateUser);

    Single<User> uploadAvatar(UploadFileInfo file);

    Completable updatePushToken(String token);

    Flowable<UserUploadItem> getUploadItem(String id);

    Flowable<List<UserUploadItem>> getUploadItems();

    Single<List<UserUploadItem>> fetchUploadItems();

    Completable toggleUploadItemFeedVisibility(UserUploadItem item);

    Completable clearCache();
}
