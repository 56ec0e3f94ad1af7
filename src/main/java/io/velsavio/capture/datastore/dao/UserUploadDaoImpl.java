/*
 * Stores and reads UserUploadItemEntity rows in the SQLite table user_uploads through Room. The
 * constructor prepares an insert adapter, an update adapter and three reusable delete statements
 * over one RoomDatabase, and all three write methods run their work inside a begin/success/end
 * transaction. Each of the three read methods binds its arguments into a pooled RoomSQLiteQuery
 * and returns a Flowable. That Flowable re-runs the same bound query when user_uploads is
 * invalidated, turning each cursor row into an entity the same way. The created_at column is
 * written as a string by the converter instance and parsed back with the static
 * DateTimeConverter.parseDateTime.
 */
package io.velsavio.capture.datastore.dao;

import android.database.Cursor;

import io.reactivex.Flowable;
import io.velsavio.capture.datastore.DateTimeConverter;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no mutable fields of its own; the adapters and statements are created once in the
 * constructor and reused by every call on this instance.
 */
public final class UserUploadDaoImpl implements UserUploadDao {
    /**
     * Every adapter, statement and query in this class is bound to this database, and the
     * Flowables read from it through UserUploadDaoImpl.this.database each time they re-query.
     */
    final android.arch.persistence.room.RoomDatabase database;
    /**
     * Writes whole entities with INSERT OR REPLACE; its bind callback fills placeholders 1 to 20
     * in the same order as the column list in its query.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter insertAdapter;
    /**
     * Rewrites all twenty columns of the row matched on user_id, project_id, shot_id and
     * upload_id.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Holds a DELETE with one placeholder, for user_id.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement deleteByUserStatement;
    /**
     * Holds a DELETE with two placeholders, user_id then project_id, both of which must match for
     * a row to go.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement deleteByUserAndProjectStatement;
    /**
     * Holds a DELETE without placeholders; deleteAllUploads acquires and releases it around each
     * run.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement deleteAllStatement;

    /**
     * One converter shared by both bind callbacks to turn the upload date into the string stored
     * in created_at; reads do not use this instance but the static parseDateTime.
     */
    final DateTimeConverter converter = new DateTimeConverter();

    /**
     * Only builds the adapters and statements; no SQL runs here, since each one produces its query
     * text when it is first needed.
     */
    public UserUploadDaoImpl(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new android.arch.persistence.room.EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that would break a uniqueness constraint on user_uploads
                // is deleted by SQLite and the new row is inserted in its place, so inserting the
                // same upload twice leaves one row holding the later values.
                return "INSERT OR REPLACE INTO `user_uploads`(`user_id`,`project_id`,`shot_id`,`shotNumber`,`upload_id`,`media_type`,`created_at`,`status`,`title`,`shotlist_title`,`caption`,`latitude`,`longitude`,`visible`,`thumbnail_url`,`preview_url`,`shareable_url`,`stream_url`,`video_url`,`editable_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(android.arch.persistence.db.SupportSQLiteStatement statement, Object value) {
                // The adapter passes each element as Object, so the cast throws ClassCastException
                // if anything other than a UserUploadItemEntity reaches it.
                UserUploadItemEntity item = (UserUploadItemEntity) value;
                // Each nullable string is checked first, because a null goes in as SQL NULL
                // through bindNull rather than through bindString.
                if (item.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.getUserId());
                }
                if (item.getProjectId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getProjectId());
                }
                if (item.getShotId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getShotId());
                }
                // shotNumber, latitude, longitude and the visible flag are primitives, so they are
                // bound directly with no null check.
                statement.bindLong(4, item.getShotNumber());
                if (item.getUploadId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getUploadId());
                }
                if (item.getMediaType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getMediaType());
                }
                // The converter decides the stored text; a null result, checked just below, leaves
                // created_at NULL.
                String _tmp = UserUploadDaoImpl.this.converter.formatDateTime(item.getUploadDate());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (item.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getStatus());
                }
                if (item.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.getTitle());
                }
                if (item.getShotListTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, item.getShotListTitle());
                }
                if (item.getCaption() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getCaption());
                }
                // Coordinates are written with bindDouble here, while the readers fetch them with
                // getFloat and pass floats to the entity constructor.
                statement.bindDouble(12, item.getLatitude());
                statement.bindDouble(13, item.getLongitude());
                // The flag is stored as an integer: true becomes 1 and false becomes 0, which the
                // readers turn back into a boolean by testing for non-zero.
                statement.bindLong(14, (long) (item.getVisibleInFeed() ? 1 : 0));
                if (item.getThumbnailUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, item.getThumbnailUrl());
                }
                if (item.getPreviewUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, item.getPreviewUrl());
                }
                if (item.getShareableUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getShareableUrl());
                }
                if (item.getStreamUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, item.getStreamUrl());
                }
                if (item.getVideoUrl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, item.getVideoUrl());
                }
                if (item.getEditableUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.getEditableUrl());
                }
            }
        };
        // Used by updateUpload through handle(), which binds a single entity and runs this
        // statement once.
        this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // UPDATE OR FAIL aborts the statement with an error on a constraint conflict. The
                // four key columns appear in both SET and WHERE, filled from the same item, so a
                // matched row keeps its key values. An item whose keys match no row changes
                // nothing and raises no error.
                return "UPDATE OR FAIL `user_uploads` SET `user_id` = ?,`project_id` = ?,`shot_id` = ?,`shotNumber` = ?,`upload_id` = ?,`media_type` = ?,`created_at` = ?,`status` = ?,`title` = ?,`shotlist_title` = ?,`caption` = ?,`latitude` = ?,`longitude` = ?,`visible` = ?,`thumbnail_url` = ?,`preview_url` = ?,`shareable_url` = ?,`stream_url` = ?,`video_url` = ?,`editable_url` = ? WHERE `user_id` = ? AND `project_id` = ? AND `shot_id` = ? AND `upload_id` = ?";
            }

            @Override
            public final void bind(android.arch.persistence.db.SupportSQLiteStatement statement, Object value) {
                // Placeholders 1 to 20 repeat the insert binding exactly, and 21 to 24 then bind
                // the WHERE keys.
                UserUploadItemEntity item = (UserUploadItemEntity) value;
                if (item.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.getUserId());
                }
                if (item.getProjectId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getProjectId());
                }
                if (item.getShotId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getShotId());
                }
                statement.bindLong(4, item.getShotNumber());
                if (item.getUploadId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getUploadId());
                }
                if (item.getMediaType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getMediaType());
                }
                // Same created_at conversion as the insert path, so an update stores the date in
                // the same text form as an insert.
                String _tmp = UserUploadDaoImpl.this.converter.formatDateTime(item.getUploadDate());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (item.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getStatus());
                }
                if (item.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.getTitle());
                }
                if (item.getShotListTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, item.getShotListTitle());
                }
                if (item.getCaption() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getCaption());
                }
                statement.bindDouble(12, item.getLatitude());
                statement.bindDouble(13, item.getLongitude());
                statement.bindLong(14, (long) (item.getVisibleInFeed() ? 1 : 0));
                if (item.getThumbnailUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, item.getThumbnailUrl());
                }
                if (item.getPreviewUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, item.getPreviewUrl());
                }
                if (item.getShareableUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getShareableUrl());
                }
                if (item.getStreamUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, item.getStreamUrl());
                }
                if (item.getVideoUrl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, item.getVideoUrl());
                }
                if (item.getEditableUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.getEditableUrl());
                }
                // From here on the four keys are bound again for the WHERE clause in the order
                // user_id, project_id, shot_id, upload_id. A null key binds NULL, and since `=
                // NULL` is never true in SQL, such an item updates no row.
                if (item.getUserId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.getUserId());
                }
                if (item.getProjectId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.getProjectId());
                }
                if (item.getShotId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, item.getShotId());
                }
                if (item.getUploadId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, item.getUploadId());
                }
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and hands the same statement out through
        // acquire(), so each use must be paired with release().
        this.deleteByUserStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM user_uploads WHERE user_id = ?";
            }
        };
        // The two placeholders are numbered in the order they appear in the text: 1 for user_id, 2
        // for project_id.
        this.deleteByUserAndProjectStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM user_uploads WHERE user_id = ? AND project_id = ?";
            }
        };
        // Without a WHERE clause this empties the table, and the Flowables from the read methods
        // then re-query and emit empty lists.
        this.deleteAllStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM user_uploads";
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so a failure on any element rolls back the rows
     * already inserted from the same list. An empty list starts and commits a transaction that
     * writes nothing.
     */
    @Override
    public final void insertUploads(List<UserUploadItemEntity> uploads) {
        // setTransactionSuccessful() is reached only when the batch completes without throwing,
        // while endTransaction() runs in every case.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(uploads);
            // Marking success after insert means endTransaction commits; if insert throws, this
            // line is skipped and endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The adapter's handle() binds the single entity and runs the UPDATE OR FAIL statement once;
     * its row count is not returned to the caller.
     */
    @Override
    public final void updateUpload(UserUploadItemEntity upload) {
        this.database.beginTransaction();
        try {
            // A constraint conflict makes UPDATE OR FAIL throw here, so the transaction is ended
            // without success and rolled back.
            this.updateAdapter.handle(upload);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAllUploads() {
        // stmt is taken before the try so that the finally block can reach it. There it is passed
        // back to deleteAllStatement after endTransaction() has run, whether or not
        // executeUpdateDelete() throws. The
        // statement has no WHERE clause, so it covers every row in user_uploads.
        android.arch.persistence.db.SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Each call acquires its own query object and binds uploadId once; the returned Flowable
     * re-runs that same bound query every time it re-queries.
     */
    @Override
    public final Flowable<List<UserUploadItemEntity>> getUploads(String uploadId) {
        // acquire takes a pooled RoomSQLiteQuery sized for one argument; it is handed back to the
        // pool by release() in finalize below.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM user_uploads WHERE upload_id = ?", 1);
        // A null uploadId yields the condition `upload_id = NULL`, which is never true in SQL, so
        // the Flowable emits empty lists.
        if (uploadId == null) {
            // binding type 1 marks the argument as NULL
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uploadId);
        }
        // RxRoom emits the callable's result when subscribed and again each time Room reports a
        // change to any listed table. Listing only user_uploads means writes to other tables never
        // trigger a re-query.
        return android.arch.persistence.room.RxRoom.createFlowable(this.database, new String[]{"user_uploads"}, new Callable<List<UserUploadItemEntity>>() {
            @Override
            public final List<UserUploadItemEntity> call() throws Exception {
                return readUploads();
            }

            // Runs on every emission: it opens a fresh cursor over the bound query, reads every
            // row and builds a new list each time.
            private List<UserUploadItemEntity> readUploads() throws Exception {
                Cursor _cursor = UserUploadDaoImpl.this.database.query(_statement);
                try {
                    // Column positions are looked up by name once per query rather than per row;
                    // getColumnIndexOrThrow throws if a column is missing from the result, so
                    // renaming a column in SQL requires the same name here.
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
                    int _cursorIndexOfShotId = _cursor.getColumnIndexOrThrow("shot_id");
                    int _cursorIndexOfShotNumber = _cursor.getColumnIndexOrThrow("shotNumber");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("upload_id");
                    int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
                    int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("created_at");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfShotListTitle = _cursor.getColumnIndexOrThrow("shotlist_title");
                    int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
                    int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
                    int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
                    int _cursorIndexOfVisibleInFeed = _cursor.getColumnIndexOrThrow("visible");
                    int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
                    int _cursorIndexOfPreviewUrl = _cursor.getColumnIndexOrThrow("preview_url");
                    int _cursorIndexOfShareableUrl = _cursor.getColumnIndexOrThrow("shareable_url");
                    int _cursorIndexOfStreamUrl = _cursor.getColumnIndexOrThrow("stream_url");
                    int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
                    int _cursorIndexOfEditableUrl = _cursor.getColumnIndexOrThrow("editable_url");
                    // The list is pre-sized to the cursor's row count; a query with no matching
                    // rows gives an empty list rather than null.
                    List<UserUploadItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        String _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                        String _tmpShotId = _cursor.getString(_cursorIndexOfShotId);
                        int _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber);
                        String _tmpUploadId = _cursor.getString(_cursorIndexOfId);
                        String _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        // The static parser turns the stored created_at text back into a Joda
                        // DateTime for the entity.
                        org.joda.time.DateTime _tmpUploadDate = DateTimeConverter.parseDateTime(_cursor.getString(_cursorIndexOfUploadDate));
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpShotlistTitle = _cursor.getString(_cursorIndexOfShotListTitle);
                        String _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                        float _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                        float _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                        // Any non-zero stored value reads as true; 0 reads as false, matching the
                        // 1/0 written by the bind callbacks.
                        boolean _tmpVisibleInFeed = _cursor.getInt(_cursorIndexOfVisibleInFeed) != 0;
                        String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        String _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        String _tmpShareableUrl = _cursor.getString(_cursorIndexOfShareableUrl);
                        String _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                        String _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        // Arguments follow the constructor's parameter order, the same order as
                        // the placeholder numbering in the insert binding. editable_url is read
                        // inline as the twentieth argument.
                        _result.add(new UserUploadItemEntity(_tmpUserId, _tmpProjectId, _tmpShotId, _tmpShotNumber, _tmpUploadId, _tmpMediaType, _tmpUploadDate, _tmpStatus, _tmpTitle, _tmpShotlistTitle, _tmpCaption, _tmpLatitude, _tmpLongitude, _tmpVisibleInFeed, _tmpThumbnailUrl, _tmpPreviewUrl, _tmpShareableUrl, _tmpStreamUrl, _tmpVideoUrl, _cursor.getString(_cursorIndexOfEditableUrl)));
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally so that a parse error or missing column
                    // still releases it before the exception reaches RxRoom.
                    _cursor.close();
                }
            }

            // The pooled query has to outlive every re-query the Flowable performs, so it goes
            // back to the pool only when this callable is garbage collected.
            @Override
            protected final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Filters on user_id alone, so the list holds every row whose user_id matches the argument;
     * the row mapping is identical to getUploads.
     */
    @Override
    public final Flowable<List<UserUploadItemEntity>> getPendingUploads(String userId) {
        // One argument slot, bound to userId just below; the query object stays bound to that
        // value for the life of the returned Flowable.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM user_uploads WHERE user_id = ?", 1);
        // A null userId becomes `user_id = NULL`, which matches no rows, so the stream emits empty
        // lists.
        if (userId == null) {
            // binding type 1 marks the argument as NULL
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Re-queries on any change to user_uploads, including changes to rows of other users, so
        // subscribers may receive an unchanged list again.
        return android.arch.persistence.room.RxRoom.createFlowable(this.database, new String[]{"user_uploads"}, new Callable<List<UserUploadItemEntity>>() {
            @Override
            public final List<UserUploadItemEntity> call() throws Exception {
                return readUploads();
            }

            private List<UserUploadItemEntity> readUploads() throws Exception {
                // A fresh cursor per emission; column lookup, row mapping and closing follow
                // exactly the steps used in getUploads.
                Cursor _cursor = UserUploadDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
                    int _cursorIndexOfShotId = _cursor.getColumnIndexOrThrow("shot_id");
                    int _cursorIndexOfShotNumber = _cursor.getColumnIndexOrThrow("shotNumber");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("upload_id");
                    int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
                    int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("created_at");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfShotListTitle = _cursor.getColumnIndexOrThrow("shotlist_title");
                    int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
                    int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
                    int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
                    int _cursorIndexOfVisibleInFeed = _cursor.getColumnIndexOrThrow("visible");
                    int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
                    int _cursorIndexOfPreviewUrl = _cursor.getColumnIndexOrThrow("preview_url");
                    int _cursorIndexOfShareableUrl = _cursor.getColumnIndexOrThrow("shareable_url");
                    int _cursorIndexOfStreamUrl = _cursor.getColumnIndexOrThrow("stream_url");
                    int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
                    int _cursorIndexOfEditableUrl = _cursor.getColumnIndexOrThrow("editable_url");
                    // Sized by getCount, so a user with no rows gets an empty list.
                    List<UserUploadItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        String _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                        String _tmpShotId = _cursor.getString(_cursorIndexOfShotId);
                        int _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber);
                        String _tmpUploadId = _cursor.getString(_cursorIndexOfId);
                        String _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        org.joda.time.DateTime _tmpUploadDate = DateTimeConverter.parseDateTime(_cursor.getString(_cursorIndexOfUploadDate));
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpShotlistTitle = _cursor.getString(_cursorIndexOfShotListTitle);
                        String _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                        float _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                        float _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                        boolean _tmpVisibleInFeed = _cursor.getInt(_cursorIndexOfVisibleInFeed) != 0;
                        String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        String _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        String _tmpShareableUrl = _cursor.getString(_cursorIndexOfShareableUrl);
                        String _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                        String _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        _result.add(new UserUploadItemEntity(_tmpUserId, _tmpProjectId, _tmpShotId, _tmpShotNumber, _tmpUploadId, _tmpMediaType, _tmpUploadDate, _tmpStatus, _tmpTitle, _tmpShotlistTitle, _tmpCaption, _tmpLatitude, _tmpLongitude, _tmpVisibleInFeed, _tmpThumbnailUrl, _tmpPreviewUrl, _tmpShareableUrl, _tmpStreamUrl, _tmpVideoUrl, _cursor.getString(_cursorIndexOfEditableUrl)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // Returns the pooled query only once the callable is collected, since every
                // re-query still needs it.
                _statement.release();
            }
        });
    }

    /**
     * A row is returned only when both user_id and project_id match; each argument is bound once
     * and reused on every re-query.
     */
    @Override
    public final Flowable<List<UserUploadItemEntity>> getUploadsByUserAndProject(String userId, String projectId) {
        // Two argument slots, numbered in query order: 1 for user_id and 2 for project_id.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM user_uploads WHERE user_id = ? AND project_id = ?", 2);
        if (userId == null) {
            // binding type 1 marks the argument as NULL
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // A null projectId binds NULL to `project_id = ?`, which matches nothing, so the list is
        // empty even when userId matches rows.
        if (projectId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, projectId);
        }
        // Uses the same table list as the other readers, so any write to user_uploads makes this
        // Flowable re-query.
        return android.arch.persistence.room.RxRoom.createFlowable(this.database, new String[]{"user_uploads"}, new Callable<List<UserUploadItemEntity>>() {
            @Override
            public final List<UserUploadItemEntity> call() throws Exception {
                return readUploads();
            }

            private List<UserUploadItemEntity> readUploads() throws Exception {
                Cursor _cursor = UserUploadDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
                    int _cursorIndexOfShotId = _cursor.getColumnIndexOrThrow("shot_id");
                    int _cursorIndexOfShotNumber = _cursor.getColumnIndexOrThrow("shotNumber");
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("upload_id");
                    int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
                    int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("created_at");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfShotListTitle = _cursor.getColumnIndexOrThrow("shotlist_title");
                    int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
                    int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
                    int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
                    int _cursorIndexOfVisibleInFeed = _cursor.getColumnIndexOrThrow("visible");
                    int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
                    int _cursorIndexOfPreviewUrl = _cursor.getColumnIndexOrThrow("preview_url");
                    int _cursorIndexOfShareableUrl = _cursor.getColumnIndexOrThrow("shareable_url");
                    int _cursorIndexOfStreamUrl = _cursor.getColumnIndexOrThrow("stream_url");
                    int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("video_url");
                    int _cursorIndexOfEditableUrl = _cursor.getColumnIndexOrThrow("editable_url");
                    // Pre-sized to the row count; no matching row gives an empty list.
                    List<UserUploadItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        String _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                        String _tmpShotId = _cursor.getString(_cursorIndexOfShotId);
                        int _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber);
                        String _tmpUploadId = _cursor.getString(_cursorIndexOfId);
                        String _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        org.joda.time.DateTime _tmpUploadDate = DateTimeConverter.parseDateTime(_cursor.getString(_cursorIndexOfUploadDate));
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpShotlistTitle = _cursor.getString(_cursorIndexOfShotListTitle);
                        String _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                        float _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                        float _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                        // Non-zero means visible, the same 1/0 decoding used by the other two
                        // readers.
                        boolean _tmpVisibleInFeed = _cursor.getInt(_cursorIndexOfVisibleInFeed) != 0;
                        String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        String _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        String _tmpShareableUrl = _cursor.getString(_cursorIndexOfShareableUrl);
                        String _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                        String _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        // Constructor arguments follow the same order as the other readers, so a
                        // change to the entity's constructor must be made in all three places.
                        _result.add(new UserUploadItemEntity(_tmpUserId, _tmpProjectId, _tmpShotId, _tmpShotNumber, _tmpUploadId, _tmpMediaType, _tmpUploadDate, _tmpStatus, _tmpTitle, _tmpShotlistTitle, _tmpCaption, _tmpLatitude, _tmpLongitude, _tmpVisibleInFeed, _tmpThumbnailUrl, _tmpPreviewUrl, _tmpShareableUrl, _tmpStreamUrl, _tmpVideoUrl, _cursor.getString(_cursorIndexOfEditableUrl)));
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    _cursor.close();
                }
            }

            // Hands the two-argument query back to the pool only when this callable is garbage
            // collected.
            @Override
            protected final void finalize() {
                _statement.release();
            }
        });
    }
}
