/*
 * Declares the app's local storage contract for analytic events, feed items, messages, projects,
 * upload metadata, users and user upload items. Most writes return a Completable and most reads
 * return an RxJava type that fits the result: Flowable for streams that can emit more than once,
 * Maybe for a lookup that may find nothing, and Single for a one-shot answer. Two members,
 * insertUserUploadItems and markMessagesRead, return plain values instead and so run on the
 * caller's thread.
 */
package io.velsavio.capture.datastore;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.velsavio.capture.datastore.model.AnalyticEventEntity;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.datastore.model.MessageEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.datastore.model.UploadMetadataEntity;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;

import java.util.List;

public interface LocalDataStore {
    Completable insertAnalyticEvent(AnalyticEventEntity event);

    Completable insertFeedItem(FeedItemEntity feedItem);

    Completable insertMessage(MessageEntity message);

    Completable insertProject(ProjectEntity project);

    Completable insertUploadMetadata(UploadMetadataEntity uploadMetadata);

    Completable insertUser(UserEntity user);

    Completable updateUserUploadItem(UserUploadItemEntity item);

    /**
     * Takes the project id together with the list, so the replacement is tied to that one project.
     */
    Completable replaceFeedItems(List<FeedItemEntity> feedItems, String projectId);

    /**
     * The Flowable can emit a new list each time the result changes, so subscribers get more than
     * one value.
     */
    Flowable<List<UserUploadItemEntity>> findUserUploadItems(String userId, String projectId);

    /**
     * Maybe completes empty rather than with an error when no project has the id.
     */
    Maybe<ProjectEntity> findProject(String id);

    Single<List<AnalyticEventEntity>> getAllAnalyticEvents();

    /**
     * Takes both versions of a message and emits the single one that should be kept.
     */
    Single<MessageEntity> resolveMessageConflict(MessageEntity local, MessageEntity remote);

    /**
     * Returns nothing, so the caller gets no completion signal and only an exception can report a
     * failure.
     */
    void insertUserUploadItems(List<UserUploadItemEntity> items);

    /**
     * This returns a plain int rather than a deferred type, so the caller's thread blocks until
     * the update has run.
     */
    int markMessagesRead(List<String> ids);

    /**
     * Completes once the whole local store has been emptied.
     */
    Completable clearAll();

    Completable updateUploadMetadata(UploadMetadataEntity uploadMetadata);

    Flowable<FeedItemEntity> findFeedItem(String userId, String feedItemId);

    Single<UserEntity> findUser(String userId);

    Completable deleteAllUploadMetadata();

    Completable deleteAnalyticEvents(List<AnalyticEventEntity> events);

    Flowable<List<ProjectEntity>> findProjects(String userId);

    Flowable<List<FeedItemEntity>> findFeedItems(String userId, String id);

    Flowable<List<String>> findProjectIds(String userId);

    Flowable<List<MessageEntity>> findMessagesPage(String userId, String projectId);

    Flowable<List<UserUploadItemEntity>> findUserUploads(String userId);

    Single<List<MessageEntity>> observeMessages(String userId, String projectId);

    Flowable<UserUploadItemEntity> findUserUpload(String id);

    Flowable<List<MessageEntity>> findMessagesBySyncStatus(String userId, String syncStatus);

    Flowable<List<UploadMetadataEntity>> findUploadMetadata(String userId);

    Completable deleteFeedItem(String feedItemId);

    Completable deleteUploadMetadata(String projectId);

    Flowable<List<MessageEntity>> findMessagesById(String id);

    Flowable<List<MessageEntity>> findMessagesInFeed(String userId);

    Flowable<ProjectShotItemEntity> findProjectShotItem(String projectId);
}
