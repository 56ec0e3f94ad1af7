/*
 * Implements UserRepository on top of the remote service held by ApiClientHolder, the local
 * datastore, the user session and the preference store. Every user write follows one path: the
 * server reply is mapped from UserRemote to UserEntity, inserted into the datastore, then mapped
 * to User, so a caller sees the user only after the local copy is written. Reads of the user and
 * of upload items come from the datastore; getShotListSizes may also start a background refresh.
 * getSessionUser, joinProject and the upload-item methods return an
 * AuthenticationRequiredException error when no one is logged in. The session's user id is read
 * when a method is called, not when its result is subscribed.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.plugins.RxJavaPlugins;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.mapping.UserUploadMapper;
import io.velsavio.capture.model.UpdateUser;
import io.velsavio.capture.model.UploadFileInfo;
import io.velsavio.capture.model.User;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.framework.ApiClientHolder;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.authentication.AuthenticationRequiredException;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

public final class UserRepositoryImpl extends ApiClientHolder implements UserRepository {
    /**
     * Used only by getShotListSizes, to decide whether to refresh, and by fetchUploadItems, to
     * record the fetch time.
     */
    private final PreferenceStore preferenceRepository;

    /**
     * Written by every user-changing call and read by every getter, including from the anonymous
     * functions inside the chains.
     */
    final LocalDataStore datastore;

    /**
     * Source of the login state, the user id and, for joinProject, the access token.
     */
    final UserSession userSession;

    public UserRepositoryImpl(
            VelsavioService velsavioApiClient,
            LocalDataStore datastore,
            UserSession userSession,
            PreferenceStore preferenceRepository) {
        // Hands the service to ApiClientHolder; methods reach it again through getApiClient().
        super(velsavioApiClient);
        this.datastore = datastore;
        this.userSession = userSession;
        this.preferenceRepository = preferenceRepository;
    }

    @Override
    public final Single<User> updateUser(UpdateUser updateUser) {
        // flatMap emits the same entity only after insertUser completes, so a failed insert fails
        // the whole Single and no User is returned.
        Single<User> updated = getApiClient().updateUser(userSession.getUserId(), UserMapper.socialToRemote(updateUser))
                .map(UpdateUserRemoteMapper.INSTANCE)
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        UserEntity entity = (UserEntity) obj;
                        return datastore.insertUser(entity).toSingleDefault(entity);
                    }
                })
                .map(UpdateUserEntityMapper.INSTANCE);

        return updated;
    }

    @Override
    public final Completable updatePushToken(String token) {
        // An empty token completes at once with no server call; a null token throws
        // NullPointerException here, at call time.
        if (token.length() == 0) {
            Completable complete = Completable.complete();
            return complete;
        }

        // The final User mapping still runs even though its value is dropped below.
        Single<User> updated = getApiClient().updatePushToken(userSession.getUserId(), token)
                .map(UpdatePushTokenRemoteMapper.INSTANCE)
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        UserEntity entity = (UserEntity) obj;
                        return datastore.insertUser(entity).toSingleDefault(entity);
                    }
                })
                .map(UpdatePushTokenEntityMapper.INSTANCE);

        // Same as Completable.fromSingle: completes when the Single succeeds, ignores its value
        // and passes errors through.
        Completable completable = RxJavaPlugins.onAssembly(new CompletableFromSingle(updated));

        return completable;
    }

    @Override
    public final Single<User> getSessionUser() {
        if (!userSession.isLoggedIn()) {
            Single<User> error = Single.error(new AuthenticationRequiredException("error on getSessionUser()"));
            return error;
        }

        return getUserById(userSession.getUserId());
    }

    @Override
    public final Single<User> getUserById(String id) {
        // Reads only the local copy; nothing here asks the server.
        Single<User> user = datastore.findUser(id).map(GetUserEntityMapper.INSTANCE);

        return user;
    }

    @Override
    public final Completable saveUser(User user) {
        // Writes only locally: the User is converted with UserMapper.toEntity and nothing is sent
        // to the server.
        return datastore.insertUser(UserMapper.toEntity(user));
    }

    @Override
    public final Single<User> fetchUserByAuthToken(String authToken) {
        // No login check runs here; the token is sent as given, and the fetched user is stored
        // before it is emitted.
        Single<User> user = getApiClient().getUser(authToken)
                .map(AuthUserRemoteMapper.INSTANCE)
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        UserEntity entity = (UserEntity) obj;
                        return datastore.insertUser(entity).toSingleDefault(entity);
                    }
                })
                .map(AuthUserEntityMapper.INSTANCE);

        return user;
    }

    @Override
    public final Flowable<UserUploadItem> getUploadItem(String id) {
        if (!userSession.isLoggedIn()) {
            Flowable<UserUploadItem> error = Flowable.error(new AuthenticationRequiredException("error on getUploadItem()"));
            return error;
        }

        Flowable<UserUploadItem> uploadItem = datastore.findUserUpload(id).map(UploadItemEntityMapper.INSTANCE);

        return uploadItem;
    }

    @Override
    public final Flowable<List<UserUploadItem>> getUploadItems() {
        if (!userSession.isLoggedIn()) {
            Flowable<List<UserUploadItem>> error = Flowable.error(new AuthenticationRequiredException("error on getUploadItems()"));
            return error;
        }

        Flowable<List<UserUploadItem>> uploadItems = datastore.findUserUploads(userSession.getUserId()).map(UploadItemListMapper.INSTANCE);

        return uploadItems;
    }

    @Override
    public final Flowable<Map<String, Integer>> getShotListSizes(String projectId) {
        if (!userSession.isLoggedIn()) {
            Flowable<Map<String, Integer>> flowable = Flowable.error(new AuthenticationRequiredException("error on getUploadItems()"));
            return flowable;
        }

        String userId = userSession.getUserId();
        // When the preferences report no stored uploads, a server fetch is started in the
        // background; the local stream below is returned at once and does not wait for it.
        if (preferenceRepository.hasNoUserUploads()) {
            // Refresh the stored uploads in the background, ignoring any failure
            Single<List<UserUploadItem>> fetch = fetchUploadItems();
            Function resumeFunction = EmptyListOnErrorFunction.INSTANCE;
            ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
            // SingleOnErrorReturn, the operator behind onErrorReturn, turns any fetch error into
            // the empty list from EmptyListOnErrorFunction.
            Single onErrorReturn = RxJavaPlugins.onAssembly(new SingleOnErrorReturn(fetch, resumeFunction, null));

            // Subscribes right away with callbacks that ignore both result and error; the returned
            // Disposable is not kept, so this fetch cannot be cancelled from here.
            io.reactivex.rxkotlin.SubscribersKt.subscribeBy(onErrorReturn, (Function1) IgnoreResultFunction.INSTANCE, (Function1) IgnoreResultFunction.INSTANCE);
        }

        // Example: stored items titled Intro, Intro, Outro become {Intro: [2 items], Outro: [1
        // item]} and then {Intro: 2, Outro: 1}, keeping first-seen title order.
        Flowable<Map<String, Integer>> shotListSizes = datastore
                .findUserUploadItems(userId, projectId)
                .map(GroupUploadItemsByShotList.INSTANCE)
                .map(CountUploadItemsPerShotList.INSTANCE);

        return shotListSizes;
    }

    @Override
    public final Single<List<UserUploadItem>> fetchUploadItems() {
        if (!userSession.isLoggedIn()) {
            Single<List<UserUploadItem>> singleError = Single.error(new AuthenticationRequiredException("error on fetchUploadItems()"));
            return singleError;
        }

        // The fetch time is recorded when this method is called, before any subscription and
        // whether or not the request later succeeds.
        preferenceRepository.setLastModifiedUserUploads(new Date().getTime());
        Single<List<UserUploadItem>> uploads = getApiClient().getUserUploads(userSession.getUserId())
                .map(UploadContainerMapper.INSTANCE)
                .map(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        List uploadEntities = (List) obj;
                        // Storing happens inside map on the success path, before the models are
                        // built from the same list.
                        datastore.insertUserUploadItems(uploadEntities);
                        return UserUploadMapper.entitiesToModels(uploadEntities);
                    }
                });

        return uploads;
    }

    @Override
    public final Completable toggleUploadItemFeedVisibility(UserUploadItem item) {
        if (!userSession.isLoggedIn()) {
            Completable error = Completable.error(new AuthenticationRequiredException("error on toggleUploadItemFeedVisibility()"));
            return error;
        }

        String userId = userSession.getUserId();

        // The new value inverts the passed item's flag, not the stored copy's: an item with
        // visibleInFeed true sends false and then stores false.
        final boolean visibleInFeed = !item.visibleInFeed;

        // andThen starts the local lookup only after this server call completes, and firstElement
        // keeps just the first stored item, so the local write runs at most once.
        Completable remoteUpdate = getApiClient().setUserUploadFeedVisibility(userId, item.uploadId, visibleInFeed);

        // Once the server accepted the change, store it on the local copy as well
        Maybe storedItem = datastore.findUserUpload(item.uploadId).firstElement();
        Function mapper = new Function() {
            @Override
            public final Object apply(Object obj) {
                UserUploadItemEntity entity = (UserUploadItemEntity) obj;
                entity.setVisibleInFeed(visibleInFeed);
                return datastore.updateUserUploadItem(entity);
            }
        };
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // If the server call fails, the stored item is left as it was. If no stored item exists,
        // the lookup fails on its empty list, after the server change, with no local write.
        Completable toggled = remoteUpdate.andThen(RxJavaPlugins.onAssembly(new MaybeFlatMapCompletable(storedItem, mapper)));

        return toggled;
    }

    @Override
    public final Single<User> joinProject(String projectId) {
        if (!userSession.isLoggedIn()) {
            Single<User> singleError = Single.error(new AuthenticationRequiredException("error on joinProject()"));
            return singleError;
        }

        String userId = userSession.getUserId();
        // Single.defer builds the user fetch only after addUserProject completes, so the access
        // token is read then rather than when joinProject is called; the refreshed user is stored
        // and emitted through fetchUserByAuthToken.
        Single<User> joined = getApiClient().addUserProject(userId, projectId).andThen(Single.defer(new Callable() {
            @Override
            public final Object call() {
                return fetchUserByAuthToken(userSession.getAccessToken());
            }
        }));

        return joined;
    }

    @Override
    public final Single<User> uploadAvatar(UploadFileInfo file) {
        // Sends the file's local URI with the session's user id; andThen(Single.just) emits the
        // entity once insertUser completes, the same result toSingleDefault gives in the other
        // writes.
        Single<User> uploaded = getApiClient().uploadAvatarImage(userSession.getUserId(), file.fileLocalUri)
                .map(UploadAvatarRemoteMapper.INSTANCE)
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        UserEntity entity = (UserEntity) obj;
                        return datastore.insertUser(entity).andThen(Single.just(entity));
                    }
                })
                .map(UploadAvatarEntityMapper.INSTANCE);

        return uploaded;
    }

    @Override
    public final Completable clearCache() {
        // Clears only the datastore; the session and the preference store are left unchanged.
        return datastore.clearAll();
    }
}
