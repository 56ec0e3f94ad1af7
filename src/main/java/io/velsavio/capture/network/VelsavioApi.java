/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. For each method, Retrofit fills
 * @Path and @Query arguments into the URL, serializes any @Body, and returns the result as an
 * RxJava Single, Completable or Observable. The x-skip-auth header is set on sign-in, code,
 * password-reset, health-check, crew-listing, getUser and logout calls, and those calls carry any
 * credential they need in the path, query or body. Several methods share one URL and differ only
 * in body type, so the body alone decides which field the server updates.
 */
package io.velsavio.capture.network;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.velsavio.capture.network.model.AccountProjectRemoteList;
import io.velsavio.capture.network.model.AccountProjectResponse;
import io.velsavio.capture.network.model.AccountRegionRemoteList;
import io.velsavio.capture.network.model.AddUserProjectBody;
import io.velsavio.capture.network.model.FeedContainerRemote;
import io.velsavio.capture.network.model.FeedItemRemote;
import io.velsavio.capture.network.model.FeedItemReportBody;
import io.velsavio.capture.network.model.FeedItemStarredBody;
import io.velsavio.capture.network.model.LoginWithEmailBody;
import io.velsavio.capture.network.model.LoginWithTwoStepsBody;
import io.velsavio.capture.network.model.MessageContainerRemote;
import io.velsavio.capture.network.model.MessageCountRemote;
import io.velsavio.capture.network.model.MessageReadContainerBody;
import io.velsavio.capture.network.model.MessageRemote;
import io.velsavio.capture.network.model.ProjectRemote;
import io.velsavio.capture.network.model.RequestPasswordCodeBody;
import io.velsavio.capture.network.model.RequestTwoStepsCodeBody;
import io.velsavio.capture.network.model.ResetPasswordBody;
import io.velsavio.capture.network.model.TrackingEventContainerRemote;
import io.velsavio.capture.network.model.UnreadConversationsRemote;
import io.velsavio.capture.network.model.UploadMetadataRemote;
import io.velsavio.capture.network.model.UserRemote;
import io.velsavio.capture.network.model.UserUploadContainerRemote;
import io.velsavio.capture.network.model.UserUploadItemRemote;
import io.velsavio.capture.network.model.UserUploadItemVisibilityBody;
import io.velsavio.capture.network.model.payload.ConfirmAvatarUploadBody;
import io.velsavio.capture.network.model.payload.RegistrationBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VelsavioApi {
    static final Companion Companion = VelsavioApi.Companion.companion;

    /**
     * Completable carries no body: it only completes or errors. "Connection: close" asks the
     * server to drop the connection after this response instead of keeping it pooled.
     */
    @Headers({"x-skip-auth: true", "User-Agent: Android", "Connection: close"})
    @GET("/healthcheck")
    Completable checkApiHealthStatus();

    /**
     * The three getAccountProjects overloads hit /crews with different query sets. This one adds
     * the fixed include_metadata flag and returns AccountProjectResponse rather than
     * AccountProjectRemoteList.
     */
    @Headers({"x-skip-auth: true", "x-velsavio-api-version: 4.0"})
    @GET("/crews?&include_metadata=true")
    Single<AccountProjectResponse> getAccountProjects(@Query("account") String accountId);

    @Headers({"x-skip-auth: true", "x-velsavio-api-version: 4.0"})
    @GET("/crews")
    Single<AccountProjectRemoteList> getAccountProjects(@Query("account") String accountId,
            @Query("subgroup") String regionName);

    /**
     * No account or subgroup filter is sent. The result is still AccountProjectRemoteList, the
     * type AccountProjectListAdapter reads.
     */
    @Headers({"x-skip-auth: true", "x-velsavio-api-version: 4.0"})
    @GET("/crews")
    Single<AccountProjectRemoteList> getAccountProjects();

    /**
     * The result type is AccountRegionRemoteList, which AccountRegionListAdapter reads as a flat
     * object of region id to name.
     */
    @GET("/group/{accountId}/config")
    Single<AccountRegionRemoteList> getAccountRegions(@Path("accountId") String accountId);

    /**
     * The body type is Void, so no body is parsed and only the status and headers reach the
     * caller. Result wraps network failures as a value instead of signalling onError.
     */
    @POST("/upload-request?&bucket=profilephotos")
    Single<retrofit2.adapter.rxjava2.Result<Void>> getAvatarUploadUrl(@Query("filename") String str);

    /**
     * trashed=false is fixed in the path, and Retrofit appends the account query after it.
     */
    @GET("/crews/{projectId}?trashed=false")
    Single<ProjectRemote> getProject(@Path("projectId") String projectId,
            @Query("account") String accountId);

    @GET("/project/{projectId}/feed")
    Single<FeedContainerRemote> getFeedItems(@Path("projectId") String projectId,
                                        @Query("uuid") String userId);

    @GET("/project/{projectId}/feed/{itemId}")
    Single<FeedItemRemote> getFeedItem(@Path("projectId") String projectId,
                                  @Path("itemId") String itemId,
                                  @Query("uuid") String uuid);

    /**
     * This is the same PUT URL as starFeedItem. Only FeedItemReportBody versus FeedItemStarredBody
     * tells the server which change to make.
     */
    @PUT("/project/{projectId}/feed/{itemId}")
    Completable reportFeedItem(@Path("projectId") String projectId,
                             @Path("itemId") String itemId,
                             @Body FeedItemReportBody body);

    @PUT("/project/{projectId}/feed/{itemId}")
    Completable starFeedItem(@Path("projectId") String projectId,
            @Path("itemId") String itemId,
            @Body FeedItemStarredBody body);

    @GET("/video/{uploadId}")
    Single<UserUploadItemRemote> getUserUpload(@Path("uploadId") String uploadId);

    /**
     * The session token travels in the path, which is why this call can skip the auth header.
     */
    @GET("/user/session/{token}")
    @Headers({"x-skip-auth: true"})
    Single<UserRemote> getUser(@Path("token") String sessionToken);

    /**
     * Like getAvatarUploadUrl, the body is discarded and Result delivers failures as values.
     */
    @POST("/upload-request/{fileKey}")
    Single<retrofit2.adapter.rxjava2.Result<Void>> getShotUploadUrl(@Path("fileKey") String fileKey);

    /**
     * Posts the metadata after the file transfer and returns the created upload item.
     */
    @POST("/video")
    Single<UserUploadItemRemote> confirmShotUploadSuccess(@Body UploadMetadataRemote uploadMetadataRemote);

    /**
     * v2=true is fixed in the path. The long timestamp is sent as its decimal text, for example
     * 1500 becomes from_timestamp=1500.
     */
    @GET("/user/{userId}/message_count?v2=true")
    Single<MessageCountRemote> getMessageUnreadCount(@Path("userId") String userId,
                                                @Query("from_timestamp") long timestamp);

    /**
     * Adds an account filter; a null accountId drops that parameter.
     */
    @GET("/user/{userId}/message_count?v2=true")
    Single<MessageCountRemote> getMessageUnreadCount(@Path("userId") String userId,
                                                @Query("account") String accountId,
                                                @Query("from_timestamp") long timestamp);


    @GET("/user/{userId}/messages?v2=true")
    Single<MessageContainerRemote> getMessages(@Path("userId") String userId, @Query("from_timestamp") long timestamp);

    @GET("/user/{userId}/messages?v2=true")
    Single<MessageContainerRemote> getMessages(@Path("userId") String userId,
                                          @Query("account") String accountName,
                                          @Query("from_timestamp") long timestamp);

    @Headers({"x-skip-auth: true"})
    @POST("/user/session")
    Single<UserRemote> loginWithEmailAndPassword(@Body LoginWithEmailBody body);

    /**
     * Its path has no leading slash, unlike the other login calls, so Retrofit resolves it
     * relative to the base URL's path.
     */
    @Headers({"x-skip-auth: true"})
    @POST("user/email-authentication")
    Single<UserRemote> loginWithTwoStepsCode(@Body LoginWithTwoStepsBody body);

    @Headers({"x-skip-auth: true"})
    @POST("/user/email-validation")
    Completable sendTwoStepsAuthCode(@Body RequestTwoStepsCodeBody body);

    /**
     * Sent with the session when there is one, so signing up upgrades an anonymous user in place.
     */
    @POST("/user")
    Single<UserRemote> registerUser(@Body RegistrationBody body);

    /**
     * updateUser, confirmAvatarUploadSuccess and addUserProject all PUT /user/{userId}, and the
     * body type decides which user fields change.
     */
    @PUT("/user/{userId}")
    Single<UserRemote> updateUser(@Path("userId") String userId, @Body UserRemote userRemote);


    @PUT("/user/{userId}")
    Single<UserRemote> confirmAvatarUploadSuccess(@Path("userId") String userId, @Body ConfirmAvatarUploadBody uploadMetadataRemote);

    /**
     * Pinned to API version 3.1, while the crew listings send 4.0.
     */
    @GET("/user/{userId}/profile")
    @Headers({"x-velsavio-api-version: 3.1"})
    Single<UserUploadContainerRemote> getUserUploads(@Path("userId") String userId);

    /**
     * projectId limits the profile uploads to one project.
     */
    @GET("/user/{userId}/profile")
    @Headers({"x-velsavio-api-version: 3.1"})
    Single<UserUploadContainerRemote> getUserUploads(@Path("userId") String userId, @Query("project") String projectId);

    @POST("/user/{userId}/messages?v2=true")
    Single<MessageContainerRemote> sendMessage(@Path("userId") String userId,
                                          @Body MessageRemote message);

    @POST("/event")
    Completable sendTrackingEvents(@Body TrackingEventContainerRemote body);

    @PUT("/user/{userId}/messages?v2=true")
    Completable updateMessageReadStatus(@Path("userId") String userId, @Body MessageReadContainerBody body);

    /**
     * Both filters are fixed in the path and nothing is appended. This is the only call returning
     * Observable.
     */
    @GET("/user/{userId}/message_count?v2=true&only_unread=true")
    Observable<UnreadConversationsRemote> getUnreadConversationsCounter(@Path("userId") String userId);

    /**
     * The session token and user id go as query parameters rather than in an auth header.
     */
    @Headers({"x-skip-auth: true"})
    @DELETE("/user/session")
    Completable logout(@Query("session_auth_token") String token, @Query("uuid") String userId);

    @Headers({"x-skip-auth: true"})
    @POST("/user/session/password-reset")
    Completable requestPasswordResetCode(@Body RequestPasswordCodeBody body);

    /**
     * The emailed reset code is placed in the path.
     */
    @Headers({"x-skip-auth: true"})
    @PUT("/user/session/password-reset/{code}")
    Single<UserRemote> resetPassword(@Path("code") String code, @Body ResetPasswordBody body);

    @PUT("/user/{userId}")
    Completable addUserProject(@Path("userId") String userId,
             @Body AddUserProjectBody body);

    @PUT("/user/{userId}/video/{uploadId}")
    Completable setUserUploadFeedVisibility(@Path("userId") String userId, @Path("uploadId") String uploadId,
             @Body UserUploadItemVisibilityBody body);

    /**
     * It has a private constructor and no members, so its one instance, in the companion field, is
     * the only one; the interface exposes it as Companion.
     */
    public final class Companion {
        static final Companion companion = new Companion();

        private Companion() {
        }
    }
}
