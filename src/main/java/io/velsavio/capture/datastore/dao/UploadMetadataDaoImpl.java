/*
 * Stores upload records in the upload_metadata table through Room, mapping each
 * UploadMetadataEntity field to one of 24 columns in a fixed order. Insert, update, delete-by-id
 * and delete-all each run in a transaction of their own, which is committed only when
 * setTransactionSuccessful is reached; endTransaction in the finally block rolls back the
 * transaction otherwise. Reads return a Flowable that runs the SELECT again whenever Room marks
 * upload_metadata as changed, and each run builds fresh entities from the cursor by column name.
 * The placeholder order in each SQL string must match the bind order in its adapter.
 */
package io.velsavio.capture.datastore.dao;

import android.database.Cursor;

import io.reactivex.Flowable;
import io.velsavio.capture.datastore.DateTimeConverter;
import io.velsavio.capture.datastore.model.UploadMetadataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UploadMetadataDaoImpl implements UploadMetadataDao {
   /**
    * The one Room database against which every adapter, statement and read query here is created,
    * and which owns the transactions opened by the write methods.
    */
   final android.arch.persistence.room.RoomDatabase database;

   /**
    * Holds the INSERT OR FAIL statement: if a constraint is violated, the insert throws instead of
    * replacing an existing row.
    */
   private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

   /**
    * Rewrites all 24 columns of the row that the entity's own id selects.
    */
   private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;

   /**
    * Like deleteAllStatement, it is a reusable compiled statement that must be taken with
    * acquire() and handed back with release() around each use.
    */
   private final android.arch.persistence.room.SharedSQLiteStatement deleteUploadStatement;

   private final android.arch.persistence.room.SharedSQLiteStatement deleteAllStatement;

    /**
     * Used only when writing created_at; the read path calls the static
     * DateTimeConverter.parseDateTime instead.
     */
    final DateTimeConverter dateConverter = new DateTimeConverter();

   /**
    * Only pairs the SQL text with its binding code. Nothing runs against the database until a
    * method below uses one of these objects.
    */
   public UploadMetadataDaoImpl(android.arch.persistence.room.RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // The column list fixes the placeholder numbering: id is ?1, created_at is ?3 and
            // push_token is ?24, and bind() below must use exactly these indices.
            return "INSERT OR FAIL INTO `upload_metadata`(`id`,`status`,`created_at`,`project_id`,`shot_id`,`user_id`,`shot_number`,`shot_list_title`,`caption`,`media_type`,`local_path`,`upload_id`,`upload_url`,`upload_size`,`upload_mime_type`,`filename`,`file_key`,`latitude`,`longitude`,`device`,`device_model`,`device_version`,`app_version`,`push_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Object entity) {
            // The cast throws ClassCastException for any object other than an
            // UploadMetadataEntity.
            UploadMetadataEntity value = (UploadMetadataEntity) entity;
            // Each String field goes through bindNull when it is null, because bindString does not
            // accept null, so a missing value is stored as SQL NULL.
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }

            // status, shot number and upload size are primitives that are bound directly with no
            // null branch; observeUploads reads them back with getInt and getLong.
            stmt.bindLong(2, value.getStatus());
            final String _tmp;
            // createdAt is first turned into text by the converter. A null result is stored as
            // NULL, and any other result as the string that parseDateTime later reads.
            _tmp = dateConverter.formatDateTime(value.getCreatedAt());
            if (_tmp == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp);
            }
            if (value.getProjectId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getProjectId());
            }
            if (value.getShotId() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getShotId());
            }
            if (value.getUserId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getUserId());
            }
            stmt.bindLong(7, value.getShotNumber());
            if (value.getShotListTitle() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getShotListTitle());
            }
            if (value.getCaption() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getCaption());
            }
            if (value.getMediaType() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getMediaType());
            }
            if (value.getLocalPath() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getLocalPath());
            }
            if (value.getUploadId() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getUploadId());
            }
            if (value.getUploadUrl() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.getUploadUrl());
            }
            stmt.bindLong(14, value.getUploadSize());
            if (value.getUploadMimeType() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getUploadMimeType());
            }
            if (value.getFileName() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.getFileName());
            }
            if (value.getFileKey() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.getFileKey());
            }
            // Latitude and longitude are stored as floating-point values with no null branch.
            stmt.bindDouble(18, value.getLatitude());
            stmt.bindDouble(19, value.getLongitude());
            if (value.getDevice() == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, value.getDevice());
            }
            if (value.getDeviceModel() == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, value.getDeviceModel());
            }
            if (value.getDeviceVersion() == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, value.getDeviceVersion());
            }
            if (value.getAppVersion() == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindString(23, value.getAppVersion());
            }
            if (value.getPushToken() == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindString(24, value.getPushToken());
            }
         }
      };
      this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter(database) {
         @Override
         public String createQuery() {
            // There are 25 placeholders. ?1 to ?24 set the columns in the same order as the
            // insert, and ?25 is the WHERE key. Both come from getId(), so an entity with id "a"
            // rewrites row "a" in place and leaves its id as it was. When no row has that id,
            // nothing changes and no error is raised.
            return "UPDATE OR ABORT `upload_metadata` SET `id` = ?,`status` = ?,`created_at` = ?,`project_id` = ?,`shot_id` = ?,`user_id` = ?,`shot_number` = ?,`shot_list_title` = ?,`caption` = ?,`media_type` = ?,`local_path` = ?,`upload_id` = ?,`upload_url` = ?,`upload_size` = ?,`upload_mime_type` = ?,`filename` = ?,`file_key` = ?,`latitude` = ?,`longitude` = ?,`device` = ?,`device_model` = ?,`device_version` = ?,`app_version` = ?,`push_token` = ? WHERE `id` = ?";
         }

         // Apart from the extra 25th binding at the end, the bindings repeat the insert adapter's
         // bindings index for index.
         @Override
         public final void bind(android.arch.persistence.db.SupportSQLiteStatement stmt,
                              Object entity) {
            UploadMetadataEntity value = (UploadMetadataEntity) entity;
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }

            stmt.bindLong(2, value.getStatus());
            final String _tmp;
            _tmp = dateConverter.formatDateTime(value.getCreatedAt());
            if (_tmp == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp);
            }
            if (value.getProjectId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getProjectId());
            }
            if (value.getShotId() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getShotId());
            }
            if (value.getUserId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getUserId());
            }
            stmt.bindLong(7, value.getShotNumber());
            if (value.getShotListTitle() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getShotListTitle());
            }
            if (value.getCaption() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getCaption());
            }
            if (value.getMediaType() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getMediaType());
            }
            if (value.getLocalPath() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getLocalPath());
            }
            if (value.getUploadId() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getUploadId());
            }
            if (value.getUploadUrl() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.getUploadUrl());
            }
            stmt.bindLong(14, value.getUploadSize());
            if (value.getUploadMimeType() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getUploadMimeType());
            }
            if (value.getFileName() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.getFileName());
            }
            if (value.getFileKey() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.getFileKey());
            }
            stmt.bindDouble(18, value.getLatitude());
            stmt.bindDouble(19, value.getLongitude());
            if (value.getDevice() == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, value.getDevice());
            }
            if (value.getDeviceModel() == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, value.getDeviceModel());
            }
            if (value.getDeviceVersion() == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, value.getDeviceVersion());
            }
            if (value.getAppVersion() == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindString(23, value.getAppVersion());
            }
            if (value.getPushToken() == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindString(24, value.getPushToken());
            }
            // Binds the lookup key for the WHERE clause. A null id binds NULL, and `id = NULL` is
            // never true in SQL, so such an update matches no row.
            if (value.getId() == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindString(25, value.getId());
            }
         }

      };
      this.deleteUploadStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM upload_metadata WHERE id = ?";
         }
      };
      this.deleteAllStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM upload_metadata";
         }
      };
   }

   @Override
   public void insertUpload(UploadMetadataEntity uploadMetadataEntity) {
      // Exceptions from the adapter reach the caller after endTransaction() has run.
      database.beginTransaction();
      try {
         insertionAdapter.insert(uploadMetadataEntity);
         // Reached only if insert() returned. An exception skips this line, and endTransaction
         // then rolls the insert back.
         database.setTransactionSuccessful();
      }
      finally {
         database.endTransaction();
      }
   }


   @Override
   public void updateUpload(UploadMetadataEntity uploadMetadataEntity) {
      this.database.beginTransaction();
      try {
         // handle() runs the UPDATE. Its count of changed rows is not returned to the caller, so a
         // missing row is indistinguishable from a successful update.
         this.updateAdapter.handle(uploadMetadataEntity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }


   @Override
   public void deleteUpload(String id) {
      // The statement is taken before beginTransaction() and handed back to deleteUploadStatement
      // in the finally
      // block, on success or failure alike.
      android.arch.persistence.db.SupportSQLiteStatement stmt = this.deleteUploadStatement.acquire();
      this.database.beginTransaction();
      try {
         // A null id binds NULL, and `id = NULL` matches no row, so deleteUpload(null) deletes
         // nothing and succeeds.
         if (id == null) {
            stmt.bindNull(1);
         } else {
            stmt.bindString(1, id);
         }
         // The number of deleted rows is discarded, so deleting an id that is not present is not
         // an error.
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Runs after endTransaction, on success or failure, so that the next call can acquire the
         // same compiled statement again.
         this.deleteUploadStatement.release(stmt);
      }
   }

   /**
    * Removes every row in upload_metadata for all users, because the statement has no WHERE
    * clause.
    */
   @Override
   public void clearUploads() {
      // Follows the same acquire, transaction and release order as deleteUpload.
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

   @Override
   public Flowable<List<UploadMetadataEntity>> observeUploads(String userId) {
      // Takes a pooled query object with one argument slot. A null userId binds NULL, which
      // matches no row, so the stream then emits empty lists. ORDER BY created_at sorts the text
      // that formatDateTime stored, not a parsed date.
      final android.arch.persistence.room.RoomSQLiteQuery query = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM upload_metadata WHERE user_id = ? ORDER BY created_at", 1);
      if (userId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, userId);
      }

      // RxRoom runs the callable when a subscriber arrives, and again each time Room reports a
      // change to upload_metadata. Writes made by this class count as changes, so inserting,
      // updating or deleting an upload makes the stream emit a fresh full list.
      return android.arch.persistence.room.RxRoom.createFlowable(database, new String[]{"upload_metadata"}, new Callable<List<UploadMetadataEntity>>() {
         @Override
         public List<UploadMetadataEntity> call() throws Exception {
            // The same bound query is run again on every emission. The cursor is new on each run,
            // and the finally block closes it even if mapping a row throws.
            final Cursor _cursor = database.query(query);
            try {
               // Columns are found by name, so the column order of SELECT * does not matter. A
               // column missing from the table makes getColumnIndexOrThrow throw, and the error
               // reaches the Flowable's subscriber.
               final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
               final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
               final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
               final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
               final int _cursorIndexOfShotId = _cursor.getColumnIndexOrThrow("shot_id");
               final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
               final int _cursorIndexOfShot = _cursor.getColumnIndexOrThrow("shot_number");
               final int _cursorIndexOfShotListTitle = _cursor.getColumnIndexOrThrow("shot_list_title");
               final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
               final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
               final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("local_path");
               final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("upload_id");
               final int _cursorIndexOfUploadUrl = _cursor.getColumnIndexOrThrow("upload_url");
               final int _cursorIndexOfUploadSize = _cursor.getColumnIndexOrThrow("upload_size");
               final int _cursorIndexOfUploadMimeType = _cursor.getColumnIndexOrThrow("upload_mime_type");
               final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("filename");
               final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("file_key");
               final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
               final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
               final int _cursorIndexOfDevice = _cursor.getColumnIndexOrThrow("device");
               final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
               final int _cursorIndexOfDeviceVersion = _cursor.getColumnIndexOrThrow("device_version");
               final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
               final int _cursorIndexOfPushToken = _cursor.getColumnIndexOrThrow("push_token");
               // The list is sized from the row count, so reading three rows fills a list created
               // with capacity three without growing it.
               final List<UploadMetadataEntity> _result = new ArrayList<UploadMetadataEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final UploadMetadataEntity _item;
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                  final int _tmpStatus;
                  _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                  final org.joda.time.DateTime _tmpCreatedAt;
                  // Turns the stored created_at text back into a DateTime through the static
                  // converter.
                  _tmpCreatedAt = DateTimeConverter.parseDateTime(_cursor.getString(_cursorIndexOfCreatedAt));
                  final String _tmpProjectId;
                  _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                  final String _tmpShotId;
                  _tmpShotId = _cursor.getString(_cursorIndexOfShotId);
                  final String _tmpUserId;
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  final int _tmpShot;
                  _tmpShot = _cursor.getInt(_cursorIndexOfShot);
                  final String _tmpShotListTitle;
                  _tmpShotListTitle = _cursor.getString(_cursorIndexOfShotListTitle);
                  final String _tmpCaption;
                  _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                  final String _tmpMediaType;
                  _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                  final String _tmpLocalPath;
                  _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                  final String _tmpUploadId;
                  _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
                  final String _tmpUploadUrl;
                  _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
                  final long _tmpUploadSize;
                  _tmpUploadSize = _cursor.getLong(_cursorIndexOfUploadSize);
                  final String _tmpUploadMimeType;
                  _tmpUploadMimeType = _cursor.getString(_cursorIndexOfUploadMimeType);
                  final String _tmpFileName;
                  _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                  final String _tmpFileKey;
                  _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
                  final double _tmpLatitude;
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                  final double _tmpLongitude;
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                  final String _tmpDevice;
                  _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                  final String _tmpDeviceModel;
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                  final String _tmpDeviceVersion;
                  _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
                  final String _tmpAppVersion;
                  _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                  final String _tmpPushToken;
                  _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
                  // The arguments are positional, 24 of them, in the same order as the INSERT
                  // column list. Reordering the entity's constructor parameters would silently
                  // swap fields of the same type, such as caption and media type.
                  _item = new UploadMetadataEntity(_tmpId,_tmpStatus,_tmpCreatedAt,_tmpProjectId,_tmpShotId,_tmpUserId,_tmpShot,_tmpShotListTitle,_tmpCaption,_tmpMediaType,_tmpLocalPath,_tmpUploadId,_tmpUploadUrl,_tmpUploadSize,_tmpUploadMimeType,_tmpFileName,_tmpFileKey,_tmpLatitude,_tmpLongitude,_tmpDevice,_tmpDeviceModel,_tmpDeviceVersion,_tmpAppVersion,_tmpPushToken);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // Runs only when the collector reclaims this callable, so the garbage collector decides
         // when query.release() happens.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }
}
