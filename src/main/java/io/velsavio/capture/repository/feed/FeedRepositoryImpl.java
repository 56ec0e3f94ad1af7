/*
 * Implements the feed repository over a remote API client, a local data store and the user
 * session. Each method except deleteItem checks the session when it is called, and returns an
 * already failed stream with AuthenticationRequiredException if the user is not logged in.
 * Single-item and project-list reads come from the store, while fetchSessionUserItems and the
 * write actions call the API first and then update the store. getByShotId chains through
 * ShotProjectsFunction, ProjectFeedFunction and TitleFilter, which reach back into this class for
 * the store and the two project feed reads.
 */
package io.velsavio.capture.repository.feed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.framework.ApiClientHolder;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.authentication.AuthenticationRequiredException;
import io.velsavio.capture.repository.session.UserSession;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedRepositoryImpl extends ApiClientHolder implements FeedRepository {

    public FeedRepositoryImpl(
            VelsavioService apiClient,
            LocalDataStore datastore,
            UserSession userSession) {
        super(apiClient);
        Intrinsics.checkParameterIsNotNull(apiClient, "apiClient");
        Intrinsics.checkParameterIsNotNull(datastore, "datastore");
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        this.datastore = datastore;
        this.userSession = userSession;
    }

    /**
     * Package-private so that ShotProjectsFunction can query projects from the same store.
     */
    final LocalDataStore datastore;
    private final UserSession userSession;

    @Override
    public final Single<List<FeedItem>> getByShotId(String shotId) {
        Intrinsics.checkParameterIsNotNull(shotId, "shotId");
        // The session is checked at call time, not at subscription, so logging in later does not
        // change the error Single already returned.
        if (!userSession.isLoggedIn()) {
            Single<List<FeedItem>> single = Single.error(new AuthenticationRequiredException("error on getByShotId()"));
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.error(Authenticat…error on getByShotId()\"))");
            return single;
        }
        // firstOrError takes only the first shot the store emits and errors if the store completes
        // without one. ShotProjectsFunction then loads that shot's project and a feed filtered to
        // the shot's title.
        Single result = datastore.findProjectShotItem(shotId).firstOrError().flatMap((Function) new ShotProjectsFunction(this));
        Intrinsics.checkExpressionValueIsNotNull(result, "datastore.getShotById(sh…          }\n            }");
        return result;
    }

    @Override
    public final Flowable<FeedItem> getItem(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        if (!userSession.isLoggedIn()) {
            Flowable<FeedItem> flowable = Flowable.error(new AuthenticationRequiredException("error on getItem()"));
            Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.error(Authentic…on(\"error on getItem()\"))");
            return flowable;
        }
        String userId = userSession.getUserId();
        // A logged-in session with no user id throws a NullPointerException directly from this
        // method rather than as an error signal in the stream.
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // Each entity that the store emits for this user and id is mapped to a domain item as it
        // arrives.
        Flowable result = datastore.findFeedItem(userId, id).map((Function) FeedItemEntityMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "datastore.getFeedItem(us…temMapper.mapDomain(it) }");
        return result;
    }

    @Override
    public final Flowable<List<FeedItem>> getProjectFeedItems(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        if (!userSession.isLoggedIn()) {
            Flowable<List<FeedItem>> flowable = Flowable.error(new AuthenticationRequiredException("error on getMessages()"));
            Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.error(Authentic…error on getMessages()\"))");
            return flowable;
        }
        String userId = userSession.getUserId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // Only items stored for the current user are read, and ProjectFeedFunction takes the first
        // list emitted here as its stored copy.
        Flowable result = datastore.findFeedItems(userId, projectId).map((Function) FeedItemListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "datastore.getFeedItems(u…temMapper.mapDomain(it) }");
        return result;
    }

    @Override
    public final Single<List<FeedItem>> fetchSessionUserItems(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        if (!userSession.isLoggedIn()) {
            Single<List<FeedItem>> single = Single.error(new AuthenticationRequiredException("error on fetchSessionUserItems()"));
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.error(Authenticat…etchSessionUserItems()\"))");
            return single;
        }
        String userId = userSession.getUserId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // Stores the fetched items for the project before handing them on
        Single result = getApiClient().getFeedItems(projectId, userId).map((Function) new FeedContainerMapper(userId)).flatMap((Function) new Function<List<FeedItemEntity>, Object>() {
            @Override
            public final Object apply(List<FeedItemEntity> list) {
                Intrinsics.checkParameterIsNotNull(list, "it");
                // toSingleDefault waits for the replace to complete and then emits the same list.
                // A store failure therefore fails the whole Single, and items that were not stored
                // are never returned.
                return datastore.replaceFeedItems(list, projectId).toSingleDefault(list);
            }
        }).map((Function) FeedListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "apiClient.getFeedItems(p…temMapper.mapDomain(it) }");
        return result;
    }

    @Override
    public final Completable toggleUploadItemFeedVisibility(String projectId, String itemId, boolean visible) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
        // An anonymous session is rejected here, as is any session that is not logged in, as in
        // the other methods.
        if (userSession.isAnonymous() || !userSession.isLoggedIn()) {
            Completable completable = Completable.error(new AuthenticationRequiredException("error on toggleUploadItemFeedVisibility()"));
            Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.error(Authen…adItemFeedVisibility()\"))");
            return completable;
        }
        String userId = userSession.getUserId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // After the update, the item is fetched again and stored locally
        Completable completable = getApiClient().updateFeedItem(userId, projectId, itemId, visible).andThen((CompletableSource) getApiClient().getFeedItem(projectId, itemId, userId).map((Function) new FeedItemRemoteMapper(userId)).flatMapCompletable((Function) new Function<FeedItemEntity, Object>() {
            @Override
            public final Object apply(FeedItemEntity it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Reached only after updateFeedItem completes, because andThen subscribes the
                // refetch after the update. A failed update skips both the refetch and this
                // insert.
                return datastore.insertFeedItem(it);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "apiClient.updateFeedItem…dItem(it) }\n            )");
        return completable;
    }

    @Override
    public final Completable reportItem(String projectId, String itemId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
        if (!userSession.isLoggedIn()) {
            Completable completable = Completable.error(new AuthenticationRequiredException("error on reportItem()"));
            Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.error(Authen…\"error on reportItem()\"))");
            return completable;
        }
        String userId = userSession.getUserId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // The local copy is deleted only after the report call completes, so if the report fails,
        // the item stays stored.
        Completable completable = getApiClient().reportFeedItem(userId, projectId, itemId).andThen((CompletableSource) datastore.deleteFeedItem(itemId));
        Intrinsics.checkExpressionValueIsNotNull(completable, "apiClient.reportFeedItem…e.deleteFeedItem(itemId))");
        return completable;
    }

    @Override
    public final Completable deleteItem(String itemId) {
        // No session check is made here, and the item is removed from the local store only, with
        // no API call.
        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
        return datastore.deleteFeedItem(itemId);
    }
}
