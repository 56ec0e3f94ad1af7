/*
 * Stores and reads user rows and their project memberships in a Room SQLite database. The
 * constructor prepares four reusable statement holders over the shared RoomDatabase: two INSERT OR
 * REPLACE adapters for users and user_projects, and two deletes. insertUser writes a user and its
 * project rows in one transaction, and clearUsers empties the users table. observeUser returns a
 * Single that, each time it runs, reads one user by id and then loads that user's user_projects
 * rows with a second IN query, both inside one transaction. Dates are written through the
 * converter instance's formatDateTime and read back through DateTimeConverter.parseDateTime.
 */
package io.velsavio.capture.datastore.dao;

import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import io.reactivex.Single;
import io.velsavio.capture.datastore.DateTimeConverter;
import io.velsavio.capture.datastore.aggregate.UserDetails;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserProjectEntity;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserDaoImpl implements UserDao {
    /**
     * Every statement, query and transaction in this class runs against this one database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter __insertionAdapterOfUserEntity;
    private final EntityInsertionAdapter __insertionAdapterOfUserProjectEntity;
    private final SharedSQLiteStatement __deletionAdapterOfUserEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

    /**
     * Only the two bind methods use this instance to format dates; the read paths call the static
     * DateTimeConverter.parseDateTime instead.
     */
    final DateTimeConverter converter = new DateTimeConverter();

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes a conflicting row and inserts the new one instead of
                // failing, so writing a user again overwrites the stored row. The column order
                // here fixes the placeholder indexes 1 to 7 that bind fills.
                return "INSERT OR REPLACE INTO `users`(`id`,`email`,`name`,`avatarUrl`,`twitterHandle`,`instagramHandle`,`creation_date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Object o) {
                // Passing anything but a UserEntity fails here with a ClassCastException. Each
                // nullable string goes through bindNull when absent, so the column stores SQL
                // NULL.
                UserEntity value = (UserEntity) o;
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }

                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                if (value.getAvatarUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatarUrl());
                }

                if (value.getTwitterHandle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTwitterHandle());
                }

                if (value.getInstagramHandle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInstagramHandle());
                }

                // A null string from formatDateTime leaves creation_date as SQL NULL.
                String _tmp = converter.formatDateTime(value.getCreationDate());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }

            }
        };
        this.__insertionAdapterOfUserProjectEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_projects`(`user_id`,`project_id`,`date_registered`,`photos_contributed`,`videos_contributed`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Object o) {
                UserProjectEntity value = (UserProjectEntity) o;
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }

                if (value.getProjectId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProjectId());
                }

                // The registration date is stored in date_registered as the formatted string, or
                // as NULL when formatting yields null.
                String _tmp = converter.formatDateTime(value.getRegistrationDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

                // The two counts are bound directly with bindLong and have no null branch, so
                // columns 4 and 5 always receive a number.
                stmt.bindLong(4, value.getPhotosContributed());
                stmt.bindLong(5, value.getVideosContributed());
            }
        };
        this.__deletionAdapterOfUserEntity = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A single placeholder at index 1 takes the user id.
                return "DELETE FROM users where id = ?";
            }
        };
        this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause this removes every row of users; this statement itself does
                // not touch user_projects.
                return "DELETE FROM users";
            }
        };
    }

    @Override
    public final void insertUser(UserEntity user, List<UserProjectEntity> projects) {
        // The user row and all project rows share one transaction. setTransactionSuccessful()
        // runs only after both inserts return, and endTransaction() runs on every path, including
        // when an insert throws.
        this.database.beginTransaction();

        try {
            // The Iterable overload inserts each list element in turn with the same compiled
            // statement, and an empty list inserts nothing. A null list throws during iteration,
            // so the transaction ends unsuccessful and the user row is rolled back as well.
            this.__insertionAdapterOfUserEntity.insert(user);
            this.__insertionAdapterOfUserProjectEntity.insert(projects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public final void clearUsers() {
        // The statement is taken before beginTransaction() and handed back in the finally after
        // endTransaction(), so it is
        // returned even when the delete throws.
        android.arch.persistence.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllUsers.acquire();
        this.database.beginTransaction();

        try {
            // The count of deleted rows is discarded, and an empty table is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteAllUsers.release(_stmt);
        }

    }

    @Override
    public final Single<UserDetails> observeUser(String id) {
        // The statement is built once per observeUser call, outside the Callable, and is
        // released when the Callable is finalized, so every run of the Callable can query it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id = ?", 1);
        // Bind indexes start at 1, matching the single ? in the query. A null id binds NULL, and
        // id = NULL matches no row in SQL, so the Single then fails with EmptyResultSetException.
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {

            _statement.bindString(_argIndex, id);
        }
        // Nothing is queried until subscription, and every subscription calls call() again against
        // the same bound statement.
        return Single.fromCallable(new Callable()
        {
            @Override
            public Object call() throws Exception {
                UserDetails _result = null;
                // The user query and the follow-up user_projects query in attachUserProjects run
                // in this one transaction, so both read the same database state.
                database.beginTransaction();
                try {
                    Cursor _cursor = database.query(_statement);
                    try {
                        // Maps a user id to the list that collects its projects. Only the first
                        // row is read, so it holds at most one key.
                        ArrayMap _collectionUserProjects = new ArrayMap();

                        // getColumnIndexOrThrow throws IllegalArgumentException if the result
                        // lacks a column, which aborts the call before any row is read.
                        int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                        int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                        int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
                        int _cursorIndexOfTwitterHandle = _cursor.getColumnIndexOrThrow("twitterHandle");
                        int _cursorIndexOfInstagramHandle = _cursor.getColumnIndexOrThrow("instagramHandle");
                        int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");

                        // Only the first row is used. With no row, _result stays null and the map
                        // stays empty, which leads to the EmptyResultSetException below.
                        if (_cursor.moveToFirst()) {
                            final UserEntity _entity;
                            // A row whose columns are all NULL yields a null entity, but a
                            // UserDetails is still built, so the Single succeeds with it.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfTwitterHandle) && _cursor.isNull(_cursorIndexOfInstagramHandle) && _cursor.isNull(_cursorIndexOfCreationDate)) {
                                _entity = null;
                            } else {
                                String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                String _tmpEmail;
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                String _tmpAvatarUrl;
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                                String _tmpTwitterHandle;
                                _tmpTwitterHandle = _cursor.getString(_cursorIndexOfTwitterHandle);
                                String _tmpInstagramHandle;
                                _tmpInstagramHandle = _cursor.getString(_cursorIndexOfInstagramHandle);
                                DateTime _tmpCreationDate;
                                _tmpCreationDate = DateTimeConverter.parseDateTime(_cursor.getString(_cursorIndexOfCreationDate));
                                _entity = new UserEntity(_tmpId, _tmpEmail, _tmpName, _tmpAvatarUrl, _tmpTwitterHandle, _tmpInstagramHandle, _tmpCreationDate);
                            }
                            _result = new UserDetails(_entity, '\0');
                            // The same list object is put into both the map and
                            // _result.userProjects, so the rows that attachUserProjects later
                            // appends to the map's list appear in the result. A NULL id leaves
                            // userProjects unset.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                ArrayList _tmpProjectsCollection;
                                final String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfId);
                                _tmpProjectsCollection = (ArrayList) _collectionUserProjects.get(_tmpKey);
                                if (_tmpProjectsCollection == null) {
                                    _tmpProjectsCollection = new ArrayList();
                                    _collectionUserProjects.put(_tmpKey, _tmpProjectsCollection);
                                }
                                _result.userProjects = _tmpProjectsCollection;
                            }
                        }

                        // Runs even when no user was found; with an empty map attachUserProjects
                        // returns without querying.
                        attachUserProjects(_collectionUserProjects);

                        // An empty result is reported as an EmptyResultSetException through the
                        // returned Single. In that case setTransactionSuccessful() is skipped, but
                        // endTransaction() still runs.
                        if (_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        } else {
                            database.setTransactionSuccessful();
                            return _result;
                        }
                    } finally {
                        // The cursor is closed in this inner finally before the outer finally ends
                        // the transaction, on both the success and the exception path.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }

            // Loads the user_projects rows for the map's user ids and appends them to the matching lists.
            private void attachUserProjects(final ArrayMap _map) {
                // The keys are the user ids collected in call(), and the values are the lists this
                // method appends to.
                Set keySet = _map.keySet();
                if(!keySet.isEmpty()) {
                    StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
                    _stringBuilder.append("SELECT user_id,project_id,date_registered,photos_contributed,videos_contributed FROM `user_projects` WHERE user_id IN (");
                    // With one key, _inputSize is 1, appendPlaceholders writes a single ?, the SQL
                    // ends in WHERE user_id IN (?) and _argCount is 1.
                    int _inputSize = keySet.size();
                    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                    _stringBuilder.append(")");
                    String sql = _stringBuilder.toString();
                    int _argCount = 0 + _inputSize;
                    RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(sql, _argCount);
                    // Keys are bound in the set's iteration order from index 1, so indexes 1
                    // through _inputSize line up with the placeholders.
                    int _argIndex = 1;
                    Iterator iterator = keySet.iterator();

                    while(iterator.hasNext()) {
                        String _item = (String)iterator.next();
                        if(_item == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, _item);
                        }

                        ++_argIndex;
                    }

                    // This query runs inside the transaction that call() opened, because it is
                    // only invoked from call() before endTransaction().
                    android.database.Cursor _cursor = database.query(_stmt);

                    try {
                        int _itemKeyIndex = _cursor.getColumnIndex("user_id");
                        // If the result has no user_id column, the method returns without
                        // attaching anything, and the finally still closes the cursor.
                        if(_itemKeyIndex == -1) {
                            return;
                        }

                        int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                        int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
                        int _cursorIndexOfRegistrationDate = _cursor.getColumnIndexOrThrow("date_registered");
                        int _cursorIndexOfPhotosContributed = _cursor.getColumnIndexOrThrow("photos_contributed");
                        int _cursorIndexOfVideosContributed = _cursor.getColumnIndexOrThrow("videos_contributed");

                        while(_cursor.moveToNext()) {
                            // Rows with a NULL user_id, or with a user_id that is not a key of the
                            // map, are skipped. Matching rows are appended in cursor order.
                            if(!_cursor.isNull(_itemKeyIndex)) {
                                String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList _tmpRelation = (ArrayList)_map.get(_tmpKey);
                                if(_tmpRelation != null) {
                                    UserProjectEntity _item_1;
                                    String _tmpUserId;
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                                    String _tmpProjectId;
                                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                                    DateTime _tmpRegistrationDate;
                                    // date_registered is parsed back into a DateTime with the
                                    // static converter. The two counts are then read as longs.
                                    _tmpRegistrationDate = DateTimeConverter.parseDateTime(_cursor.getString(_cursorIndexOfRegistrationDate));
                                    long _tmpPhotosContributed;
                                    _tmpPhotosContributed = _cursor.getLong(_cursorIndexOfPhotosContributed);
                                    long _tmpVideosContributed;
                                    _tmpVideosContributed = _cursor.getLong(_cursorIndexOfVideosContributed);
                                    _item_1 = new UserProjectEntity(_tmpUserId, _tmpProjectId, _tmpRegistrationDate, _tmpPhotosContributed, _tmpVideosContributed);
                                    _tmpRelation.add(_item_1);
                                }
                            }
                        }
                    } finally {
                        _cursor.close();
                    }

                }
            }
        });
    }
}
