/*
 * Stores and reads messages, their recipients and their attachments in three SQLite tables through
 * Room. Writes use insertion and deletion adapters built once in the constructor. Each write runs
 * inside a database transaction, so a failure rolls back every row it touched. Reads bind their
 * arguments to a pooled query when the method is called, then hand a callable to RxJava: the
 * Flowable variants re-run it whenever a listed table changes, and the Single runs it once per
 * subscription. The summary reads load messages first, then fetch recipients and attachments for
 * the loaded ids in two IN queries and attach them by message id.
 */
package io.velsavio.capture.datastore.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.velsavio.capture.datastore.DateTimeConverter;
import io.velsavio.capture.datastore.aggregate.MessageDetails;
import io.velsavio.capture.datastore.model.MessageAttachmentEntity;
import io.velsavio.capture.datastore.model.MessageEntity;
import io.velsavio.capture.datastore.model.MessageRecipientEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Concrete MessageDao whose members all work through one RoomDatabase, sharing its transactions
 * and its pool of reusable queries.
 */
public final class MessageDaoImpl extends MessageDao {
  /**
   * The anonymous callables read this field each time they run, so every emission queries the
   * database passed to the constructor.
   */
  final RoomDatabase database;

  /**
   * Writes a whole messages row with INSERT OR REPLACE; in this class only insertMessage uses it.
   */
  private final EntityInsertionAdapter messageInsertionAdapter;

  /**
   * Deletes a messages row chosen only by its id; only deleteMessage uses it.
   */
  private final EntityDeletionOrUpdateAdapter messageDeletionAdapter;

  /**
   * Writes message_recipients rows; a row that conflicts with an existing key replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter recipientInsertionAdapter;

  /**
   * Writes message_attachments rows and turns an id of 0 into NULL before the insert.
   */
  private final EntityInsertionAdapter attachmentInsertionAdapter;

  /**
   * Fixed DELETE statement reused across clearMessages calls; every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement clearMessagesStatement;

  /**
   * Turns DateTime values into the text stored in the date columns. Reading goes through the
   * static DateTimeConverter.parseDateTime, so the format written here must be one the parser
   * accepts.
   */
  final DateTimeConverter dateConverter = new DateTimeConverter();

  /**
   * Builds each adapter once. Each adapter supplies its SQL and a bind method that maps entity
   * getters to placeholder positions, and those positions must follow the column order written in
   * that SQL.
   */
  public MessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.messageInsertionAdapter = new EntityInsertionAdapter<MessageEntity>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind below: 19 columns, 19
        // placeholders. Under INSERT OR REPLACE, inserting a message whose key already exists
        // removes the old row and writes the new one instead of raising a conflict. Adding a
        // column takes a new name, a new ?, and a bind step at the matching index.
        return "INSERT OR REPLACE INTO `messages`(`id`,`parent_id`,`type`,`locale`,`project`,`user_id`,`sender_id`,`sender_name`,`sender_avatar_url`,`account_id`,`account`,`sender`,`title`,`body`,`created_date`,`sent_date`,`read_date`,`is_read`,`sync_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageEntity value) {
        // Each nullable string reaches its column as SQL NULL through bindNull rather than being
        // passed to bindString. The same pattern repeats for every text column below.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }

        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }

        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }

        if (value.getLocale() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLocale());
        }

        if (value.getProjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProjectId());
        }

        if (value.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUserId());
        }

        if (value.getSenderId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSenderId());
        }

        if (value.getSenderName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSenderName());
        }

        if (value.getSenderAvatarUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSenderAvatarUrl());
        }

        if (value.getAccountId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccountId());
        }

        // Position 11 is the `account` column, filled from getAccountName. Position 12 is the
        // `sender` column, filled from getAccountDescription; the sender id lives separately in
        // sender_id at position 7.
        if (value.getAccountName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getAccountName());
        }

        if (value.getAccountDescription() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAccountDescription());
        }

        // getSubject is stored in the `title` column, and the readers below map `title` back to
        // the subject.
        if (value.getSubject() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSubject());
        }

        if (value.getBody() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getBody());
        }

        // Dates are stored as the converter's text. When formatDateTime yields null, the column is
        // bound as NULL.
        final String _tmp;
        _tmp = dateConverter.formatDateTime(value.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = dateConverter.formatDateTime(value.getSentDate());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }

        final String _tmp_2;
        _tmp_2 = dateConverter.formatDateTime(value.getReadDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }

        // The read flag is stored as an integer, 1 for true and 0 for false, and is never bound as
        // NULL. Readers treat any non-zero value as true.
        final int _tmp_3;
        _tmp_3 = value.getRead() ? 1 : 0;
        statement.bindLong(18, _tmp_3);

        // sync_status is the last column, although the MessageEntity constructor used by the
        // readers takes it before the read flag.
        if (value.getSyncStatus() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getSyncStatus());
        }
      }
    };
    // Writes one row per recipient into message_recipients, linked to its message only through the
    // message_id text.
    this.recipientInsertionAdapter = new EntityInsertionAdapter<MessageRecipientEntity>(database) {
      @Override
      public String createQuery() {
        // Seven columns with seven placeholders; with OR REPLACE, a conflicting recipient row is
        // overwritten.
        return "INSERT OR REPLACE INTO `message_recipients`(`message_id`,`user_id`,`name`,`is_delivered`,`delivered_date`,`is_read`,`read_date`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageRecipientEntity value) {
        if (value.getMessageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMessageId());
        }

        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }

        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }

        // The delivered and read flags are both stored as 1 or 0, and the readers turn them back
        // into booleans with != 0.
        final int _tmp;
        _tmp = value.getDelivered() ? 1 : 0;
        statement.bindLong(4, _tmp);

        final String _tmp_1;
        // The delivered and read dates go through the same converter as the message dates, and a
        // null result is bound as NULL.
        _tmp_1 = dateConverter.formatDateTime(value.getDeliveredDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }

        final int _tmp_2;
        _tmp_2 = value.getRead() ? 1 : 0;
        statement.bindLong(6, _tmp_2);

        final String _tmp_3;
        _tmp_3 = dateConverter.formatDateTime(value.getReadDate());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
      }
    };
    // Writes attachment rows into message_attachments, linked to a message through message_id.
    this.attachmentInsertionAdapter = new EntityInsertionAdapter<MessageAttachmentEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL to the id column when the bound value is 0, so an attachment
        // whose id is still 0 is inserted without an explicit key rather than with key 0. Any
        // other id, say 42, is written as given and under OR REPLACE overwrites an existing row
        // 42.
        return "INSERT OR REPLACE INTO `message_attachments`(`id`,`message_id`,`upload_id`,`type`,`title`,`url`,`thumbnail_url`,`streamable_url`,`shareable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageAttachmentEntity value) {
        // The id is a primitive long, so it is always bound as a number, never NULL; 0 is the
        // value the nullif in the SQL catches.
        statement.bindLong(1, value.getId());
        if (value.getMessageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessageId());
        }

        if (value.getUploadId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUploadId());
        }

        // getMediaType goes into the `type` column and getShotListTitle into `title`; the readers
        // map these two columns back the same way.
        if (value.getMediaType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMediaType());
        }

        if (value.getShotListTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getShotListTitle());
        }

        // The download URL is stored in `url` and the stream URL in `streamable_url`, matching the
        // column list above.
        if (value.getDownloadUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDownloadUrl());
        }

        if (value.getThumbnailUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getThumbnailUrl());
        }

        if (value.getStreamUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getStreamUrl());
        }

        // shareable is stored as 1 or 0, and the readers treat any non-zero value as true.
        final int _tmp;
        _tmp = value.getShareable() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    // Binds only the id, so the other fields of the passed entity never affect which row is
    // removed. A null id is compared as NULL and matches no row.
    this.messageDeletionAdapter = new EntityDeletionOrUpdateAdapter<MessageEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    // The SQL is constant and has no arguments, so one compiled statement can serve every
    // clearMessages call.
    this.clearMessagesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every messages row. By itself this statement touches only that table, not
        // message_recipients or message_attachments.
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  /**
   * Writes the message, then its recipients, then its attachments in one transaction. If any
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls back all three, so
   * no half-stored message remains with only some of its rows.
   */
  @Override
  public void insertMessage(MessageEntity message, List<MessageRecipientEntity> recipients,
      List<MessageAttachmentEntity> attachments) {
    this.database.beginTransaction();
    try {
      messageInsertionAdapter.insert(message);
      recipientInsertionAdapter.insert(recipients);
      attachmentInsertionAdapter.insert(attachments);
      // Marks the transaction for commit. Control reaches it only when every insert above has
      // returned normally.
      this.database.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed: it commits when marked successful and
      // rolls back otherwise.
      this.database.endTransaction();
    }
  }

  /**
   * Deletes the row with the message's id inside a transaction. handle reports how many rows it
   * removed, but that count is dropped, so deleting a message that is not stored raises no error.
   */
  @Override
  public void deleteMessage(MessageEntity message) {
    this.database.beginTransaction();
    try {
      messageDeletionAdapter.handle(message);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the parent class's replaceMessage inside one transaction, so all of its writes commit
   * together, and an exception from it rolls all of them back.
   */
  @Override
  public void replaceMessage(MessageEntity message, MessageEntity newMessage) {
    database.beginTransaction();
    try {
      super.replaceMessage(message, newMessage);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction and releases it in finally after the
   * transaction ends. This returns the statement for reuse even when the delete throws.
   */
  @Override
  public void clearMessages() {
    final SupportSQLiteStatement _stmt = clearMessagesStatement.acquire();
    this.database.beginTransaction();
    try {
      // The affected-row count is not returned, so callers cannot tell how many messages were
      // removed.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      clearMessagesStatement.release(_stmt);
    }
  }

  /**
   * Emits the message whose id equals parentId together with every message whose parent_id equals
   * parentId, limited to user_id = senderId, each wrapped in MessageDetails with its recipients
   * and attachments. For parentId "p1" with three replies, one emission holds four entries. They
   * are sorted by the stored sent_date text, so the converter's format decides whether that order
   * follows time.
   */
  @Override
  public Flowable<List<MessageDetails>> loadSummaries(String senderId, String parentId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM messages WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append(" ORDER BY sent_date ASC");
    final String _sql = _stringBuilder.toString();
    // Three placeholders: user_id, parent_id, and id.
    final int _argCount = 3;
    // The query is acquired once per call of loadSummaries and reused by every re-run of the
    // callable, so its bound arguments stay fixed for the life of the Flowable.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (senderId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    if (parentId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, parentId);
    }
    // parentId is bound a second time for id = ?, which brings in the parent message next to its
    // children. A null parentId makes both comparisons NULL in SQL, so no row matches and each
    // emission is an empty list.
    _argIndex = 3;
    if (parentId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, parentId);
    }
    // Listing all three tables makes RxRoom re-run the callable when a message, recipient or
    // attachment row changes, not only when messages change. No query runs here; the work happens
    // each time the callable is invoked.
    return RxRoom.createFlowable(this.database, new String[]{"message_recipients","message_attachments","messages"}, new Callable<List<MessageDetails>>() {
      @Override
      public List<MessageDetails> call() throws Exception {
        // The message query and the two relation queries share one transaction, so recipients and
        // attachments come from the same database state as the messages they are attached to.
        database.beginTransaction();
        try {
          final Cursor _cursor = database.query(statement);
          try {
            // Each map goes from a message id to the list given to that message's MessageDetails.
            // Adding to these lists later also fills the details already placed in _result.
            final ArrayMap<String, ArrayList<MessageRecipientEntity>> _collectionRecipients = new ArrayMap<String, ArrayList<MessageRecipientEntity>>();
            final ArrayMap<String, ArrayList<MessageAttachmentEntity>> _collectionAttachments = new ArrayMap<String, ArrayList<MessageAttachmentEntity>>();
            // Column positions are looked up once per run. getColumnIndexOrThrow throws out of
            // call if any expected column is missing, which ends the Flowable with an error.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_id");
            final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("sender_name");
            final int _cursorIndexOfSenderAvatarUrl = _cursor.getColumnIndexOrThrow("sender_avatar_url");
            final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
            final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account");
            final int _cursorIndexOfAccountDescription = _cursor.getColumnIndexOrThrow("sender");
            final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
            final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sent_date");
            final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("read_date");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("sync_status");
            // The list is sized to the row count, so it does not grow while rows are added.
            final List<MessageDetails> _result = new ArrayList<MessageDetails>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MessageEntity _item;
              // A null MessageEntity comes only from a row whose every column is NULL. A row with
              // even one non-null column, such as just the id, is built in full, with nulls in the
              // other fields.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSenderId) && _cursor.isNull(_cursorIndexOfSenderName) && _cursor.isNull(_cursorIndexOfSenderAvatarUrl) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfAccountDescription) && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfSentDate) && _cursor.isNull(_cursorIndexOfReadDate) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfSyncStatus))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpLocale;
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                final String _tmpProjectId;
                _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpSenderId;
                _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
                final String _tmpSenderName;
                _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                final String _tmpSenderAvatarUrl;
                _tmpSenderAvatarUrl = _cursor.getString(_cursorIndexOfSenderAvatarUrl);
                final String _tmpAccountId;
                _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                final String _tmpAccountName;
                _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                final String _tmpAccountDescription;
                _tmpAccountDescription = _cursor.getString(_cursorIndexOfAccountDescription);
                final String _tmpSubject;
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                final org.joda.time.DateTime _tmpCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                // Text written by formatDateTime is parsed back here; for a NULL column getString
                // gives null, and that null is what the parser receives.
                _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
                final org.joda.time.DateTime _tmpSentDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSentDate);
                _tmpSentDate = DateTimeConverter.parseDateTime(_tmp_1);
                final org.joda.time.DateTime _tmpReadDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfReadDate);
                _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_2);
                final boolean _tmpRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRead);
                // Any non-zero integer counts as read, which matches the 1 written by the
                // insertion adapter and by markMessagesRead.
                _tmpRead = _tmp_3 != 0;
                final String _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                // The constructor order differs from the column order: syncStatus comes before the
                // read flag. A new field must be placed according to the constructor's signature,
                // not the SELECT column order.
                _item = new MessageEntity(_tmpId,_tmpParentId,_tmpType,_tmpLocale,_tmpProjectId,_tmpUserId,_tmpSenderId,_tmpSenderName,_tmpSenderAvatarUrl,_tmpAccountId,_tmpAccountName,_tmpAccountDescription,_tmpSubject,_tmpBody,_tmpCreatedDate,_tmpSentDate,_tmpReadDate,_tmpSyncStatus,_tmpRead);
              } else {
                _item = null;
              }
              // Every row, including an all-NULL one, becomes one MessageDetails entry, so _result
              // has exactly as many entries as the cursor has rows.
              final MessageDetails _item_1 = new MessageDetails(_item, '\0');
              // A row with a NULL id gets no recipient list assigned. Rows that share an id would
              // get the same list object from the map, and so the same recipients.
              if (! _cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<MessageRecipientEntity> _tmpCollectionRecipients = _collectionRecipients.get(_tmpKey);
                if (_tmpCollectionRecipients == null) {
                  _tmpCollectionRecipients = new ArrayList<MessageRecipientEntity>();
                  _collectionRecipients.put(_tmpKey, _tmpCollectionRecipients);
                }
                _item_1.recipients = _tmpCollectionRecipients;
              }
              // Attachments use the same id-keyed sharing as recipients, in a separate map so the
              // two relations fill independently.
              if (! _cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<MessageAttachmentEntity> _tmpCollectionAttachments = _collectionAttachments.get(_tmpKey_1);
                if (_tmpCollectionAttachments == null) {
                  _tmpCollectionAttachments = new ArrayList<MessageAttachmentEntity>();
                  _collectionAttachments.put(_tmpKey_1, _tmpCollectionAttachments);
                }
                _item_1.attachments = _tmpCollectionAttachments;
              }
              _result.add(_item_1);
            }
            // Fill the recipient lists of the loaded messages
            final Set<String> _tmpKeys = _collectionRecipients.keySet();
            // The relation query is skipped when no loaded message had an id, which also avoids an
            // IN clause with no placeholders.
            if (!_tmpKeys.isEmpty()) {
              final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
              _stringBuilder.append("SELECT message_id,user_id,name,is_delivered,delivered_date,is_read,read_date FROM `message_recipients` WHERE message_id IN (");
              final int _tmpKeysSize = _tmpKeys.size();
              // Appends one ? per key. For keys "a", "b" and "c" the clause becomes IN (?,?,?),
              // and the loop below binds them to positions 1 to 3 in the key set's iteration
              // order.
              StringUtil.appendPlaceholders(_stringBuilder, _tmpKeysSize);
              _stringBuilder.append(")");
              final String _sql = _stringBuilder.toString();
              final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _tmpKeysSize + 0);
              int _argIndex = 1;
              for (String _item : _tmpKeys) {
                if (_item == null) {
                  _stmt.bindNull(_argIndex);
                } else {
                  _stmt.bindString(_argIndex, _item);
                }
                _argIndex ++;
              }
              // This query runs inside the transaction opened at the top of call, so it sees the
              // same state as the message cursor, which is still open.
              final Cursor _cursor_2 = database.query(_stmt);
              try {
                // getColumnIndex returns -1 when the column is absent. In that case no recipients
                // are added and every list stays empty.
                final int _itemKeyIndex = _cursor_2.getColumnIndex("message_id");
                if (_itemKeyIndex != -1) {
                  final int _cursorIndexOfMessageId = _cursor_2.getColumnIndexOrThrow("message_id");
                  final int _cursorIndexOfUserId_1 = _cursor_2.getColumnIndexOrThrow("user_id");
                  final int _cursorIndexOfName = _cursor_2.getColumnIndexOrThrow("name");
                  final int _cursorIndexOfDelivered = _cursor_2.getColumnIndexOrThrow("is_delivered");
                  final int _cursorIndexOfDeliveredDate = _cursor_2.getColumnIndexOrThrow("delivered_date");
                  final int _cursorIndexOfRead_1 = _cursor_2.getColumnIndexOrThrow("is_read");
                  final int _cursorIndexOfReadDate_1 = _cursor_2.getColumnIndexOrThrow("read_date");
                  while(_cursor_2.moveToNext()) {
                    // Rows with a NULL message_id, or with an id that is not a map key, are
                    // skipped. Matching rows are appended to the shared list, so each message's
                    // recipients keep the order SQLite returned them in.
                    if (! _cursor_2.isNull(_itemKeyIndex)) {
                      final String _tmpKey_1 = _cursor_2.getString(_itemKeyIndex);
                      final ArrayList<MessageRecipientEntity> _tmpRelation = _collectionRecipients.get(_tmpKey_1);
                      if (_tmpRelation != null) {
                        final MessageRecipientEntity _item_1;
                        final String _tmpMessageId;
                        _tmpMessageId = _cursor_2.getString(_cursorIndexOfMessageId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor_2.getString(_cursorIndexOfUserId_1);
                        final String _tmpName;
                        _tmpName = _cursor_2.getString(_cursorIndexOfName);
                        final boolean _tmpDelivered;
                        final int _tmp_1;
                        _tmp_1 = _cursor_2.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_1 != 0;
                        final org.joda.time.DateTime _tmpDeliveredDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor_2.getString(_cursorIndexOfDeliveredDate);
                        _tmpDeliveredDate = DateTimeConverter.parseDateTime(_tmp_2);
                        final boolean _tmpRead;
                        final int _tmp_3;
                        _tmp_3 = _cursor_2.getInt(_cursorIndexOfRead_1);
                        _tmpRead = _tmp_3 != 0;
                        final org.joda.time.DateTime _tmpReadDate;
                        final String _tmp_4;
                        _tmp_4 = _cursor_2.getString(_cursorIndexOfReadDate_1);
                        _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_4);
                        // The recipient is built from its own row, including message_id, so it
                        // carries the same key it was filed under.
                        _item_1 = new MessageRecipientEntity(_tmpMessageId,_tmpUserId,_tmpName,_tmpDelivered,_tmpDeliveredDate,_tmpRead,_tmpReadDate);
                        _tmpRelation.add(_item_1);
                      }
                    }
                  }
                }
              } finally {
                // Closed in finally so the cursor is freed even when building a recipient throws.
                _cursor_2.close();
              }
            }
            // Fill the attachment lists of the loaded messages
            final Set<String> _tmpKeys_1 = _collectionAttachments.keySet();
            // Attachments follow the same two steps as recipients, against message_attachments:
            // collect the loaded ids, query them once with IN, then append each row to its
            // message's list.
            if (!_tmpKeys_1.isEmpty()) {
              final StringBuilder _stringBuilder_1 = StringUtil.newStringBuilder();
              _stringBuilder_1.append("SELECT id,message_id,upload_id,type,title,url,thumbnail_url,streamable_url,shareable FROM `message_attachments` WHERE message_id IN (");
              final int _tmpKeysSize_1 = _tmpKeys_1.size();
              StringUtil.appendPlaceholders(_stringBuilder_1, _tmpKeysSize_1);
              _stringBuilder_1.append(")");
              final String _sql_1 = _stringBuilder_1.toString();
              final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_sql_1, _tmpKeysSize_1 + 0);
              int _argIndex_1 = 1;
              for (String _item_2 : _tmpKeys_1) {
                if (_item_2 == null) {
                  _stmt_1.bindNull(_argIndex_1);
                } else {
                  _stmt_1.bindString(_argIndex_1, _item_2);
                }
                _argIndex_1 ++;
              }
              final Cursor _cursor_1 = database.query(_stmt_1);
              try {
                final int _itemKeyIndex_1 = _cursor_1.getColumnIndex("message_id");
                // As with recipients, a cursor without message_id leaves every attachment list
                // empty rather than failing.
                if (_itemKeyIndex_1 != -1) {
                  final int _cursorIndexOfId_1 = _cursor_1.getColumnIndexOrThrow("id");
                  final int _cursorIndexOfMessageId_1 = _cursor_1.getColumnIndexOrThrow("message_id");
                  final int _cursorIndexOfUploadId = _cursor_1.getColumnIndexOrThrow("upload_id");
                  final int _cursorIndexOfMediaType = _cursor_1.getColumnIndexOrThrow("type");
                  final int _cursorIndexOfShotListTitle = _cursor_1.getColumnIndexOrThrow("title");
                  final int _cursorIndexOfDownloadUrl = _cursor_1.getColumnIndexOrThrow("url");
                  final int _cursorIndexOfThumbnailUrl = _cursor_1.getColumnIndexOrThrow("thumbnail_url");
                  final int _cursorIndexOfStreamUrl = _cursor_1.getColumnIndexOrThrow("streamable_url");
                  final int _cursorIndexOfShareable = _cursor_1.getColumnIndexOrThrow("shareable");
                  while(_cursor_1.moveToNext()) {
                    if (! _cursor_1.isNull(_itemKeyIndex_1)) {
                      final String _tmpKey_2 = _cursor_1.getString(_itemKeyIndex_1);
                      final ArrayList<MessageAttachmentEntity> _tmpRelation_1 = _collectionAttachments.get(_tmpKey_2);
                      if (_tmpRelation_1 != null) {
                        final MessageAttachmentEntity _item_3;
                        final long _tmpId_1;
                        // The key is read as a long, the same type the insertion adapter binds.
                        _tmpId_1 = _cursor_1.getLong(_cursorIndexOfId_1);
                        final String _tmpMessageId_1;
                        _tmpMessageId_1 = _cursor_1.getString(_cursorIndexOfMessageId_1);
                        final String _tmpUploadId;
                        _tmpUploadId = _cursor_1.getString(_cursorIndexOfUploadId);
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor_1.getString(_cursorIndexOfMediaType);
                        final String _tmpShotListTitle;
                        _tmpShotListTitle = _cursor_1.getString(_cursorIndexOfShotListTitle);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor_1.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpThumbnailUrl;
                        _tmpThumbnailUrl = _cursor_1.getString(_cursorIndexOfThumbnailUrl);
                        final String _tmpStreamUrl;
                        _tmpStreamUrl = _cursor_1.getString(_cursorIndexOfStreamUrl);
                        final boolean _tmpShareable;
                        final int _tmp_5;
                        _tmp_5 = _cursor_1.getInt(_cursorIndexOfShareable);
                        // Any non-zero shareable value reads as true, matching the 1 or 0 written
                        // on insert.
                        _tmpShareable = _tmp_5 != 0;
                        _item_3 = new MessageAttachmentEntity(_tmpId_1,_tmpMessageId_1,_tmpUploadId,_tmpMediaType,_tmpShotListTitle,_tmpDownloadUrl,_tmpThumbnailUrl,_tmpStreamUrl,_tmpShareable);
                        _tmpRelation_1.add(_item_3);
                      }
                    }
                  }
                }
              } finally {
                _cursor_1.close();
              }
            }
            // Commits the read transaction only after both relation queries have finished. The
            // finally blocks then close the message cursor and end the transaction, and only after
            // that does the list reach the Flowable.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Releases the pooled query once this callable is garbage-collected
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Returns the unread messages of one thread as plain entities, without recipients or
   * attachments. Arguments are bound when this method is called; each subscription then runs the
   * query once and does not re-run it when the tables change.
   */
  @Override
  public Single<List<MessageEntity>> observeMessages(String sender, String parentId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM messages WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR id = ");
    _stringBuilder.append("?");
    // Unlike loadSummaries, only unread rows (is_read = 0) are returned. Messages passed to
    // markMessagesRead therefore drop out of this result the next time it runs.
    _stringBuilder.append(") AND is_read = 0 ORDER BY sent_date ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3;
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sender == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, sender);
    }
    // sender goes to user_id; parentId fills the next two positions.
    _argIndex = 2;
    if (parentId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, parentId);
    }
    // The same double binding of parentId as in loadSummaries: children match by parent_id and the
    // parent itself by id. A null parentId gives an empty list.
    _argIndex = 3;
    if (parentId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, parentId);
    }
    // Like the Flowable queries, this one keeps its pooled query until finalize, because the
    // Single may be subscribed more than once.
    return Single.fromCallable(new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // No transaction here, because a single query has no second read that must see the same
        // state.
        final Cursor _cursor = database.query(statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_id");
          final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("sender_name");
          final int _cursorIndexOfSenderAvatarUrl = _cursor.getColumnIndexOrThrow("sender_avatar_url");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAccountDescription = _cursor.getColumnIndexOrThrow("sender");
          final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
          final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sent_date");
          final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("read_date");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("sync_status");
          // Unlike the summary reads, this one has no all-NULL check, so every row becomes a
          // non-null MessageEntity.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderAvatarUrl;
            _tmpSenderAvatarUrl = _cursor.getString(_cursorIndexOfSenderAvatarUrl);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAccountDescription;
            _tmpAccountDescription = _cursor.getString(_cursorIndexOfAccountDescription);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final org.joda.time.DateTime _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
            final org.joda.time.DateTime _tmpSentDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSentDate);
            _tmpSentDate = DateTimeConverter.parseDateTime(_tmp_1);
            final org.joda.time.DateTime _tmpReadDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReadDate);
            _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_2);
            final boolean _tmpRead;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_3 != 0;
            final String _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            // The constructor order rule from loadSummaries applies: syncStatus comes before the
            // read flag.
            _item = new MessageEntity(_tmpId,_tmpParentId,_tmpType,_tmpLocale,_tmpProjectId,_tmpUserId,_tmpSenderId,_tmpSenderName,_tmpSenderAvatarUrl,_tmpAccountId,_tmpAccountName,_tmpAccountDescription,_tmpSubject,_tmpBody,_tmpCreatedDate,_tmpSentDate,_tmpReadDate,_tmpSyncStatus,_tmpRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Emits a list of at most one message, because of limit 1. An unknown or null id gives an empty
   * list rather than an error, and a new list is emitted each time the messages table changes.
   */
  @Override
  public Flowable<List<MessageEntity>> loadMessages(String messageId) {
    final String _sql = "SELECT * FROM messages WHERE id = ? limit 1";
    final int _argCount = 1;
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (messageId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, messageId);
    }
    // Only messages is observed, so changes to recipients or attachments never trigger a new
    // emission here.
    return RxRoom.createFlowable(this.database, new String[]{"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // No transaction is opened, since the result comes from this one query alone.
        final Cursor _cursor = database.query(statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_id");
          final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("sender_name");
          final int _cursorIndexOfSenderAvatarUrl = _cursor.getColumnIndexOrThrow("sender_avatar_url");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAccountDescription = _cursor.getColumnIndexOrThrow("sender");
          final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
          final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sent_date");
          final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("read_date");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("sync_status");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderAvatarUrl;
            _tmpSenderAvatarUrl = _cursor.getString(_cursorIndexOfSenderAvatarUrl);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAccountDescription;
            _tmpAccountDescription = _cursor.getString(_cursorIndexOfAccountDescription);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final org.joda.time.DateTime _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
            final org.joda.time.DateTime _tmpSentDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSentDate);
            _tmpSentDate = DateTimeConverter.parseDateTime(_tmp_1);
            final org.joda.time.DateTime _tmpReadDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReadDate);
            _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_2);
            final boolean _tmpRead;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_3 != 0;
            final String _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new MessageEntity(_tmpId,_tmpParentId,_tmpType,_tmpLocale,_tmpProjectId,_tmpUserId,_tmpSenderId,_tmpSenderName,_tmpSenderAvatarUrl,_tmpAccountId,_tmpAccountName,_tmpAccountDescription,_tmpSubject,_tmpBody,_tmpCreatedDate,_tmpSentDate,_tmpReadDate,_tmpSyncStatus,_tmpRead);
            _result.add(_item);
          }
          // The list holds zero or one entity; callers take the first element when it exists.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Loads every message of one type for a user, with recipients and attachments, by the same
   * load-then-attach steps as loadSummaries. The SQL has no ORDER BY, so list order is whatever
   * SQLite returns.
   */
  @Override
  public Flowable<List<MessageDetails>> observeSummaries(String senderId, String type) {
    // Two placeholders: user_id first, then type.
    final String _sql = "SELECT * FROM messages WHERE user_id = ? AND type = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (senderId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    statement.bindString(_argIndex, type);
    // Observes all three tables, so a change to a recipient or attachment also makes a fresh list
    // be loaded and emitted.
    return RxRoom.createFlowable(this.database, new String[]{"message_recipients","message_attachments","messages"}, new Callable<List<MessageDetails>>() {
      @Override
      public List<MessageDetails> call() throws Exception {
        // As in loadSummaries, the message query and both relation queries read within one
        // transaction.
        database.beginTransaction();
        try {
          final Cursor _cursor = database.query(statement);
          try {
            final ArrayMap<String, ArrayList<MessageRecipientEntity>> _collectionRecipients = new ArrayMap<String, ArrayList<MessageRecipientEntity>>();
            final ArrayMap<String, ArrayList<MessageAttachmentEntity>> _collectionAttachments = new ArrayMap<String, ArrayList<MessageAttachmentEntity>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_id");
            final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("sender_name");
            final int _cursorIndexOfSenderAvatarUrl = _cursor.getColumnIndexOrThrow("sender_avatar_url");
            final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
            final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account");
            final int _cursorIndexOfAccountDescription = _cursor.getColumnIndexOrThrow("sender");
            final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
            final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sent_date");
            final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("read_date");
            final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("sync_status");
            final List<MessageDetails> _result = new ArrayList<MessageDetails>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MessageEntity _item;
              // The rule from loadSummaries holds here too: only a row with every column NULL maps
              // to a null MessageEntity.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSenderId) && _cursor.isNull(_cursorIndexOfSenderName) && _cursor.isNull(_cursorIndexOfSenderAvatarUrl) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfAccountDescription) && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfSentDate) && _cursor.isNull(_cursorIndexOfReadDate) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfSyncStatus))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpLocale;
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                final String _tmpProjectId;
                _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpSenderId;
                _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
                final String _tmpSenderName;
                _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                final String _tmpSenderAvatarUrl;
                _tmpSenderAvatarUrl = _cursor.getString(_cursorIndexOfSenderAvatarUrl);
                final String _tmpAccountId;
                _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                final String _tmpAccountName;
                _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                final String _tmpAccountDescription;
                _tmpAccountDescription = _cursor.getString(_cursorIndexOfAccountDescription);
                final String _tmpSubject;
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                final org.joda.time.DateTime _tmpCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
                final org.joda.time.DateTime _tmpSentDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSentDate);
                _tmpSentDate = DateTimeConverter.parseDateTime(_tmp_1);
                final org.joda.time.DateTime _tmpReadDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfReadDate);
                _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_2);
                final boolean _tmpRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRead);
                _tmpRead = _tmp_3 != 0;
                final String _tmpSyncStatus;
                _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item = new MessageEntity(_tmpId,_tmpParentId,_tmpType,_tmpLocale,_tmpProjectId,_tmpUserId,_tmpSenderId,_tmpSenderName,_tmpSenderAvatarUrl,_tmpAccountId,_tmpAccountName,_tmpAccountDescription,_tmpSubject,_tmpBody,_tmpCreatedDate,_tmpSentDate,_tmpReadDate,_tmpSyncStatus,_tmpRead);
              } else {
                _item = null;
              }
              // Each row, including an all-NULL one, adds one MessageDetails, so the result size
              // equals the cursor's row count.
              final MessageDetails _item_1 = new MessageDetails(_item, '\0');
              // Ids are the join key for both relations; a row with a NULL id gets neither list
              // assigned.
              if (! _cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<MessageRecipientEntity> _tmpCollectionRecipients = _collectionRecipients.get(_tmpKey);
                if (_tmpCollectionRecipients == null) {
                  _tmpCollectionRecipients = new ArrayList<MessageRecipientEntity>();
                  _collectionRecipients.put(_tmpKey, _tmpCollectionRecipients);
                }
                _item_1.recipients = _tmpCollectionRecipients;
              }
              if (! _cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<MessageAttachmentEntity> _tmpCollectionAttachments = _collectionAttachments.get(_tmpKey_1);
                if (_tmpCollectionAttachments == null) {
                  _tmpCollectionAttachments = new ArrayList<MessageAttachmentEntity>();
                  _collectionAttachments.put(_tmpKey_1, _tmpCollectionAttachments);
                }
                _item_1.attachments = _tmpCollectionAttachments;
              }
              _result.add(_item_1);
            }
            // Fill the recipient lists of the loaded messages
            final Set<String> _tmpKeys = _collectionRecipients.keySet();
            // Skipped when no message had an id, so no IN clause with zero placeholders is ever
            // built.
            if (!_tmpKeys.isEmpty()) {
              final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
              _stringBuilder.append("SELECT message_id,user_id,name,is_delivered,delivered_date,is_read,read_date FROM `message_recipients` WHERE message_id IN (");
              final int _tmpKeysSize = _tmpKeys.size();
              // One placeholder per distinct id: five distinct ids produce IN (?,?,?,?,?), bound
              // in the key set's iteration order.
              StringUtil.appendPlaceholders(_stringBuilder, _tmpKeysSize);
              _stringBuilder.append(")");
              final String _sql = _stringBuilder.toString();
              final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _tmpKeysSize + 0);
              int _argIndex = 1;
              for (String _item : _tmpKeys) {
                if (_item == null) {
                  _stmt.bindNull(_argIndex);
                } else {
                  _stmt.bindString(_argIndex, _item);
                }
                _argIndex ++;
              }
              final Cursor _cursor_2 = database.query(_stmt);
              try {
                final int _itemKeyIndex = _cursor_2.getColumnIndex("message_id");
                // When message_id is absent from the cursor, the loop is skipped and all recipient
                // lists stay empty.
                if (_itemKeyIndex != -1) {
                  final int _cursorIndexOfMessageId = _cursor_2.getColumnIndexOrThrow("message_id");
                  final int _cursorIndexOfUserId_1 = _cursor_2.getColumnIndexOrThrow("user_id");
                  final int _cursorIndexOfName = _cursor_2.getColumnIndexOrThrow("name");
                  final int _cursorIndexOfDelivered = _cursor_2.getColumnIndexOrThrow("is_delivered");
                  final int _cursorIndexOfDeliveredDate = _cursor_2.getColumnIndexOrThrow("delivered_date");
                  final int _cursorIndexOfRead_1 = _cursor_2.getColumnIndexOrThrow("is_read");
                  final int _cursorIndexOfReadDate_1 = _cursor_2.getColumnIndexOrThrow("read_date");
                  while(_cursor_2.moveToNext()) {
                    // Only rows whose message_id is a loaded id are appended, in cursor order, to
                    // that message's shared list.
                    if (! _cursor_2.isNull(_itemKeyIndex)) {
                      final String _tmpKey_1 = _cursor_2.getString(_itemKeyIndex);
                      final ArrayList<MessageRecipientEntity> _tmpRelation = _collectionRecipients.get(_tmpKey_1);
                      if (_tmpRelation != null) {
                        final MessageRecipientEntity _item_1;
                        final String _tmpMessageId;
                        _tmpMessageId = _cursor_2.getString(_cursorIndexOfMessageId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor_2.getString(_cursorIndexOfUserId_1);
                        final String _tmpName;
                        _tmpName = _cursor_2.getString(_cursorIndexOfName);
                        final boolean _tmpDelivered;
                        final int _tmp_1;
                        _tmp_1 = _cursor_2.getInt(_cursorIndexOfDelivered);
                        _tmpDelivered = _tmp_1 != 0;
                        final org.joda.time.DateTime _tmpDeliveredDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor_2.getString(_cursorIndexOfDeliveredDate);
                        _tmpDeliveredDate = DateTimeConverter.parseDateTime(_tmp_2);
                        final boolean _tmpRead;
                        final int _tmp_3;
                        _tmp_3 = _cursor_2.getInt(_cursorIndexOfRead_1);
                        _tmpRead = _tmp_3 != 0;
                        final org.joda.time.DateTime _tmpReadDate;
                        final String _tmp_4;
                        _tmp_4 = _cursor_2.getString(_cursorIndexOfReadDate_1);
                        _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_4);
                        _item_1 = new MessageRecipientEntity(_tmpMessageId,_tmpUserId,_tmpName,_tmpDelivered,_tmpDeliveredDate,_tmpRead,_tmpReadDate);
                        _tmpRelation.add(_item_1);
                      }
                    }
                  }
                }
              } finally {
                // Closed in finally so the cursor is freed even when building a recipient throws.
                _cursor_2.close();
              }
            }
            // Fill the attachment lists of the loaded messages
            final Set<String> _tmpKeys_1 = _collectionAttachments.keySet();
            // Attachments are filled the same way: one IN query over the loaded ids, with each row
            // appended to its message's list.
            if (!_tmpKeys_1.isEmpty()) {
              final StringBuilder _stringBuilder_1 = StringUtil.newStringBuilder();
              _stringBuilder_1.append("SELECT id,message_id,upload_id,type,title,url,thumbnail_url,streamable_url,shareable FROM `message_attachments` WHERE message_id IN (");
              final int _tmpKeysSize_1 = _tmpKeys_1.size();
              StringUtil.appendPlaceholders(_stringBuilder_1, _tmpKeysSize_1);
              _stringBuilder_1.append(")");
              final String _sql_1 = _stringBuilder_1.toString();
              final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_sql_1, _tmpKeysSize_1 + 0);
              int _argIndex_1 = 1;
              for (String _item_2 : _tmpKeys_1) {
                if (_item_2 == null) {
                  _stmt_1.bindNull(_argIndex_1);
                } else {
                  _stmt_1.bindString(_argIndex_1, _item_2);
                }
                _argIndex_1 ++;
              }
              final Cursor _cursor_1 = database.query(_stmt_1);
              try {
                final int _itemKeyIndex_1 = _cursor_1.getColumnIndex("message_id");
                if (_itemKeyIndex_1 != -1) {
                  final int _cursorIndexOfId_1 = _cursor_1.getColumnIndexOrThrow("id");
                  final int _cursorIndexOfMessageId_1 = _cursor_1.getColumnIndexOrThrow("message_id");
                  final int _cursorIndexOfUploadId = _cursor_1.getColumnIndexOrThrow("upload_id");
                  final int _cursorIndexOfMediaType = _cursor_1.getColumnIndexOrThrow("type");
                  final int _cursorIndexOfShotListTitle = _cursor_1.getColumnIndexOrThrow("title");
                  final int _cursorIndexOfDownloadUrl = _cursor_1.getColumnIndexOrThrow("url");
                  final int _cursorIndexOfThumbnailUrl = _cursor_1.getColumnIndexOrThrow("thumbnail_url");
                  final int _cursorIndexOfStreamUrl = _cursor_1.getColumnIndexOrThrow("streamable_url");
                  final int _cursorIndexOfShareable = _cursor_1.getColumnIndexOrThrow("shareable");
                  while(_cursor_1.moveToNext()) {
                    if (! _cursor_1.isNull(_itemKeyIndex_1)) {
                      final String _tmpKey_2 = _cursor_1.getString(_itemKeyIndex_1);
                      final ArrayList<MessageAttachmentEntity> _tmpRelation_1 = _collectionAttachments.get(_tmpKey_2);
                      // A row whose message_id has no entry in the map is dropped.
                      if (_tmpRelation_1 != null) {
                        final MessageAttachmentEntity _item_3;
                        final long _tmpId_1;
                        _tmpId_1 = _cursor_1.getLong(_cursorIndexOfId_1);
                        final String _tmpMessageId_1;
                        _tmpMessageId_1 = _cursor_1.getString(_cursorIndexOfMessageId_1);
                        final String _tmpUploadId;
                        _tmpUploadId = _cursor_1.getString(_cursorIndexOfUploadId);
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor_1.getString(_cursorIndexOfMediaType);
                        final String _tmpShotListTitle;
                        _tmpShotListTitle = _cursor_1.getString(_cursorIndexOfShotListTitle);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor_1.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpThumbnailUrl;
                        _tmpThumbnailUrl = _cursor_1.getString(_cursorIndexOfThumbnailUrl);
                        final String _tmpStreamUrl;
                        _tmpStreamUrl = _cursor_1.getString(_cursorIndexOfStreamUrl);
                        final boolean _tmpShareable;
                        final int _tmp_5;
                        _tmp_5 = _cursor_1.getInt(_cursorIndexOfShareable);
                        _tmpShareable = _tmp_5 != 0;
                        _item_3 = new MessageAttachmentEntity(_tmpId_1,_tmpMessageId_1,_tmpUploadId,_tmpMediaType,_tmpShotListTitle,_tmpDownloadUrl,_tmpThumbnailUrl,_tmpStreamUrl,_tmpShareable);
                        _tmpRelation_1.add(_item_3);
                      }
                    }
                  }
                }
              } finally {
                _cursor_1.close();
              }
            }
            // Commits only after both relation queries succeed. An exception before this line
            // skips it, and endTransaction then rolls back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Emits the messages of one user with a given sync_status and re-emits whenever the messages
   * table changes. A null argument is bound as NULL and matches no row, since SQL equality with
   * NULL is never true.
   */
  @Override
  public Flowable<List<MessageEntity>> queryMessages(String senderId, String syncStatus) {
    final String _sql = "SELECT * FROM messages WHERE user_id = ? AND sync_status = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (senderId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    if (syncStatus == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, syncStatus);
    }
    // Only messages is observed, and no relation lists are loaded, so recipient or attachment
    // changes do not cause emissions.
    return RxRoom.createFlowable(this.database, new String[]{"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // One query, so no transaction is needed; the cursor is closed in finally.
        final Cursor _cursor = database.query(statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("sender_id");
          final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("sender_name");
          final int _cursorIndexOfSenderAvatarUrl = _cursor.getColumnIndexOrThrow("sender_avatar_url");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAccountDescription = _cursor.getColumnIndexOrThrow("sender");
          final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
          final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sent_date");
          final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("read_date");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("sync_status");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpSenderName;
            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderAvatarUrl;
            _tmpSenderAvatarUrl = _cursor.getString(_cursorIndexOfSenderAvatarUrl);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAccountDescription;
            _tmpAccountDescription = _cursor.getString(_cursorIndexOfAccountDescription);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final org.joda.time.DateTime _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateTimeConverter.parseDateTime(_tmp);
            final org.joda.time.DateTime _tmpSentDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSentDate);
            _tmpSentDate = DateTimeConverter.parseDateTime(_tmp_1);
            final org.joda.time.DateTime _tmpReadDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReadDate);
            _tmpReadDate = DateTimeConverter.parseDateTime(_tmp_2);
            final boolean _tmpRead;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_3 != 0;
            final String _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            // syncStatus comes before the read flag in the constructor, the same order as in the
            // other readers.
            _item = new MessageEntity(_tmpId,_tmpParentId,_tmpType,_tmpLocale,_tmpProjectId,_tmpUserId,_tmpSenderId,_tmpSenderName,_tmpSenderAvatarUrl,_tmpAccountId,_tmpAccountName,_tmpAccountDescription,_tmpSubject,_tmpBody,_tmpCreatedDate,_tmpSentDate,_tmpReadDate,_tmpSyncStatus,_tmpRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Sets is_read to 1 for every listed id and returns how many rows the update changed. Only
   * is_read is touched, so read_date keeps whatever it held. Ids not in the table change nothing
   * and are not counted.
   */
  @Override
  public int markMessagesRead(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE messages SET is_read= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id in (");
    final int _inputSize = ids.size();
    // The SQL depends on the list size, so it is built on each call. For ids ["a","b"] it reads
    // UPDATE messages SET is_read= ? WHERE id in (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than taken from a pool, since the text differs with the number
    // of ids.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = 1;
    // Position 1 holds the is_read value, fixed at 1, so the ids start at position 2. For
    // ["a","b"] the bindings are 1, "a", "b".
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null entry is bound as NULL and matches no row, so it adds nothing to the returned count.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction; only the update itself runs inside it.
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed. The return sits inside try, so
      // endTransaction still runs in finally and commits the marked transaction before the count
      // reaches the caller.
      final Integer _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
