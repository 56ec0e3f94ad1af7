/*
 * Stores and reads analytic events in a Room database. Two adapters built once in the constructor
 * hold the statements: one writes an entity as an INSERT OR REPLACE row, the other deletes a row
 * by its id. insert and deleteAll each run their adapter inside a transaction, so a thrown error
 * rolls back the whole call. getAll reads the table lazily through a Single, mapping each cursor
 * row back into an entity.
 */
package io.velsavio.capture.datastore.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.reactivex.Single;
import io.velsavio.capture.datastore.model.AnalyticEventEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticEventDaoImpl implements AnalyticEventDao {
  final RoomDatabase __db;

  // Holds the insert statement and the bind logic that turn one entity into one row of the nine
  // analytic_events columns.
  private final EntityInsertionAdapter __insertionAdapterOfAnalyticEventEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAnalyticEventEntity;

  public AnalyticEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticEventEntity = new EntityInsertionAdapter<AnalyticEventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so an entity whose id is still 0 is written without an
        // explicit id. INSERT OR REPLACE makes a row that conflicts on a unique or primary key
        // replace the stored one instead of failing.
        return "INSERT OR REPLACE INTO `analytic_events`(`id`,`event_name`,`properties`,`time_stamp`,`debug`,`project_context`,`uuid`,`bundle_id`,`app_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AnalyticEventEntity value) {
        // Bind positions 1 to 9 follow the column list in createQuery; a column added or moved
        // there must be matched here, or values shift into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string goes in as SQL NULL when absent, so the column stays NULL rather
        // than holding text.
        if (value.getEventName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventName());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProperties());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeStamp());
        }
        final int _tmp;
        // SQLite has no boolean type, so debug is stored as 1 for true and 0 for false.
        _tmp = value.getDebug() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getProject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProject());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getBundleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBundleId());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppVersion());
        }
      }
    };
    // Only the id is bound, so any entity carrying the stored id removes that row whatever its
    // other fields hold.
    this.__deletionAdapterOfAnalyticEventEntity = new EntityDeletionOrUpdateAdapter<AnalyticEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `analytic_events` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AnalyticEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(AnalyticEventEntity analyticEvent) {
    // The write runs in its own transaction: setTransactionSuccessful is reached only if insert
    // returns, and endTransaction in finally commits or, when an exception skipped that line,
    // rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnalyticEventEntity.insert(analyticEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<AnalyticEventEntity> analyticEvents) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity, all inside this one transaction, so on an
      // error none of the listed rows is removed; an empty list removes nothing.
      __deletionAdapterOfAnalyticEventEntity.handleMultiple(analyticEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<AnalyticEventEntity>> getAll() {
    final String _sql = "SELECT * FROM analytic_events";
    // The query is acquired when getAll is called but runs only when the callable executes. It is
    // released when the callable is finalized, so the Single may be subscribed more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs the query on the subscribing thread each time the Single is subscribed and
    // emits one snapshot; later changes to the table are not pushed.
    return Single.fromCallable(new Callable<List<AnalyticEventEntity>>() {
      @Override
      public List<AnalyticEventEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by name once per call so the loop reads by position;
          // getColumnIndexOrThrow fails the Single if a column is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("event_name");
          final int _cursorIndexOfProperties = _cursor.getColumnIndexOrThrow("properties");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("time_stamp");
          final int _cursorIndexOfDebug = _cursor.getColumnIndexOrThrow("debug");
          final int _cursorIndexOfProject = _cursor.getColumnIndexOrThrow("project_context");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfBundleId = _cursor.getColumnIndexOrThrow("bundle_id");
          final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
          // Presized to the row count; an empty table yields an empty list, not an error.
          final List<AnalyticEventEntity> _result = new ArrayList<AnalyticEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnalyticEventEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            final boolean _tmpDebug;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDebug);
            // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
            _tmpDebug = _tmp != 0;
            final String _tmpProject;
            _tmpProject = _cursor.getString(_cursorIndexOfProject);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpBundleId;
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _item = new AnalyticEventEntity(_tmpId,_tmpEventName,_tmpProperties,_tmpTimeStamp,_tmpDebug,_tmpProject,_tmpUuid,_tmpBundleId,_tmpAppVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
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
