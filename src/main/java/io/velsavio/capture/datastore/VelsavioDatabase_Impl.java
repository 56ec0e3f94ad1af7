/*
 * Builds and checks the SQLite schema for twelve tables and hands out data-access objects, all
 * through the Room persistence library. Room calls createOpenHelper once. The callback made there
 * creates every table on a new file, drops them all on a destructive rebuild, compares the live
 * schema with the expected one after migrations, and on each open turns on foreign keys and starts
 * change tracking. The table list is repeated in the create, drop, validate, clear and tracker
 * code, so a schema change must touch each of those places along with the identity string. Each
 * DAO accessor builds its object on first use and returns that same object afterwards.
 */
package io.velsavio.capture.datastore;

import android.arch.persistence.room.RoomOpenHelper;
import android.util.Log;

import io.velsavio.capture.datastore.dao.AnalyticEventDao;
import io.velsavio.capture.datastore.dao.AnalyticEventDaoImpl;
import io.velsavio.capture.datastore.dao.FeedItemDao;
import io.velsavio.capture.datastore.dao.FeedItemDaoImpl;
import io.velsavio.capture.datastore.dao.MessageDao;
import io.velsavio.capture.datastore.dao.MessageDaoImpl;
import io.velsavio.capture.datastore.dao.ProjectDao;
import io.velsavio.capture.datastore.dao.ProjectDaoImpl;
import io.velsavio.capture.datastore.dao.UploadMetadataDao;
import io.velsavio.capture.datastore.dao.UploadMetadataDaoImpl;
import io.velsavio.capture.datastore.dao.UserDao;
import io.velsavio.capture.datastore.dao.UserDaoImpl;
import io.velsavio.capture.datastore.dao.UserUploadDao;
import io.velsavio.capture.datastore.dao.UserUploadDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose seven DAO fields are filled lazily. The mCallbacks and mDatabase fields
 * used inside the open callback are not declared here; they come from the superclass chain.
 */
public class VelsavioDatabase_Impl extends VelsavioDatabase {
  /**
   * Cached DAO, null until the first call to its accessor. It is volatile so that a thread reading
   * it outside the lock sees a fully built object once another thread has stored it. The same
   * holds for the six DAO fields that follow.
   */
  private volatile FeedItemDao feedItemDao;

  private volatile MessageDao messageDao;

  private volatile ProjectDao projectDao;

  private volatile UploadMetadataDao uploadMetadataDao;

  private volatile UserDao userDao;

  private volatile UserUploadDao userUploadDao;

  private volatile AnalyticEventDao analyticEventDao;

  /**
   * Room calls this once while it builds the database. The helper returned here is what
   * getOpenHelper later hands back, for example to clearAllTables, so every connection this class
   * uses goes through the callback defined inside.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. A file stored at a lower version goes
    // through the migrations configured for the database and then validateMigration. When
    // destructive fallback is allowed instead, it goes through dropAllTables and createAllTables.
    // The string passed after the delegate must equal the one written into room_master_table
    // below, or Room refuses to open the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new file and again after dropAllTables during a destructive rebuild.
      // Statements run in order, and each CREATE INDEX comes after its table, so the table it
      // names already exists.
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The three-column key lets the same item id appear once per user and project pair.
        // created_date, published_date and caption are the only columns that accept NULL, which
        // validateMigration mirrors with a notNull flag of false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_items` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `upload_id` TEXT NOT NULL, `export_id` TEXT NOT NULL, `finalcut_id` TEXT NOT NULL, `locale` TEXT NOT NULL, `created_date` TEXT, `published_date` TEXT, `author_user_id` TEXT NOT NULL, `author_name` TEXT NOT NULL, `author_avatar_url` TEXT NOT NULL, `shotlist_title` TEXT NOT NULL, `shot_number` INTEGER NOT NULL, `caption` TEXT, `body` TEXT NOT NULL, `media_type` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `shareable_url` TEXT NOT NULL, `streamable_url` TEXT NOT NULL, `duration` TEXT NOT NULL, `starred` INTEGER NOT NULL, `starred_count` INTEGER NOT NULL, `shareable` INTEGER NOT NULL, PRIMARY KEY(`id`, `user_id`, `project_id`))");
        // Each index name and column list here must match the Index entries built in
        // validateMigration, column order included. To that comparison, (user_id, id) and (id,
        // user_id) are different indices.
        _db.execSQL("CREATE  INDEX `index_feed_items_id` ON `feed_items` (`id`)");
        // The primary key leads with id, so this index and the next, both led by user_id, are what
        // let a filter on user_id avoid scanning the whole table.
        _db.execSQL("CREATE  INDEX `index_feed_items_user_id_id` ON `feed_items` (`user_id`, `id`)");
        _db.execSQL("CREATE  INDEX `index_feed_items_user_id_project_id` ON `feed_items` (`user_id`, `project_id`)");
        // messages has a single text key. The attachments and recipients tables below reference it
        // with ON UPDATE and ON DELETE CASCADE. Changing or deleting a message id therefore
        // changes or removes its child rows, but only on connections where onOpen has turned
        // foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `type` TEXT NOT NULL, `locale` TEXT NOT NULL, `project` TEXT NOT NULL, `user_id` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_avatar_url` TEXT NOT NULL, `account_id` TEXT NOT NULL, `account` TEXT NOT NULL, `sender` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `created_date` TEXT, `sent_date` TEXT, `read_date` TEXT, `is_read` INTEGER NOT NULL, `sync_status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // SQLite assigns id when an insert leaves it NULL, and AUTOINCREMENT keeps ids from being
        // reused after rows are deleted. Once foreign keys are on, message_id must name an
        // existing messages row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `upload_id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `streamable_url` TEXT NOT NULL, `shareable` INTEGER NOT NULL, FOREIGN KEY(`message_id`) REFERENCES `messages`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // An index on the child column lets lookups by message, and the cascades coming from
        // messages, find matching rows without a full table scan.
        _db.execSQL("CREATE  INDEX `index_message_attachments_message_id` ON `message_attachments` (`message_id`)");
        // One recipient row per message and user pair. delivered_date and read_date accept NULL;
        // the flag columns beside them do not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_recipients` (`message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_delivered` INTEGER NOT NULL, `delivered_date` TEXT, `is_read` INTEGER NOT NULL, `read_date` TEXT, PRIMARY KEY(`message_id`, `user_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_message_recipients_message_id` ON `message_recipients` (`message_id`)");
        // projects is the parent of project_attachments and project_shot_items, so deleting a
        // project removes their rows through the cascades. All seventeen columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` TEXT NOT NULL, `project_title` TEXT NOT NULL, `project_subtitle` TEXT NOT NULL, `brand_name` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `terms_url` TEXT NOT NULL, `privacy_url` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `background_url` TEXT NOT NULL, `media_type` TEXT NOT NULL, `contributors` INTEGER NOT NULL, `contributions` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `feed_enabled` INTEGER NOT NULL, `feed_live` INTEGER NOT NULL, `intro_account_name` TEXT NOT NULL, `intro_text` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key (id, project_id) lets one attachment id repeat across projects. The foreign key
        // ties each row to an existing projects row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_attachments` (`id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `type` TEXT NOT NULL, `caption` TEXT NOT NULL, `url` TEXT NOT NULL, `streamable_url` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `shareable` INTEGER NOT NULL, `duration` TEXT NOT NULL, PRIMARY KEY(`id`, `project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_project_attachments_project_id` ON `project_attachments` (`project_id`)");
        // Same key and cascade layout as project_attachments. The declared types here, including
        // INTEGER for caption and duration, are exactly what validateMigration expects, so a
        // change on either side has to be made on both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_shot_items` (`id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `contributions` INTEGER NOT NULL, `sample` TEXT NOT NULL, `caption` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`, `project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_project_shot_items_project_id` ON `project_shot_items` (`project_id`)");
        // upload_metadata stands alone, with no foreign keys or indices. caption, upload_url,
        // app_version and push_token are its nullable columns, and latitude and longitude are
        // REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_metadata` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `project_id` TEXT NOT NULL, `shot_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `shot_number` INTEGER NOT NULL, `shot_list_title` TEXT NOT NULL, `caption` TEXT, `media_type` TEXT NOT NULL, `local_path` TEXT NOT NULL, `upload_id` TEXT NOT NULL, `upload_url` TEXT, `upload_size` INTEGER NOT NULL, `upload_mime_type` TEXT NOT NULL, `filename` TEXT NOT NULL, `file_key` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `device` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_version` TEXT NOT NULL, `app_version` TEXT, `push_token` TEXT, PRIMARY KEY(`id`))");
        // users keeps camel-case names for avatarUrl and the two handle columns, while other
        // tables use underscores; queries must use these exact spellings. creation_date is the
        // only column that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `twitterHandle` TEXT NOT NULL, `instagramHandle` TEXT NOT NULL, `creation_date` TEXT, PRIMARY KEY(`id`))");
        // Rows depend on users through a cascading foreign key on user_id. project_id has no
        // foreign key, so a row may name a project that is absent from projects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_projects` (`user_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `date_registered` TEXT, `photos_contributed` INTEGER NOT NULL, `videos_contributed` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `project_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_user_projects_user_id` ON `user_projects` (`user_id`)");
        // Four-column key and no foreign keys, so these rows stay when the matching user or
        // project row is deleted. created_at is the only nullable column, and shotNumber keeps
        // camel case.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_uploads` (`user_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `shot_id` TEXT NOT NULL, `shotNumber` INTEGER NOT NULL, `upload_id` TEXT NOT NULL, `media_type` TEXT NOT NULL, `created_at` TEXT, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `shotlist_title` TEXT NOT NULL, `caption` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `visible` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `shareable_url` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `video_url` TEXT NOT NULL, `editable_url` TEXT NOT NULL, PRIMARY KEY(`user_id`, `project_id`, `shot_id`, `upload_id`))");
        _db.execSQL("CREATE  INDEX `index_user_uploads_user_id` ON `user_uploads` (`user_id`)");
        // Both indices on this table start with user_id, the same leading column as the primary
        // key. validateMigration still expects each by name, so neither can be dropped on one side
        // only.
        _db.execSQL("CREATE  INDEX `index_user_uploads_user_id_project_id` ON `user_uploads` (`user_id`, `project_id`)");
        // Another AUTOINCREMENT key. Every other column is NOT NULL, so each insert must supply
        // all eight remaining values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytic_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `properties` TEXT NOT NULL, `time_stamp` TEXT NOT NULL, `debug` INTEGER NOT NULL, `project_context` TEXT NOT NULL, `uuid` TEXT NOT NULL, `bundle_id` TEXT NOT NULL, `app_version` TEXT NOT NULL)");
        // Bookkeeping table read by Room itself, not by the DAOs. Because it is created with IF
        // NOT EXISTS, a rebuild reuses it rather than failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at that fixed id, overwriting it on each rebuild.
        // The stored string must equal the one passed to RoomOpenHelper, because Room compares the
        // two whenever the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6ae11d4da7693ab4be42b106028a23ce\")");
      }

      // Room uses this for a destructive rebuild and follows it with createAllTables. Every table
      // created there must be listed here. A table left out would be skipped by IF NOT EXISTS and
      // keep its old layout. room_master_table is not dropped; its row is replaced when the tables
      // are created again.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // In SQLite, dropping a table also drops its indices, so no DROP INDEX statements are
        // needed.
        _db.execSQL("DROP TABLE IF EXISTS `feed_items`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `message_attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `message_recipients`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `project_attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `project_shot_items`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_projects`");
        _db.execSQL("DROP TABLE IF EXISTS `user_uploads`");
        _db.execSQL("DROP TABLE IF EXISTS `analytic_events`");
      }

      // Called when the file is first created, after the tables exist. It forwards to each
      // callback registered on the database builder. mCallbacks may be null, so it is checked
      // before the loop.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (VelsavioDatabase_Impl.this.mCallbacks != null) {
          int _size = VelsavioDatabase_Impl.this.mCallbacks.size();
          // Callbacks run in list order. One that throws stops the remaining ones, and the
          // exception leaves this method.
          for (int _i = 0; _i < _size; _i++) {
            VelsavioDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of a connection, new file or existing, after Room has checked the
      // identity string against room_master_table.
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The connection is stored before tracker setup and callbacks run, so anything that reads
        // mDatabase during those steps sees this connection.
        VelsavioDatabase_Impl.this.mDatabase = _db;
        // SQLite starts every connection with foreign-key enforcement off, so this must run on
        // each open. Without it, the CASCADE clauses in createAllTables never fire and child rows
        // can outlive their parents.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Set up the invalidation tracker's temporary log table once per tracker.
        internalInitInvalidationTracker(_db);
        // Callbacks get the connection only after foreign keys are on, so any writes they make are
        // subject to the cascades and constraint checks.
        if (VelsavioDatabase_Impl.this.mCallbacks != null) {
          int _size = VelsavioDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VelsavioDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room calls this after migrations bring an older file up to version 2. For each table in
      // turn, it builds the expected layout from these literals, reads the live layout with
      // TableInfo.read, and throws IllegalStateException with both layouts on the first mismatch.
      // Tables after a failing one are never checked.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The map is sized to the table's 25 columns. Each Column takes a name, declared type, NOT
        // NULL flag and position in the primary key, where 0 means not in the key. Here id,
        // user_id and project_id get 1, 2 and 3, matching PRIMARY KEY(`id`, `user_id`,
        // `project_id`).
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFeedItems = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(25);
        _columnsFeedItems.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsFeedItems.put("user_id", new android.arch.persistence.room.util.TableInfo.Column("user_id", "TEXT", true, 2));
        _columnsFeedItems.put("project_id", new android.arch.persistence.room.util.TableInfo.Column("project_id", "TEXT", true, 3));
        _columnsFeedItems.put("upload_id", new android.arch.persistence.room.util.TableInfo.Column("upload_id", "TEXT", true, 0));
        _columnsFeedItems.put("export_id", new android.arch.persistence.room.util.TableInfo.Column("export_id", "TEXT", true, 0));
        _columnsFeedItems.put("finalcut_id", new android.arch.persistence.room.util.TableInfo.Column("finalcut_id", "TEXT", true, 0));
        _columnsFeedItems.put("locale", new android.arch.persistence.room.util.TableInfo.Column("locale", "TEXT", true, 0));
        // False because created_date has no NOT NULL in createAllTables. Flipping either side
        // alone makes every migrated file fail this check.
        _columnsFeedItems.put("created_date", new android.arch.persistence.room.util.TableInfo.Column("created_date", "TEXT", false, 0));
        _columnsFeedItems.put("published_date", new android.arch.persistence.room.util.TableInfo.Column("published_date", "TEXT", false, 0));
        _columnsFeedItems.put("author_user_id", new android.arch.persistence.room.util.TableInfo.Column("author_user_id", "TEXT", true, 0));
        _columnsFeedItems.put("author_name", new android.arch.persistence.room.util.TableInfo.Column("author_name", "TEXT", true, 0));
        _columnsFeedItems.put("author_avatar_url", new android.arch.persistence.room.util.TableInfo.Column("author_avatar_url", "TEXT", true, 0));
        _columnsFeedItems.put("shotlist_title", new android.arch.persistence.room.util.TableInfo.Column("shotlist_title", "TEXT", true, 0));
        _columnsFeedItems.put("shot_number", new android.arch.persistence.room.util.TableInfo.Column("shot_number", "INTEGER", true, 0));
        _columnsFeedItems.put("caption", new android.arch.persistence.room.util.TableInfo.Column("caption", "TEXT", false, 0));
        _columnsFeedItems.put("body", new android.arch.persistence.room.util.TableInfo.Column("body", "TEXT", true, 0));
        _columnsFeedItems.put("media_type", new android.arch.persistence.room.util.TableInfo.Column("media_type", "TEXT", true, 0));
        _columnsFeedItems.put("thumbnail_url", new android.arch.persistence.room.util.TableInfo.Column("thumbnail_url", "TEXT", true, 0));
        _columnsFeedItems.put("preview_url", new android.arch.persistence.room.util.TableInfo.Column("preview_url", "TEXT", true, 0));
        _columnsFeedItems.put("shareable_url", new android.arch.persistence.room.util.TableInfo.Column("shareable_url", "TEXT", true, 0));
        _columnsFeedItems.put("streamable_url", new android.arch.persistence.room.util.TableInfo.Column("streamable_url", "TEXT", true, 0));
        _columnsFeedItems.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "TEXT", true, 0));
        _columnsFeedItems.put("starred", new android.arch.persistence.room.util.TableInfo.Column("starred", "INTEGER", true, 0));
        _columnsFeedItems.put("starred_count", new android.arch.persistence.room.util.TableInfo.Column("starred_count", "INTEGER", true, 0));
        _columnsFeedItems.put("shareable", new android.arch.persistence.room.util.TableInfo.Column("shareable", "INTEGER", true, 0));
        // An empty set rather than null: feed_items declares no foreign keys, and reading the live
        // table yields an empty set, so the two compare equal.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFeedItems = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFeedItems = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(3);
        // Each Index carries a name, a uniqueness flag and an ordered column list. False matches
        // the plain CREATE INDEX without UNIQUE.
        _indicesFeedItems.add(new android.arch.persistence.room.util.TableInfo.Index("index_feed_items_id", false, Arrays.asList("id")));
        _indicesFeedItems.add(new android.arch.persistence.room.util.TableInfo.Index("index_feed_items_user_id_id", false, Arrays.asList("user_id", "id")));
        _indicesFeedItems.add(new android.arch.persistence.room.util.TableInfo.Index("index_feed_items_user_id_project_id", false, Arrays.asList("user_id", "project_id")));
        // The name given here must be the SQL table name, the same string passed to the read on
        // the next line.
        final android.arch.persistence.room.util.TableInfo _infoFeedItems = new android.arch.persistence.room.util.TableInfo("feed_items", _columnsFeedItems, _foreignKeysFeedItems, _indicesFeedItems);
        // Reads the columns, foreign keys and indices of the table as it now exists in the file. A
        // table that no migration created yields no columns, so it fails the comparison below.
        final android.arch.persistence.room.util.TableInfo _existingFeedItems = android.arch.persistence.room.util.TableInfo.read(_db, "feed_items");
        // The comparison covers the table name, column map, foreign keys and indices built above.
        // An extra or missing column, or a changed NOT NULL flag or key position, raises the
        // exception.
        if (! _infoFeedItems.equals(_existingFeedItems)) {
          // The message names the table and the entity class it maps, then prints the expected and
          // found layouts. That output is the main clue when a migration leaves the schema wrong.
          throw new IllegalStateException("Migration didn't properly handle feed_items(io.velsavio.capture.datastore.model.FeedItemEntity).\n"
                  + " Expected:\n" + _infoFeedItems + "\n"
                  + " Found:\n" + _existingFeedItems);
        }
        // messages has 19 columns, with id as the sole key at position 1. created_date, sent_date
        // and read_date are expected nullable.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMessages = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(19);
        _columnsMessages.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsMessages.put("parent_id", new android.arch.persistence.room.util.TableInfo.Column("parent_id", "TEXT", true, 0));
        _columnsMessages.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "TEXT", true, 0));
        _columnsMessages.put("locale", new android.arch.persistence.room.util.TableInfo.Column("locale", "TEXT", true, 0));
        _columnsMessages.put("project", new android.arch.persistence.room.util.TableInfo.Column("project", "TEXT", true, 0));
        _columnsMessages.put("user_id", new android.arch.persistence.room.util.TableInfo.Column("user_id", "TEXT", true, 0));
        _columnsMessages.put("sender_id", new android.arch.persistence.room.util.TableInfo.Column("sender_id", "TEXT", true, 0));
        _columnsMessages.put("sender_name", new android.arch.persistence.room.util.TableInfo.Column("sender_name", "TEXT", true, 0));
        _columnsMessages.put("sender_avatar_url", new android.arch.persistence.room.util.TableInfo.Column("sender_avatar_url", "TEXT", true, 0));
        _columnsMessages.put("account_id", new android.arch.persistence.room.util.TableInfo.Column("account_id", "TEXT", true, 0));
        _columnsMessages.put("account", new android.arch.persistence.room.util.TableInfo.Column("account", "TEXT", true, 0));
        _columnsMessages.put("sender", new android.arch.persistence.room.util.TableInfo.Column("sender", "TEXT", true, 0));
        _columnsMessages.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsMessages.put("body", new android.arch.persistence.room.util.TableInfo.Column("body", "TEXT", true, 0));
        _columnsMessages.put("created_date", new android.arch.persistence.room.util.TableInfo.Column("created_date", "TEXT", false, 0));
        _columnsMessages.put("sent_date", new android.arch.persistence.room.util.TableInfo.Column("sent_date", "TEXT", false, 0));
        _columnsMessages.put("read_date", new android.arch.persistence.room.util.TableInfo.Column("read_date", "TEXT", false, 0));
        _columnsMessages.put("is_read", new android.arch.persistence.room.util.TableInfo.Column("is_read", "INTEGER", true, 0));
        _columnsMessages.put("sync_status", new android.arch.persistence.room.util.TableInfo.Column("sync_status", "TEXT", true, 0));
        // Both sets are empty because messages declares no foreign keys or indices of its own. The
        // references to it are checked on the two child tables that follow.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMessages = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoMessages = new android.arch.persistence.room.util.TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final android.arch.persistence.room.util.TableInfo _existingMessages = android.arch.persistence.room.util.TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle messages(io.velsavio.capture.datastore.model.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // The AUTOINCREMENT id is expected as INTEGER at key position 1. The cascade and index
        // checked next are what keep each attachment tied to its message.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMessageAttachments = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsMessageAttachments.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessageAttachments.put("message_id", new android.arch.persistence.room.util.TableInfo.Column("message_id", "TEXT", true, 0));
        _columnsMessageAttachments.put("upload_id", new android.arch.persistence.room.util.TableInfo.Column("upload_id", "TEXT", true, 0));
        _columnsMessageAttachments.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "TEXT", true, 0));
        _columnsMessageAttachments.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsMessageAttachments.put("url", new android.arch.persistence.room.util.TableInfo.Column("url", "TEXT", true, 0));
        _columnsMessageAttachments.put("thumbnail_url", new android.arch.persistence.room.util.TableInfo.Column("thumbnail_url", "TEXT", true, 0));
        _columnsMessageAttachments.put("streamable_url", new android.arch.persistence.room.util.TableInfo.Column("streamable_url", "TEXT", true, 0));
        _columnsMessageAttachments.put("shareable", new android.arch.persistence.room.util.TableInfo.Column("shareable", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMessageAttachments = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. message_id maps to messages.id with CASCADE
        // for both actions, as in the CREATE TABLE statement.
        _foreignKeysMessageAttachments.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("messages", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMessageAttachments = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesMessageAttachments.add(new android.arch.persistence.room.util.TableInfo.Index("index_message_attachments_message_id", false, Arrays.asList("message_id")));
        final android.arch.persistence.room.util.TableInfo _infoMessageAttachments = new android.arch.persistence.room.util.TableInfo("message_attachments", _columnsMessageAttachments, _foreignKeysMessageAttachments, _indicesMessageAttachments);
        final android.arch.persistence.room.util.TableInfo _existingMessageAttachments = android.arch.persistence.room.util.TableInfo.read(_db, "message_attachments");
        if (! _infoMessageAttachments.equals(_existingMessageAttachments)) {
          throw new IllegalStateException("Migration didn't properly handle message_attachments(io.velsavio.capture.datastore.model.MessageAttachmentEntity).\n"
                  + " Expected:\n" + _infoMessageAttachments + "\n"
                  + " Found:\n" + _existingMessageAttachments);
        }
        // Key positions 1 and 2 follow PRIMARY KEY(`message_id`, `user_id`). delivered_date and
        // read_date are the nullable columns.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMessageRecipients = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsMessageRecipients.put("message_id", new android.arch.persistence.room.util.TableInfo.Column("message_id", "TEXT", true, 1));
        _columnsMessageRecipients.put("user_id", new android.arch.persistence.room.util.TableInfo.Column("user_id", "TEXT", true, 2));
        _columnsMessageRecipients.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsMessageRecipients.put("is_delivered", new android.arch.persistence.room.util.TableInfo.Column("is_delivered", "INTEGER", true, 0));
        _columnsMessageRecipients.put("delivered_date", new android.arch.persistence.room.util.TableInfo.Column("delivered_date", "TEXT", false, 0));
        _columnsMessageRecipients.put("is_read", new android.arch.persistence.room.util.TableInfo.Column("is_read", "INTEGER", true, 0));
        _columnsMessageRecipients.put("read_date", new android.arch.persistence.room.util.TableInfo.Column("read_date", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMessageRecipients = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // The same cascading reference to messages as on the attachments table. Both must change
        // together if the messages key changes.
        _foreignKeysMessageRecipients.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("messages", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMessageRecipients = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesMessageRecipients.add(new android.arch.persistence.room.util.TableInfo.Index("index_message_recipients_message_id", false, Arrays.asList("message_id")));
        final android.arch.persistence.room.util.TableInfo _infoMessageRecipients = new android.arch.persistence.room.util.TableInfo("message_recipients", _columnsMessageRecipients, _foreignKeysMessageRecipients, _indicesMessageRecipients);
        final android.arch.persistence.room.util.TableInfo _existingMessageRecipients = android.arch.persistence.room.util.TableInfo.read(_db, "message_recipients");
        if (! _infoMessageRecipients.equals(_existingMessageRecipients)) {
          throw new IllegalStateException("Migration didn't properly handle message_recipients(io.velsavio.capture.datastore.model.MessageRecipientEntity).\n"
                  + " Expected:\n" + _infoMessageRecipients + "\n"
                  + " Found:\n" + _existingMessageRecipients);
        }
        // projects: all 17 columns are expected NOT NULL, with id at key position 1, and the table
        // has no foreign keys or indices.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsProjects = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(17);
        _columnsProjects.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsProjects.put("project_title", new android.arch.persistence.room.util.TableInfo.Column("project_title", "TEXT", true, 0));
        _columnsProjects.put("project_subtitle", new android.arch.persistence.room.util.TableInfo.Column("project_subtitle", "TEXT", true, 0));
        _columnsProjects.put("brand_name", new android.arch.persistence.room.util.TableInfo.Column("brand_name", "TEXT", true, 0));
        _columnsProjects.put("partner_name", new android.arch.persistence.room.util.TableInfo.Column("partner_name", "TEXT", true, 0));
        _columnsProjects.put("terms_url", new android.arch.persistence.room.util.TableInfo.Column("terms_url", "TEXT", true, 0));
        _columnsProjects.put("privacy_url", new android.arch.persistence.room.util.TableInfo.Column("privacy_url", "TEXT", true, 0));
        _columnsProjects.put("logo_url", new android.arch.persistence.room.util.TableInfo.Column("logo_url", "TEXT", true, 0));
        _columnsProjects.put("background_url", new android.arch.persistence.room.util.TableInfo.Column("background_url", "TEXT", true, 0));
        _columnsProjects.put("media_type", new android.arch.persistence.room.util.TableInfo.Column("media_type", "TEXT", true, 0));
        _columnsProjects.put("contributors", new android.arch.persistence.room.util.TableInfo.Column("contributors", "INTEGER", true, 0));
        _columnsProjects.put("contributions", new android.arch.persistence.room.util.TableInfo.Column("contributions", "INTEGER", true, 0));
        _columnsProjects.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsProjects.put("feed_enabled", new android.arch.persistence.room.util.TableInfo.Column("feed_enabled", "INTEGER", true, 0));
        _columnsProjects.put("feed_live", new android.arch.persistence.room.util.TableInfo.Column("feed_live", "INTEGER", true, 0));
        _columnsProjects.put("intro_account_name", new android.arch.persistence.room.util.TableInfo.Column("intro_account_name", "TEXT", true, 0));
        _columnsProjects.put("intro_text", new android.arch.persistence.room.util.TableInfo.Column("intro_text", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesProjects = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoProjects = new android.arch.persistence.room.util.TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final android.arch.persistence.room.util.TableInfo _existingProjects = android.arch.persistence.room.util.TableInfo.read(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          throw new IllegalStateException("Migration didn't properly handle projects(io.velsavio.capture.datastore.model.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        // id and project_id sit at key positions 1 and 2. The foreign key and the index below both
        // use project_id.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsProjectAttachments = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsProjectAttachments.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsProjectAttachments.put("project_id", new android.arch.persistence.room.util.TableInfo.Column("project_id", "TEXT", true, 2));
        _columnsProjectAttachments.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "TEXT", true, 0));
        _columnsProjectAttachments.put("caption", new android.arch.persistence.room.util.TableInfo.Column("caption", "TEXT", true, 0));
        _columnsProjectAttachments.put("url", new android.arch.persistence.room.util.TableInfo.Column("url", "TEXT", true, 0));
        _columnsProjectAttachments.put("streamable_url", new android.arch.persistence.room.util.TableInfo.Column("streamable_url", "TEXT", true, 0));
        _columnsProjectAttachments.put("thumbnail_url", new android.arch.persistence.room.util.TableInfo.Column("thumbnail_url", "TEXT", true, 0));
        _columnsProjectAttachments.put("shareable", new android.arch.persistence.room.util.TableInfo.Column("shareable", "INTEGER", true, 0));
        _columnsProjectAttachments.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysProjectAttachments = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysProjectAttachments.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesProjectAttachments = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesProjectAttachments.add(new android.arch.persistence.room.util.TableInfo.Index("index_project_attachments_project_id", false, Arrays.asList("project_id")));
        final android.arch.persistence.room.util.TableInfo _infoProjectAttachments = new android.arch.persistence.room.util.TableInfo("project_attachments", _columnsProjectAttachments, _foreignKeysProjectAttachments, _indicesProjectAttachments);
        final android.arch.persistence.room.util.TableInfo _existingProjectAttachments = android.arch.persistence.room.util.TableInfo.read(_db, "project_attachments");
        if (! _infoProjectAttachments.equals(_existingProjectAttachments)) {
          throw new IllegalStateException("Migration didn't properly handle project_attachments(io.velsavio.capture.datastore.model.ProjectAttachmentEntity).\n"
                  + " Expected:\n" + _infoProjectAttachments + "\n"
                  + " Found:\n" + _existingProjectAttachments);
        }
        // caption and duration are expected as INTEGER, matching the CREATE TABLE statement. The
        // check passes only while the two stay in step.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsProjectShotItems = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(8);
        _columnsProjectShotItems.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsProjectShotItems.put("project_id", new android.arch.persistence.room.util.TableInfo.Column("project_id", "TEXT", true, 2));
        _columnsProjectShotItems.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsProjectShotItems.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", true, 0));
        _columnsProjectShotItems.put("contributions", new android.arch.persistence.room.util.TableInfo.Column("contributions", "INTEGER", true, 0));
        _columnsProjectShotItems.put("sample", new android.arch.persistence.room.util.TableInfo.Column("sample", "TEXT", true, 0));
        _columnsProjectShotItems.put("caption", new android.arch.persistence.room.util.TableInfo.Column("caption", "INTEGER", true, 0));
        _columnsProjectShotItems.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysProjectShotItems = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysProjectShotItems.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesProjectShotItems = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesProjectShotItems.add(new android.arch.persistence.room.util.TableInfo.Index("index_project_shot_items_project_id", false, Arrays.asList("project_id")));
        final android.arch.persistence.room.util.TableInfo _infoProjectShotItems = new android.arch.persistence.room.util.TableInfo("project_shot_items", _columnsProjectShotItems, _foreignKeysProjectShotItems, _indicesProjectShotItems);
        final android.arch.persistence.room.util.TableInfo _existingProjectShotItems = android.arch.persistence.room.util.TableInfo.read(_db, "project_shot_items");
        if (! _infoProjectShotItems.equals(_existingProjectShotItems)) {
          throw new IllegalStateException("Migration didn't properly handle project_shot_items(io.velsavio.capture.datastore.model.ProjectShotItemEntity).\n"
                  + " Expected:\n" + _infoProjectShotItems + "\n"
                  + " Found:\n" + _existingProjectShotItems);
        }
        // upload_metadata has 24 columns, with id alone at key position 1. caption, upload_url,
        // app_version and push_token are expected nullable, and latitude and longitude REAL.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUploadMetadata = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(24);
        _columnsUploadMetadata.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsUploadMetadata.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUploadMetadata.put("created_at", new android.arch.persistence.room.util.TableInfo.Column("created_at", "TEXT", true, 0));
        _columnsUploadMetadata.put("project_id", new android.arch.persistence.room.util.TableInfo.Column("project_id", "TEXT", true, 0));
        _columnsUploadMetadata.put("shot_id", new android.arch.persistence.room.util.TableInfo.Column("shot_id", "TEXT", true, 0));
        _columnsUploadMetadata.put("user_id", new android.arch.persistence.room.util.TableInfo.Column("user_id", "TEXT", true, 0));
        _columnsUploadMetadata.put("shot_number", new android.arch.persistence.room.util.TableInfo.Column("shot_number", "INTEGER", true, 0));
        _columnsUploadMetadata.put("shot_list_title", new android.arch.persistence.room.util.TableInfo.Column("shot_list_title", "TEXT", true, 0));
        _columnsUploadMetadata.put("caption", new android.arch.persistence.room.util.TableInfo.Column("caption", "TEXT", false, 0));
        _columnsUploadMetadata.put("media_type", new android.arch.persistence.room.util.TableInfo.Column("media_type", "TEXT", true, 0));
        _columnsUploadMetadata.put("local_path", new android.arch.persistence.room.util.TableInfo.Column("local_path", "TEXT", true, 0));
        _columnsUploadMetadata.put("upload_id", new android.arch.persistence.room.util.TableInfo.Column("upload_id", "TEXT", true, 0));
        _columnsUploadMetadata.put("upload_url", new android.arch.persistence.room.util.TableInfo.Column("upload_url", "TEXT", false, 0));
        _columnsUploadMetadata.put("upload_size", new android.arch.persistence.room.util.TableInfo.Column("upload_size", "INTEGER", true, 0));
        _columnsUploadMetadata.put("upload_mime_type", new android.arch.persistence.room.util.TableInfo.Column("upload_mime_type", "TEXT", true, 0));
        _columnsUploadMetadata.put("filename", new android.arch.persistence.room.util.TableInfo.Column("filename", "TEXT", true, 0));
        _columnsUploadMetadata.put("file_key", new android.arch.persistence.room.util.TableInfo.Column("file_key", "TEXT", true, 0));
        _columnsUploadMetadata.put("latitude", new android.arch.persistence.room.util.TableInfo.Column("latitude", "REAL", true, 0));
        _columnsUploadMetadata.put("longitude", new android.arch.persistence.room.util.TableInfo.Column("longitude", "REAL", true, 0));
        _columnsUploadMetadata.put("device", new android.arch.persistence.room.util.TableInfo.Column("device", "TEXT", true, 0));
        _columnsUploadMetadata.put("device_model", new android.arch.persistence.room.util.TableInfo.Column("device_model", "TEXT", true, 0));
        _columnsUploadMetadata.put("device_version", new android.arch.persistence.room.util.TableInfo.Column("device_version", "TEXT", true, 0));
        _columnsUploadMetadata.put("app_version", new android.arch.persistence.room.util.TableInfo.Column("app_version", "TEXT", false, 0));
        _columnsUploadMetadata.put("push_token", new android.arch.persistence.room.util.TableInfo.Column("push_token", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUploadMetadata = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUploadMetadata = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUploadMetadata = new android.arch.persistence.room.util.TableInfo("upload_metadata", _columnsUploadMetadata, _foreignKeysUploadMetadata, _indicesUploadMetadata);
        final android.arch.persistence.room.util.TableInfo _existingUploadMetadata = android.arch.persistence.room.util.TableInfo.read(_db, "upload_metadata");
        if (! _infoUploadMetadata.equals(_existingUploadMetadata)) {
          throw new IllegalStateException("Migration didn't properly handle upload_metadata(io.velsavio.capture.datastore.model.UploadMetadataEntity).\n"
                  + " Expected:\n" + _infoUploadMetadata + "\n"
                  + " Found:\n" + _existingUploadMetadata);
        }
        // creation_date is the only nullable column. The camel-case keys here must match the live
        // column names exactly, because the map compares names as written.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUsers = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsUsers.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsUsers.put("email", new android.arch.persistence.room.util.TableInfo.Column("email", "TEXT", true, 0));
        _columnsUsers.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsUsers.put("avatarUrl", new android.arch.persistence.room.util.TableInfo.Column("avatarUrl", "TEXT", true, 0));
        _columnsUsers.put("twitterHandle", new android.arch.persistence.room.util.TableInfo.Column("twitterHandle", "TEXT", true, 0));
        _columnsUsers.put("instagramHandle", new android.arch.persistence.room.util.TableInfo.Column("instagramHandle", "TEXT", true, 0));
        _columnsUsers.put("creation_date", new android.arch.persistence.room.util.TableInfo.Column("creation_date", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUsers = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUsers = new android.arch.persistence.room.util.TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final android.arch.persistence.room.util.TableInfo _existingUsers = android.arch.persistence.room.util.TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(io.velsavio.capture.datastore.model.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Key positions follow PRIMARY KEY(`user_id`, `project_id`). date_registered is the only
        // nullable column.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUserProjects = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsUserProjects.put("user_id", new android.arch.persistence.room.util.TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsUserProjects.put("project_id", new android.arch.persistence.room.util.TableInfo.Column("project_id", "TEXT", true, 2));
        _columnsUserProjects.put("date_registered", new android.arch.persistence.room.util.TableInfo.Column("date_registered", "TEXT", false, 0));
        _columnsUserProjects.put("photos_contributed", new android.arch.persistence.room.util.TableInfo.Column("photos_contributed", "INTEGER", true, 0));
        _columnsUserProjects.put("videos_contributed", new android.arch.persistence.room.util.TableInfo.Column("videos_contributed", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUserProjects = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // Cascade from users: deleting a user removes that user's rows here, and changing a user
        // id updates them.
        _foreignKeysUserProjects.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("users", "CASCADE", "CASCADE", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUserProjects = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        _indicesUserProjects.add(new android.arch.persistence.room.util.TableInfo.Index("index_user_projects_user_id", false, Arrays.asList("user_id")));
        final android.arch.persistence.room.util.TableInfo _infoUserProjects = new android.arch.persistence.room.util.TableInfo("user_projects", _columnsUserProjects, _foreignKeysUserProjects, _indicesUserProjects);
        final android.arch.persistence.room.util.TableInfo _existingUserProjects = android.arch.persistence.room.util.TableInfo.read(_db, "user_projects");
        if (! _infoUserProjects.equals(_existingUserProjects)) {
          throw new IllegalStateException("Migration didn't properly handle user_projects(io.velsavio.capture.datastore.model.UserProjectEntity).\n"
                  + " Expected:\n" + _infoUserProjects + "\n"
                  + " Found:\n" + _existingUserProjects);
        }
        // Key positions follow the PRIMARY KEY clause, not column order. shotNumber sits between
        // shot_id and upload_id in the table, yet shotNumber gets 0 and upload_id gets 4, because
        // the key lists user_id, project_id, shot_id, upload_id.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUserUploads = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(20);
        _columnsUserUploads.put("user_id", new android.arch.persistence.room.util.TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsUserUploads.put("project_id", new android.arch.persistence.room.util.TableInfo.Column("project_id", "TEXT", true, 2));
        _columnsUserUploads.put("shot_id", new android.arch.persistence.room.util.TableInfo.Column("shot_id", "TEXT", true, 3));
        _columnsUserUploads.put("shotNumber", new android.arch.persistence.room.util.TableInfo.Column("shotNumber", "INTEGER", true, 0));
        _columnsUserUploads.put("upload_id", new android.arch.persistence.room.util.TableInfo.Column("upload_id", "TEXT", true, 4));
        _columnsUserUploads.put("media_type", new android.arch.persistence.room.util.TableInfo.Column("media_type", "TEXT", true, 0));
        _columnsUserUploads.put("created_at", new android.arch.persistence.room.util.TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsUserUploads.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", true, 0));
        _columnsUserUploads.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsUserUploads.put("shotlist_title", new android.arch.persistence.room.util.TableInfo.Column("shotlist_title", "TEXT", true, 0));
        _columnsUserUploads.put("caption", new android.arch.persistence.room.util.TableInfo.Column("caption", "TEXT", true, 0));
        _columnsUserUploads.put("latitude", new android.arch.persistence.room.util.TableInfo.Column("latitude", "REAL", true, 0));
        _columnsUserUploads.put("longitude", new android.arch.persistence.room.util.TableInfo.Column("longitude", "REAL", true, 0));
        _columnsUserUploads.put("visible", new android.arch.persistence.room.util.TableInfo.Column("visible", "INTEGER", true, 0));
        _columnsUserUploads.put("thumbnail_url", new android.arch.persistence.room.util.TableInfo.Column("thumbnail_url", "TEXT", true, 0));
        _columnsUserUploads.put("preview_url", new android.arch.persistence.room.util.TableInfo.Column("preview_url", "TEXT", true, 0));
        _columnsUserUploads.put("shareable_url", new android.arch.persistence.room.util.TableInfo.Column("shareable_url", "TEXT", true, 0));
        _columnsUserUploads.put("stream_url", new android.arch.persistence.room.util.TableInfo.Column("stream_url", "TEXT", true, 0));
        _columnsUserUploads.put("video_url", new android.arch.persistence.room.util.TableInfo.Column("video_url", "TEXT", true, 0));
        _columnsUserUploads.put("editable_url", new android.arch.persistence.room.util.TableInfo.Column("editable_url", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUserUploads = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        // Two indices, both led by user_id. The empty foreign-key set on the line above matches
        // this table's lack of references.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUserUploads = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        _indicesUserUploads.add(new android.arch.persistence.room.util.TableInfo.Index("index_user_uploads_user_id", false, Arrays.asList("user_id")));
        _indicesUserUploads.add(new android.arch.persistence.room.util.TableInfo.Index("index_user_uploads_user_id_project_id", false, Arrays.asList("user_id", "project_id")));
        final android.arch.persistence.room.util.TableInfo _infoUserUploads = new android.arch.persistence.room.util.TableInfo("user_uploads", _columnsUserUploads, _foreignKeysUserUploads, _indicesUserUploads);
        final android.arch.persistence.room.util.TableInfo _existingUserUploads = android.arch.persistence.room.util.TableInfo.read(_db, "user_uploads");
        if (! _infoUserUploads.equals(_existingUserUploads)) {
          throw new IllegalStateException("Migration didn't properly handle user_uploads(io.velsavio.capture.datastore.model.UserUploadItemEntity).\n"
                  + " Expected:\n" + _infoUserUploads + "\n"
                  + " Found:\n" + _existingUserUploads);
        }
        // The INTEGER AUTOINCREMENT id is at key position 1, followed by eight more columns, all
        // expected NOT NULL.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsAnalyticEvents = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsAnalyticEvents.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAnalyticEvents.put("event_name", new android.arch.persistence.room.util.TableInfo.Column("event_name", "TEXT", true, 0));
        _columnsAnalyticEvents.put("properties", new android.arch.persistence.room.util.TableInfo.Column("properties", "TEXT", true, 0));
        _columnsAnalyticEvents.put("time_stamp", new android.arch.persistence.room.util.TableInfo.Column("time_stamp", "TEXT", true, 0));
        _columnsAnalyticEvents.put("debug", new android.arch.persistence.room.util.TableInfo.Column("debug", "INTEGER", true, 0));
        _columnsAnalyticEvents.put("project_context", new android.arch.persistence.room.util.TableInfo.Column("project_context", "TEXT", true, 0));
        _columnsAnalyticEvents.put("uuid", new android.arch.persistence.room.util.TableInfo.Column("uuid", "TEXT", true, 0));
        _columnsAnalyticEvents.put("bundle_id", new android.arch.persistence.room.util.TableInfo.Column("bundle_id", "TEXT", true, 0));
        _columnsAnalyticEvents.put("app_version", new android.arch.persistence.room.util.TableInfo.Column("app_version", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysAnalyticEvents = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesAnalyticEvents = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoAnalyticEvents = new android.arch.persistence.room.util.TableInfo("analytic_events", _columnsAnalyticEvents, _foreignKeysAnalyticEvents, _indicesAnalyticEvents);
        final android.arch.persistence.room.util.TableInfo _existingAnalyticEvents = android.arch.persistence.room.util.TableInfo.read(_db, "analytic_events");
        if (! _infoAnalyticEvents.equals(_existingAnalyticEvents)) {
          throw new IllegalStateException("Migration didn't properly handle analytic_events(io.velsavio.capture.datastore.model.AnalyticEventEntity).\n"
                  + " Expected:\n" + _infoAnalyticEvents + "\n"
                  + " Found:\n" + _existingAnalyticEvents);
        }
      }
    }, "6ae11d4da7693ab4be42b106028a23ce");
    // The builder combines the context and file name from Room's configuration with the callback
    // built above. The factory carried in that configuration then creates the helper, so a
    // different factory changes how SQLite is opened but not the schema logic above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Empties every table in one transaction; foreign keys are checked only at commit.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the database was built to allow main-thread
    // queries. Twelve deletes can take long enough to stall the interface.
    super.assertNotMainThread();
    // Raw statements go straight to the writable connection. The transaction itself goes through
    // the base class, which lets Room's invalidation tracker learn of the deletes once the
    // transaction ends.
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Must come after beginTransaction. SQLite switches defer_foreign_keys off at each COMMIT or
      // ROLLBACK, so it applies only to this batch of deletes.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The delete order need not follow the foreign keys; messages comes before its child tables,
      // for instance. By commit every table is empty, so no constraint is left to fail.
      _db.execSQL("DELETE FROM `feed_items`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `message_attachments`");
      _db.execSQL("DELETE FROM `message_recipients`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `project_attachments`");
      _db.execSQL("DELETE FROM `project_shot_items`");
      _db.execSQL("DELETE FROM `upload_metadata`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_projects`");
      _db.execSQL("DELETE FROM `user_uploads`");
      // room_master_table is not in this list, so the identity row stays and the emptied file
      // still opens against the same schema.
      _db.execSQL("DELETE FROM `analytic_events`");
      // Skipped when any DELETE throws. endTransaction then rolls back, and every table keeps its
      // rows.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on both success and failure; otherwise it would
      // stay open on this connection.
      super.endTransaction();
    }
  }

  /**
   * Lists the tables whose changes observers can be told about. A table left out here would have
   * its row changes go unreported. Names must match the SQL table names exactly.
   */
  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    return new android.arch.persistence.room.InvalidationTracker(this, "feed_items","messages","message_attachments","message_recipients","projects","project_attachments","project_shot_items","upload_metadata","users","user_projects","user_uploads","analytic_events");
  }

  /**
   * Double-checked lazy creation. The unsynchronised read returns the cached DAO once it exists.
   * The second check inside the lock stops two threads that both saw null from each building one.
   */
  @Override
  public FeedItemDao feedItemDao() {
    if (feedItemDao != null) {
      return feedItemDao;
    } else {
      // The lock is this database object, shared by all seven accessors. Code elsewhere that
      // synchronises on the database can therefore hold up a DAO's first creation.
      synchronized(this) {
        if(feedItemDao == null) {
          // Built at most once per database instance and handed this instance. Every later call,
          // from any thread, returns this same object.
          feedItemDao = new FeedItemDaoImpl(this);
        }
        // Returning inside the block reads the field after any assignment above, so a caller never
        // receives null.
        return feedItemDao;
      }
    }
  }

  /**
   * Same pattern as feedItemDao. A new accessor should copy it with its own volatile field, or
   * threads could each build their own instance.
   */
  @Override
  public MessageDao messageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Same double-checked creation. The first caller pays for building ProjectDaoImpl, and later
   * callers take the fast path without locking.
   */
  @Override
  public ProjectDao projectDao() {
    if (projectDao != null) {
      return projectDao;
    } else {
      synchronized(this) {
        if(projectDao == null) {
          projectDao = new ProjectDaoImpl(this);
        }
        return projectDao;
      }
    }
  }

  /**
   * Same pattern. Nothing here resets the field, so the object lives as long as this database
   * instance.
   */
  @Override
  public UploadMetadataDao uploadMetadataDao() {
    if (uploadMetadataDao != null) {
      return uploadMetadataDao;
    } else {
      synchronized(this) {
        if(uploadMetadataDao == null) {
          uploadMetadataDao = new UploadMetadataDaoImpl(this);
        }
        return uploadMetadataDao;
      }
    }
  }

  /**
   * Same pattern, and the same lock on this as the other accessors. Two threads asking for
   * different DAOs for the first time take turns.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same lazy creation. Removing the null check inside the lock would let two threads that both
   * saw null build two separate instances.
   */
  @Override
  public UserUploadDao userUploadDao() {
    if (userUploadDao != null) {
      return userUploadDao;
    } else {
      synchronized(this) {
        if(userUploadDao == null) {
          userUploadDao = new UserUploadDaoImpl(this);
        }
        return userUploadDao;
      }
    }
  }

  /**
   * Last of the seven accessors, using the same volatile field and double-checked lock as the
   * rest.
   */
  @Override
  public AnalyticEventDao analyticEventDao() {
    if (analyticEventDao != null) {
      return analyticEventDao;
    } else {
      synchronized(this) {
        if(analyticEventDao == null) {
          analyticEventDao = new AnalyticEventDaoImpl(this);
        }
        return analyticEventDao;
      }
    }
  }
}
