package io.velsavio.capture.datastore;

import io.reactivex.h_2;
import io.reactivex.l;
import io.reactivex.y;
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
    io.reactivex.b_2 insertAnalyticEvent(AnalyticEventEntity event);

    io.reactivex.b_2 insertFeedItem(FeedItemEntity feedItem);

    io.reactivex.b_2 insertMessage(MessageEntity message);

    io.reactivex.b_2 insertProject(ProjectEntity project);

    io.reactivex.b_2 insertUploadMetadata(UploadMetadataEntity uploadMetadata);

    io.reactivex.b_2 insertUser(UserEntity user);

    io.reactivex.b_2 insertUserUploadItem(UserUploadItemEntity item);

    /**
     * Scoped to one projectId, so feed items of other projects are outside this replace.
     */
    io.reactivex.b_2 replaceFeedItems(List<FeedItemEntity> feedItems, String projectId);

    h_2<List<UserUploadItemEntity>> findUserUploadItems(String userId, String projectId);

    l<ProjectEntity> findProject(String id);

    y<List<AnalyticEventEntity>> getAllAnalyticEvents();

    /**
     * Takes both the local and the remote copy of the message; callers pass the existing local
     * row, possibly absent, alongside the remote one.
     */
    y<MessageEntity> upsertMessage(MessageEntity local, MessageEntity remote);

    void insertUserUploadItems(List<UserUploadItemEntity> items);

    /**
     * This returns a plain int rather than a deferred type, so the caller's thread blocks until
     * the deletion has run.
     */
    int deleteFeedItemsByIds(List<String> ids);

    io.reactivex.b_2 deleteAllFeedItems();

    io.reactivex.b_2 updateUploadMetadata(UploadMetadataEntity uploadMetadata);

    h_2<FeedItemEntity> findFeedItem(String feedItemId, String projectId);

    y<UserEntity> findUser(String userId);

    io.reactivex.b_2 deleteAllMessages();

    io.reactivex.b_2 insertAnalyticEvents(List<AnalyticEventEntity> events);

    h_2<List<ProjectEntity>> findProjects(String userId);

    h_2<List<FeedItemEntity>> findFeedItems(String userId, String id);

    h_2<List<String>> findFeedItemIds(String projectId);

    h_2<List<MessageEntity>> findMessagesPage(String userId, String projectId);

    h_2<List<UserUploadItemEntity>> findUserUploadItemsByUser(String userId);

    y<List<MessageEntity>> observeMessages(String userId, String projectId);

    h_2<UserUploadItemEntity> findUserUpload(String id);

    h_2<List<MessageEntity>> findUnreadMessages(String userId, String lastMessageId);

    h_2<List<UploadMetadataEntity>> findUploadMetadata(String userId);

    io.reactivex.b_2 deleteFeedItem(String feedItemId);

    io.reactivex.b_2 deleteUploadMetadata(String projectId);

    h_2<List<MessageEntity>> findMessagesInProject(String id);

    h_2<List<MessageEntity>> findMessagesInFeed(String messageId);

    h_2<ProjectShotItemEntity> findProjectShotItem(String projectId);
}
