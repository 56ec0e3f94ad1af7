/*
 * Wraps the Room DAOs of VelsavioDatabase behind the LocalDataStore interface so that callers see
 * only RxJava types. Writes are wrapped in Completable or Single. Some reads return the DAO stream
 * unchanged; others pass each emission through one of the small stateless mapper singletons, which
 * turn joined rows into entities. The only shared state is the database built in the constructor,
 * and every method goes through it. Two methods, insertUserUploadItems and markMessagesRead, touch
 * the database right away on the calling thread instead of returning a deferred stream.
 */
package io.velsavio.capture.datastore;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.velsavio.capture.datastore.dao.ProjectDao;
import io.velsavio.capture.datastore.model.AnalyticEventEntity;
import io.velsavio.capture.datastore.model.FeedItemEntity;
import io.velsavio.capture.datastore.model.MessageEntity;
import io.velsavio.capture.datastore.model.ProjectAttachmentEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.datastore.model.UploadMetadataEntity;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.framework.BaseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements LocalDataStore on top of the one Room database file "velsavio.db". Writes returned as
 * Completable or Single do nothing until subscribed. They run on whatever thread subscribes, and
 * run again on every new subscription.
 */
public final class RoomCaptureStore extends BaseObject implements LocalDataStore {

    /**
     * Assigned once in the constructor; each deferred write looks up its DAO through this field
     * only when it is subscribed.
     */
    private final VelsavioDatabase database;

    public RoomCaptureStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Only the migration from 1 to 2 is registered and fallbackToDestructiveMigration is not
        // called, so Room throws when a file's version has no registered path to the current
        // schema, instead of recreating the tables.
        RoomDatabase builtDatabase = Room.databaseBuilder(context, VelsavioDatabase.class, "velsavio.db")
                .addMigrations(AppVersionMigrations.getAppVersionMigration())
                .build();
        // Throws if build returned null, before the cast below is reached.
        Intrinsics.checkExpressionValueIsNotNull(builtDatabase, "Room.databaseBuilder(con\u2026ION_1_2)\n        .build()");
        // build() is typed as RoomDatabase; the cast recovers VelsavioDatabase so its DAO accessors
        // can be called.
        database = (VelsavioDatabase) builtDatabase;
    }

    @Override
    public final Completable insertProject(final ProjectEntity project) {
        // A null project fails here, at call time, before any Completable exists; the same holds
        // for every checkParameterIsNotNull at the top of the other methods.
        Intrinsics.checkParameterIsNotNull(project, "project");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Everything in run executes at subscription time, so the project's attachment and
                // shot lists are read then, and changes made to them in between are what get
                // stored.
                ProjectDao projectDao = database.projectDao();
                List<ProjectAttachmentEntity> attachments = project.getAttachments();
                List<ProjectShotItemEntity> shotItems = project.getShotItems();
                List<ProjectShotItemEntity> savedShotItems;
                // A null shot list stays null for the DAO instead of becoming an empty list.
                if (shotItems != null) {
                    // Only shot items with a non-empty id are stored
                    savedShotItems = new ArrayList<>();
                    for (ProjectShotItemEntity shotItem : shotItems) {
                        // For example, ids "a", "" and "b" keep two items, "a" and "b". A null id
                        // throws NullPointerException here, and the Completable errors before the
                        // DAO is called.
                        if (shotItem.getId().length() > 0) {
                            savedShotItems.add(shotItem);
                        }
                    }
                } else {
                    savedShotItems = null;
                }
                // Attachments are not filtered, and they go to the DAO in the same call as the
                // project and the kept shot items.
                projectDao.insertProject(project, attachments, savedShotItems);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction({\u2026                       })");
        return completable;
    }

    @Override
    public final Maybe<ProjectEntity> findProject(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        // ProjectRowMapper is a raw Function, so the mapped Maybe is raw and reaches the typed
        // return through an unchecked conversion; the mapper runs only if the DAO Maybe emits a
        // row.
        Maybe maybe = database.projectDao().findProject(projectId).map(ProjectRowMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(maybe, "database.projectDao().fi\u2026apper.mapProjection(it) }");
        return maybe;
    }

    @Override
    public final Completable insertUser(final UserEntity user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // The user's project list is read at subscription time and stored in the same DAO
                // call as the user.
                database.userDao().insertUser(user, user.getUserProjects());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction({\u2026                       })");
        return completable;
    }

    @Override
    public final Single<UserEntity> findUser(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Each value the DAO Single emits is converted by UserRowMapper; errors from the DAO pass
        // through without reaching the mapper.
        Single single = database.userDao().observeUser(userId).map(UserRowMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "database.userDao().findB\u2026apper.mapProjection(it) }");
        return single;
    }

    @Override
    public final Flowable<List<ProjectEntity>> findProjects(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Whenever the DAO stream emits, ProjectListMapper runs again on the whole new list.
        Flowable flowable = database.projectDao().observeProjects(userId).map(ProjectListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "database.projectDao()\n  \u2026apper.mapProjection(it) }");
        return flowable;
    }

    @Override
    public final Flowable<List<String>> findProjectIds(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Each emitted label list becomes the list of its text values, and an empty list maps to
        // an empty list.
        Flowable flowable = database.projectDao().loadProjectList(userId).map(ProjectIdListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "database.projectDao().fi\u2026it.map { it.projectId } }");
        return flowable;
    }

    @Override
    public final void insertUserUploadItems(List<UserUploadItemEntity> uploads) {
        Intrinsics.checkParameterIsNotNull(uploads, "uploads");
        // This runs immediately on the calling thread rather than on subscription; the builder
        // does not allow main-thread queries, so calling it from the main thread makes Room throw
        // IllegalStateException.
        database.userUploadDao().insertUploads(uploads);
    }

    @Override
    public final Flowable<UserUploadItemEntity> findUserUpload(String uploadId) {
        Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
        // Only the first element of each emitted list is kept. If the query emits an empty list,
        // FirstUploadMapper throws and the Flowable ends with NoSuchElementException, so callers
        // must expect an error rather than an empty result.
        Flowable flowable = database.userUploadDao().getUploads(uploadId).map(FirstUploadMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "database.userUploadItemD\u2026oadId).map { it.first() }");
        return flowable;
    }

    @Override
    public final Flowable<List<UserUploadItemEntity>> findUserUploads(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Returned exactly as the DAO builds it, with no mapping, so row content and emission
        // timing are whatever that query defines.
        return database.userUploadDao().getPendingUploads(userId);
    }

    @Override
    public final Flowable<List<UserUploadItemEntity>> findUserUploadItems(String userId, String projectId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        return database.userUploadDao().getUploadsByUserAndProject(userId, projectId);
    }

    @Override
    public final Completable updateUserUploadItem(final UserUploadItemEntity upload) {
        Intrinsics.checkParameterIsNotNull(upload, "upload");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.userUploadDao().updateUpload(upload);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026.update(upload)\n        }");
        return completable;
    }

    @Override
    public final Flowable<ProjectShotItemEntity> findProjectShotItem(String shotId) {
        Intrinsics.checkParameterIsNotNull(shotId, "shotId");
        return database.projectDao().getShotItem(shotId);
    }

    @Override
    public final Completable insertUploadMetadata(final UploadMetadataEntity metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.uploadMetadataDao().insertUpload(metadata);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026nsert(metadata)\n        }");
        return completable;
    }

    @Override
    public final Completable updateUploadMetadata(final UploadMetadataEntity metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.uploadMetadataDao().updateUpload(metadata);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026pdate(metadata)\n        }");
        return completable;
    }

    @Override
    public final Completable deleteUploadMetadata(final String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.uploadMetadataDao().deleteUpload(id);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026.deleteById(id)\n        }");
        return completable;
    }

    @Override
    public final Flowable<List<UploadMetadataEntity>> findUploadMetadata(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return database.uploadMetadataDao().observeUploads(userId);
    }

    @Override
    public final Completable deleteAllUploadMetadata() {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Clears only the upload metadata table, while clearAll empties it along with five
                // other tables.
                database.uploadMetadataDao().clearUploads();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026tadataDao().deleteAll() }");
        return completable;
    }

    @Override
    public final Completable clearAll() {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // The six deletes run in this order and no transaction is opened here. If one
                // throws, the tables already cleared stay empty, the rest are left untouched, and
                // the Completable signals the error. Analytic events are not among them.
                database.feedItemDao().deleteAll();
                database.messageDao().clearMessages();
                database.uploadMetadataDao().clearUploads();
                database.userUploadDao().deleteAllUploads();
                database.userDao().clearUsers();
                database.projectDao().clearProjects();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026o().deleteAll()\n        }");
        return completable;
    }

    @Override
    public final Completable insertFeedItem(final FeedItemEntity item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.feedItemDao().insert(item);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026).insertOrReplace(item) }");
        return completable;
    }

    @Override
    public final Completable replaceFeedItems(final List<FeedItemEntity> items, final String projectId) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // The list and the project id reach the DAO together in one call, and an empty
                // list is passed along without a check here.
                database.feedItemDao().replaceForProject(items, projectId);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ction(items, projectId) }");
        return completable;
    }

    @Override
    public final Flowable<FeedItemEntity> findFeedItem(String userId, String itemId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
        return database.feedItemDao().getItem(userId, itemId);
    }

    @Override
    public final Flowable<List<FeedItemEntity>> findFeedItems(String userId, String projectId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        return database.feedItemDao().getItemsForProject(userId, projectId);
    }

    @Override
    public final Completable deleteFeedItem(final String itemId) {
        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.feedItemDao().deleteById(itemId);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ao().deleteById(itemId) }");
        return completable;
    }

    @Override
    public final Completable insertMessage(final MessageEntity message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Recipients and attachments are read from the message at subscription time and
                // stored in the same DAO call as the message.
                database.messageDao().insertMessage(message,
                        message.getRecipients(),
                        message.getAttachments());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction({\u2026                       })");
        return completable;
    }

    @Override
    public final Flowable<List<MessageEntity>> findMessagesById(String messageId) {
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        return database.messageDao().loadMessages(messageId);
    }

    @Override
    public final int markMessagesRead(List<String> messageIds) {
        Intrinsics.checkParameterIsNotNull(messageIds, "messageIds");
        // Runs at once on the calling thread, like insertUserUploadItems, so the same main-thread
        // restriction applies; the returned int is whatever the DAO update returns.
        return database.messageDao().markMessagesRead(messageIds);
    }

    @Override
    public final Flowable<List<MessageEntity>> findMessagesInFeed(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // The fixed string "thread" is passed as the DAO's second argument on every call, and each
        // emitted list goes through ThreadMessageListMapper.
        Flowable flowable = database.messageDao().observeSummaries(userId, "thread").map(ThreadMessageListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "database.messageDao().fi\u2026pProjection(it)\n        }");
        return flowable;
    }

    @Override
    public final Flowable<List<MessageEntity>> findMessagesPage(String userId, String parentId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(parentId, "parentId");
        // MessageListMapper does the same conversion that ThreadMessageListMapper applies in
        // findMessagesInFeed.
        Flowable flowable = database.messageDao().loadSummaries(userId, parentId).map(MessageListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "database.messageDao().fi\u2026apper.mapProjection(it) }");
        return flowable;
    }

    @Override
    public final Single<List<MessageEntity>> observeMessages(String userId, String parentId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(parentId, "parentId");
        // Unlike findMessagesPage, this returns a Single straight from the DAO, so it delivers one
        // result and does not follow later changes.
        return database.messageDao().observeMessages(userId, parentId);
    }

    @Override
    public final Flowable<List<MessageEntity>> findMessagesBySyncStatus(String userId, String syncStatus) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(syncStatus, "syncStatus");
        return database.messageDao().queryMessages(userId, syncStatus);
    }

    @Override
    public final Single<MessageEntity> resolveMessageConflict(final MessageEntity item, final MessageEntity newOne) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(newOne, "newOne");
        // The callable always returns a non-null value, which Single.fromCallable needs in order
        // to emit instead of erroring.
        Single single = Single.fromCallable((Callable) new Callable() {
            @Override
            public final Object call() {
                // newOne is passed first and item second, and the Single then emits item, not
                // newOne. For item A and newOne B, the DAO receives (B, A) and subscribers get A.
                database.messageDao().replaceMessage(newOne, item);
                return item;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026           item\n        }");
        return single;
    }

    @Override
    public final Completable insertAnalyticEvent(final AnalyticEventEntity item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                database.analyticEventDao().insert(item);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026OrReplace(item)\n        }");
        return completable;
    }

    @Override
    public final Completable deleteAnalyticEvents(final List<AnalyticEventEntity> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // With a Unit result, fromCallable acts like fromAction here: Completable discards the
        // returned value, and only completion or an error reaches subscribers.
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public final Object call() {
                // The whole list goes to the DAO in one call, and an empty list is passed along
                // too.
                database.analyticEventDao().deleteAll(items);
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026teAnalyticEvents(items) }");
        return completable;
    }

    @Override
    public final Single<List<AnalyticEventEntity>> getAllAnalyticEvents() {
        // Returned without mapping; as a Single it yields one result per subscription rather than
        // a stream of updates.
        return database.analyticEventDao().getAll();
    }
}
