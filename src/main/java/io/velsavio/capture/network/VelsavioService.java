/*
 * Declares the app-level network operations, which take plain values such as ids, emails, booleans
 * and lists instead of request bodies. Most mirror a VelsavioApi call. For example, updateFeedItem
 * takes an isStarred flag where VelsavioApi.starFeedItem takes a body, and getProject takes only a
 * project id where the API also needs an account. Results keep the RxJava shapes of the API:
 * Completable when nothing is returned and Single for a single value.
 */
package io.velsavio.capture.network;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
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

public interface VelsavioService {
    Completable uploadFile(String mimeType, String uploadUrl, InputStream inputStream, LongPair pair,
            ProgressListener progressListener);

    /**
     * One call covers both starring and unstarring through the flag.
     */
    Completable updateFeedItem(String userId, String projectId, String itemId, boolean isStarred);

    Completable setUserUploadFeedVisibility(String userId, String uploadId, boolean isVisible);

    /**
     * The single projectId is added to the user's projects in one call.
     */
    Completable addUserProject(String userId, String projectId);

    Completable sendTrackingEvents(List<TrackingEventRemote> trackingEventRemoteContainer);

    Single<UserRemote> loginAnonymous();

    /**
     * Returns the resulting user, whereas register below takes the same RegistrationRemote and
     * only signals completion.
     */
    Single<UserRemote> registerUser(RegistrationRemote registrationRemote);

    Single<UserUploadItemRemote> createShotUpload(UploadMetadataRemote uploadMetadataRemote);

    Single<UserRemote> getUser(String sessionToken);

    Single<LongPair> getUpload(String uploadId, long timeStamp);

    Single<MessageContainerRemote> sendMessage(String userId, MessageRemote message);

    Single<UserRemote> updateUser(String userId, UserRemote userRemote);

    Single<UserRemote> updatePushToken(String userId, String pushToken);

    /**
     * Both filters are plain values; the API has separate overloads with and without account.
     */
    Single<MessageContainerRemote> getMessages(String userId, String account, long timeStamp);

    Single<FeedItemRemote> getFeedItem(String projectId, String itemId, String userId);

    Completable register(RegistrationRemote registration);

    /**
     * The argument order is userId then token, the reverse of VelsavioApi.logout(token, userId).
     */
    Completable logout(String userId, String token);

    Completable reportFeedItem(String userId, String projectId, String itemId);

    Single<UserUploadContainerRemote> getUserUploads(String currentUserId);

    Completable markMessagesRead(final String userId, final List<String> messageIds);

    /**
     * Takes only the account, with no subgroup, and yields a plain List rather than
     * AccountProjectRemoteList.
     */
    Single<List<AccountProjectRemote>> getAccountProjects(String accountId);

    Single<UserRemote> loginWithEmail(String email, String password);

    Single<UserRemote> uploadAvatarImage(String userId, String uri);

    Completable requestPasswordReset(String email);

    Single<UserRemote> loginWithTwoStepsCode(String email, String code);

    Single<ProjectRemote> getProject(String projectId);

    Single<FeedContainerRemote> getFeedItems(String projectId, String userId);

    /**
     * Yields the URL as a String, while the API's getShotUploadUrl returns only a Result with an
     * empty body.
     */
    Single<String> getUploadUrl(String fileKey);

    /**
     * The email, code and password are split by the caller. The API puts the code in the path and
     * the rest in a body.
     */
    Single<UserRemote> resetPassword(String email, String code, String password);

    /**
     * The only operation returning Observable instead of Single, matching
     * VelsavioApi.getUnreadConversationsCounter.
     */
    Observable<Integer> getUnreadConversationsCounter(String userId);

    Completable sendTwoStepsAuthCode(String email);
}
