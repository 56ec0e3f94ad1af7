package io.velsavio.capture.network;

import io.reactivex.Completable;
import io.reactivex.p;
import io.reactivex.y;
import io.velsavio.capture.datastore.model.RegistrationRemote;
import io.velsavio.capture.model.LongPair;
import io.velsavio.capture.network.body.ProgressListener;
import io.velsavio.capture.network.model.AccountProjectRemote;
import io.velsavio.capture.network.model.FeedContainerRemote;
import io.velsavio.capture.network.model.FeedItemRemote;
import io.velsavio.capture.network.model.MessageContainerRemote;
import io.velsavio.capture.network.model.MessageRemote;
import io.velsavio.capture.network.model.ProjectRemote;
import io.velsavio.capture.network.model.TrackingEventRemote;
import io.velsavio.capture.network.model.UploadMetadataRemote;
import io.velsavio.capture.network.model.UserRemote;
import io.velsavio.capture.network.model.UserUploadContainerRemote;
import io.velsavio.capture.network.model.UserUploadItemRemote;

import java.io.InputStream;
import java.util.List;

/**
 * App-facing network operations. Completable results carry only success or failure.
 */
public interface VelsavioService {
    /**
     * Bytes come from inputStream rather than a file path; progressListener is handed in with them
     * for the upload.
     */
    Completable uploadFile(String uploadUrl, String fileKey, InputStream inputStream, LongPair pair,
            ProgressListener progressListener);

    Completable setFeedItemStarred(String itemId, String projectId, boolean isStarred);

    Completable setFeedVisibility(String id, String projectId, String userId, boolean isVisible);

    /**
     * All userIds are added to the single projectId in one call.
     */
    Completable addUsersToProject(String projectId, List<String> userIds);

    Completable sendTrackingEvents(List<TrackingEventRemote> trackingEventRemoteContainer);

    y<UserRemote> getCurrentUser();

    y<UserRemote> registerUser(RegistrationRemote registrationRemote);

    y<UserUploadItemRemote> createShotUpload(UploadMetadataRemote uploadMetadataRemote);

    y<UserRemote> getUser(String sessionToken);

    y<LongPair> getUpload(String uploadId, long timeStamp);

    y<MessageContainerRemote> sendMessage(String userId, MessageRemote message);

    y<UserRemote> updateUser(String userId, UserRemote userRemote);

    y<UserRemote> getUserForAccount(String userId, String account);

    y<MessageContainerRemote> getMessages(String userId, String account, long timeStamp);

    y<FeedItemRemote> getFeedItem(String projectId, String itemId, String userId);

    Completable register(RegistrationRemote registration);

    Completable logout(String token, String userId);

    Completable reportFeedItem(String projectId, String itemId, String reportedMessage);

    y<UserUploadContainerRemote> getUserUploads(String currentUserId);

    Completable markMessagesRead(final String itemId, final String projectId);

    /**
     * Unwraps to a plain list of projects for the given account.
     */
    y<List<AccountProjectRemote>> getAccountProjects(String accountId);

    y<UserRemote> loginWithEmail(String email, String password);

    y<UserRemote> confirmAvatarUploadSuccess(String userId, String uri);

    Completable requestPasswordReset(String passwordCode);

    y<UserRemote> loginWithTwoStepsCode(String userId, String code);

    y<ProjectRemote> getProject(String accountId);

    y<FeedContainerRemote> getFeedItems(String projectId, String userId);

    y<String> getUploadUrl(String fileKey);

    y<UserRemote> resetPassword(String code, String password, String confirmation);

    /**
     * The only operation returning p instead of y, matching
     * VelsavioApi.getUnreadConversationsCounter.
     */
    p<Integer> getUnreadConversationsCounter(String sessionToken);

    Completable checkApiHealth(String healthToCheck);
}
