/*
 * Stores and reads feed items in a Room database. Writes go through one INSERT OR REPLACE adapter
 * and three reusable DELETE statements, each run inside its own transaction; replaceForProject
 * opens an outer transaction so its delete and insert commit or roll back together. Reads bind
 * their arguments once and hand a query callable to RxRoom, which runs it again and emits a fresh
 * result whenever feed_items changes. Dates cross into the table as text through
 * DateTimeConverter, booleans as 1 or 0.
 */
package io.velsavio.capture.datastore.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.velsavio.capture.datastore.DateTimeConverter;
import io.velsavio.capture.datastore.model.FeedItemEntity;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedItemDaoImpl extends FeedItemDao {
  final RoomDatabase __db;

  // Built once; its statement and bind method together map an entity onto the 25 columns of
  // feed_items.
  private final EntityInsertionAdapter __insertionAdapterOfFeedItemEntity;

  // Formats dates on write; reads call the class's static parseDateTime instead of this instance.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // These three DELETE statements are reused across calls; each method acquires one and must
  // release it once done.
  private final SharedSQLiteStatement __deleteByIdStatement;

  private final SharedSQLiteStatement __deleteByProjectStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  // All write statements are set up once here; the read methods build their own query on each call
  // instead.
  public FeedItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedItemEntity = new EntityInsertionAdapter<FeedItemEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets an item that conflicts on a unique or primary key overwrite the
        // stored row instead of failing, so inserting an already stored item updates it.
        return "INSERT OR REPLACE INTO `feed_items`(`id`,`user_id`,`project_id`,`upload_id`,`export_id`,`finalcut_id`,`locale`,`created_date`,`published_date`,`author_user_id`,`author_name`,`author_avatar_url`,`shotlist_title`,`shot_number`,`caption`,`body`,`media_type`,`thumbnail_url`,`preview_url`,`shareable_url`,`streamable_url`,`duration`,`starred`,`starred_count`,`shareable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          FeedItemEntity value) {
        // Positions 1 to 25 follow the column list in createQuery and must change with it. The id
        // here is a string, bound as NULL when absent like the other nullable strings.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        if (value.getUploadId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUploadId());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExportId());
        }
        if (value.getFinalCutId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinalCutId());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocale());
        }
        final String _tmp;
        // Dates are stored as the text formatDateTime returns; when it returns null, the column is
        // left NULL.
        _tmp = __dateTimeConverter.formatDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.formatDateTime(value.getPublishedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getAuthorUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthorUserId());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthorName());
        }
        if (value.getAuthorAvatarUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthorAvatarUrl());
        }
        if (value.getShotListTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShotListTitle());
        }
        // shot_number is a primitive and so is always bound as a number, with no NULL case.
        stmt.bindLong(14, value.getShotNumber());
        if (value.getCaption() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCaption());
        }
        if (value.getBody() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBody());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMediaType());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getThumbnailUrl());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPreviewUrl());
        }
        if (value.getShareableUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShareableUrl());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStreamUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDuration());
        }
        final int _tmp_2;
        // starred and shareable are stored as 1 or 0, since SQLite has no boolean type.
        _tmp_2 = value.getStarred() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        stmt.bindLong(24, value.getStarredCount());
        final int _tmp_3;
        _tmp_3 = value.getShareable() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
      }
    };
    // The statement text is fixed; only the value bound at position 1 changes from call to call.
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_items WHERE id = ?";
        return _query;
      }
    };
    this.__deleteByProjectStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on project_id alone, so the project's rows are removed for every user_id, not
        // only for the user the reads filter by.
        final String _query = "DELETE FROM feed_items WHERE project_id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table, across all users and projects.
        final String _query = "DELETE FROM feed_items";
        return _query;
      }
    };
  }

  @Override
  public void insert(FeedItemEntity feedItem) {
    __db.beginTransaction();
    try {
      // Each write runs in its own transaction; if insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      __insertionAdapterOfFeedItemEntity.insert(feedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<FeedItemEntity> feedItem) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure partway leaves none of it
      // stored; an empty list writes nothing.
      __insertionAdapterOfFeedItemEntity.insert(feedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceForProject(List<FeedItemEntity> items, String projectId) {
    // This outer transaction takes in the ones deleteByProject and insertAll open, as Android
    // SQLite nests them. If insertAll throws, the exception skips setTransactionSuccessful and the
    // delete is rolled back too, so the project is never left emptied.
    __db.beginTransaction();
    try {
      // Items are written as given; nothing checks that each one's project matches projectId.
      super.replaceForProject(items,projectId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String uuid) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    __db.beginTransaction();
    try {
      // A null uuid is bound as NULL, and since id = NULL is never true in SQL, such a call
      // deletes nothing.
      if (uuid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, uuid);
      }
      // The count of deleted rows is discarded, so an id that is not stored is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByProject(String projectId) {
    // Follows the same acquire, bind, execute and release order as deleteById.
    final SupportSQLiteStatement _stmt = __deleteByProjectStatement.acquire();
    __db.beginTransaction();
    try {
      // A null projectId deletes nothing, for the same NULL comparison reason.
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByProjectStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Nothing to bind: the statement's text carries no placeholder.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  // Emits the item with this id for this user, then emits again after each change to feed_items.
  @Override
  public Flowable<FeedItemEntity> getItem(String userId, String uuid) {
    final String _sql = "SELECT * FROM feed_items WHERE user_id = ? AND id = ?";
    // The two arguments are bound once, here, when getItem is called; the same bound statement is
    // reused on every re-run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row, so each run yields null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The table array names what the Flowable watches: any write to feed_items, even to an
    // unrelated row, runs the callable again.
    return RxRoom.createFlowable(__db, new String[]{"feed_items"}, new Callable<FeedItemEntity>() {
      @Override
      public FeedItemEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by column name on each run, so the mapping does not rely on the
          // column order of SELECT *.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
          final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("upload_id");
          final int _cursorIndexOfExportId = _cursor.getColumnIndexOrThrow("export_id");
          final int _cursorIndexOfFinalCutId = _cursor.getColumnIndexOrThrow("finalcut_id");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("published_date");
          final int _cursorIndexOfAuthorUserId = _cursor.getColumnIndexOrThrow("author_user_id");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorAvatarUrl = _cursor.getColumnIndexOrThrow("author_avatar_url");
          final int _cursorIndexOfShotListTitle = _cursor.getColumnIndexOrThrow("shotlist_title");
          final int _cursorIndexOfShotNumber = _cursor.getColumnIndexOrThrow("shot_number");
          final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
          final int _cursorIndexOfPreviewUrl = _cursor.getColumnIndexOrThrow("preview_url");
          final int _cursorIndexOfShareableUrl = _cursor.getColumnIndexOrThrow("shareable_url");
          final int _cursorIndexOfStreamUrl = _cursor.getColumnIndexOrThrow("streamable_url");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfStarred = _cursor.getColumnIndexOrThrow("starred");
          final int _cursorIndexOfStarredCount = _cursor.getColumnIndexOrThrow("starred_count");
          final int _cursorIndexOfShareable = _cursor.getColumnIndexOrThrow("shareable");
          final FeedItemEntity _result;
          // Only the first row is read; the query has no ORDER BY, so if several rows matched the
          // user and id, which one comes first is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpExportId;
            _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            final String _tmpFinalCutId;
            _tmpFinalCutId = _cursor.getString(_cursorIndexOfFinalCutId);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final DateTime _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            // Stored date text is turned back into a DateTime with parseDateTime, the counterpart
            // of the formatDateTime call in bind.
            _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
            final DateTime _tmpPublishedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            _tmpPublishedDate = DateTimeConverter.parseDateTime(_tmp_1);
            final String _tmpAuthorUserId;
            _tmpAuthorUserId = _cursor.getString(_cursorIndexOfAuthorUserId);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpAuthorAvatarUrl;
            _tmpAuthorAvatarUrl = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
            final String _tmpShotListTitle;
            _tmpShotListTitle = _cursor.getString(_cursorIndexOfShotListTitle);
            final int _tmpShotNumber;
            // shot_number and starred_count are read with getInt, matching the numbers bound on
            // write.
            _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber);
            final String _tmpCaption;
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final String _tmpPreviewUrl;
            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            final String _tmpShareableUrl;
            _tmpShareableUrl = _cursor.getString(_cursorIndexOfShareableUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final boolean _tmpStarred;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStarred);
            // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
            _tmpStarred = _tmp_2 != 0;
            final int _tmpStarredCount;
            _tmpStarredCount = _cursor.getInt(_cursorIndexOfStarredCount);
            final boolean _tmpShareable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShareable);
            _tmpShareable = _tmp_3 != 0;
            // Arguments follow the FeedItemEntity constructor's order; the cursor's column order
            // does not matter here.
            _result = new FeedItemEntity(_tmpId,_tmpUserId,_tmpProjectId,_tmpUploadId,_tmpExportId,_tmpFinalCutId,_tmpLocale,_tmpCreatedDate,_tmpPublishedDate,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorAvatarUrl,_tmpShotListTitle,_tmpShotNumber,_tmpCaption,_tmpBody,_tmpMediaType,_tmpThumbnailUrl,_tmpPreviewUrl,_tmpShareableUrl,_tmpStreamUrl,_tmpDuration,_tmpStarred,_tmpStarredCount,_tmpShareable);
          } else {
            // No matching row gives null rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading the row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one user's items for a project, ordered by published_date descending, and emits again
  // after each change to feed_items.
  @Override
  public Flowable<List<FeedItemEntity>> getItemsForProject(String userId, String projectId) {
    // Sorts on the stored text of published_date, descending; SQLite ranks NULL below any text, so
    // items without a published date come last.
    final String _sql = "SELECT * FROM feed_items WHERE user_id = ? AND project_id = ? ORDER BY published_date DESC";
    // Both placeholders are bound once, here, and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId or projectId binds NULL, which matches no row, so the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Each change to feed_items re-runs the full query and emits the whole list again, not just
    // the rows that changed.
    return RxRoom.createFlowable(__db, new String[]{"feed_items"}, new Callable<List<FeedItemEntity>>() {
      @Override
      public List<FeedItemEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
          final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("upload_id");
          final int _cursorIndexOfExportId = _cursor.getColumnIndexOrThrow("export_id");
          final int _cursorIndexOfFinalCutId = _cursor.getColumnIndexOrThrow("finalcut_id");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("published_date");
          final int _cursorIndexOfAuthorUserId = _cursor.getColumnIndexOrThrow("author_user_id");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorAvatarUrl = _cursor.getColumnIndexOrThrow("author_avatar_url");
          final int _cursorIndexOfShotListTitle = _cursor.getColumnIndexOrThrow("shotlist_title");
          final int _cursorIndexOfShotNumber = _cursor.getColumnIndexOrThrow("shot_number");
          final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
          final int _cursorIndexOfPreviewUrl = _cursor.getColumnIndexOrThrow("preview_url");
          final int _cursorIndexOfShareableUrl = _cursor.getColumnIndexOrThrow("shareable_url");
          final int _cursorIndexOfStreamUrl = _cursor.getColumnIndexOrThrow("streamable_url");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfStarred = _cursor.getColumnIndexOrThrow("starred");
          final int _cursorIndexOfStarredCount = _cursor.getColumnIndexOrThrow("starred_count");
          final int _cursorIndexOfShareable = _cursor.getColumnIndexOrThrow("shareable");
          // Presized to the row count; when nothing matches, an empty list is returned rather than
          // null.
          final List<FeedItemEntity> _result = new ArrayList<FeedItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedItemEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpExportId;
            _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            final String _tmpFinalCutId;
            _tmpFinalCutId = _cursor.getString(_cursorIndexOfFinalCutId);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final DateTime _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
            final DateTime _tmpPublishedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            _tmpPublishedDate = DateTimeConverter.parseDateTime(_tmp_1);
            final String _tmpAuthorUserId;
            _tmpAuthorUserId = _cursor.getString(_cursorIndexOfAuthorUserId);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpAuthorAvatarUrl;
            _tmpAuthorAvatarUrl = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
            final String _tmpShotListTitle;
            _tmpShotListTitle = _cursor.getString(_cursorIndexOfShotListTitle);
            final int _tmpShotNumber;
            _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber);
            final String _tmpCaption;
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpMediaType;
            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final String _tmpPreviewUrl;
            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            final String _tmpShareableUrl;
            _tmpShareableUrl = _cursor.getString(_cursorIndexOfShareableUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final boolean _tmpStarred;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_2 != 0;
            final int _tmpStarredCount;
            _tmpStarredCount = _cursor.getInt(_cursorIndexOfStarredCount);
            final boolean _tmpShareable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShareable);
            _tmpShareable = _tmp_3 != 0;
            // Each row becomes a new entity, built from the values read above in constructor
            // order.
            _item = new FeedItemEntity(_tmpId,_tmpUserId,_tmpProjectId,_tmpUploadId,_tmpExportId,_tmpFinalCutId,_tmpLocale,_tmpCreatedDate,_tmpPublishedDate,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorAvatarUrl,_tmpShotListTitle,_tmpShotNumber,_tmpCaption,_tmpBody,_tmpMediaType,_tmpThumbnailUrl,_tmpPreviewUrl,_tmpShareableUrl,_tmpStreamUrl,_tmpDuration,_tmpStarred,_tmpStarredCount,_tmpShareable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
