/*
 * Stores and reads projects, their attachments and their shot items through one RoomDatabase. The
 * constructor prepares three INSERT OR REPLACE adapters and one shared DELETE statement, which
 * insertProject and clearProjects run inside a transaction. Each read method binds one string
 * argument into a pooled RoomSQLiteQuery and wraps the query in a Callable, returned as a Maybe
 * (findProject) or as a Flowable that reruns when the listed tables change. findProject and
 * observeProjects read project rows first and register an empty list per project id in two maps.
 * They then call fetchShotItems and fetchAttachments to fill those lists with one IN query each,
 * all within the same transaction as the project query.
 */
package io.velsavio.capture.datastore.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.velsavio.capture.datastore.aggregate.Label;
import io.velsavio.capture.datastore.aggregate.ProjectDetails;
import io.velsavio.capture.datastore.model.ProjectAttachmentEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ProjectDaoImpl implements ProjectDao {
    /**
     * Package-private rather than private, so the static helpers fetchShotItems and
     * fetchAttachments can reach it as dao.database; every statement, query and transaction in
     * this class goes through this one instance.
     */
    final RoomDatabase database;
    /**
     * Typed as a raw EntityInsertionAdapter, so insert() accepts any object; the anonymous
     * subclass below expects a ProjectEntity in bind, and anything else fails there at runtime.
     */
    private final EntityInsertionAdapter projectInsertAdapter;
    private final EntityInsertionAdapter attachmentInsertAdapter;
    private final EntityInsertionAdapter shotItemInsertAdapter;
    /**
     * One prepared statement is shared across calls; each use must take it with acquire() and
     * return it with release(), as clearProjects does.
     */
    private final SharedSQLiteStatement deleteAllProjectsStatement;

    /**
     * Only builds the adapters and the statement; no SQL runs until one of the DAO methods is
     * called.
     */
    public ProjectDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.projectInsertAdapter = new EntityInsertionAdapter<ProjectEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // The 17 placeholders follow the column order listed here, and bind() below must
                // fill indices 1 to 17 in that same order. Because of OR REPLACE, inserting an
                // entity whose id matches an existing row replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `projects`(`id`,`project_title`,`project_subtitle`,`brand_name`,`partner_name`,`terms_url`,`privacy_url`,`logo_url`,`background_url`,`media_type`,`contributors`,`contributions`,`duration`,`feed_enabled`,`feed_live`,`intro_account_name`,`intro_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, ProjectEntity projectEntity) {
                if (projectEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, projectEntity.getId());
                }
                if (projectEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, projectEntity.getTitle());
                }
                if (projectEntity.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, projectEntity.getSubtitle());
                }
                if (projectEntity.getBrandName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, projectEntity.getBrandName());
                }
                if (projectEntity.getPartnerName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, projectEntity.getPartnerName());
                }
                if (projectEntity.getTermsUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, projectEntity.getTermsUrl());
                }
                if (projectEntity.getPrivacyUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, projectEntity.getPrivacyUrl());
                }
                if (projectEntity.getLogoUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, projectEntity.getLogoUrl());
                }
                if (projectEntity.getBackgroundUrl() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, projectEntity.getBackgroundUrl());
                }
                if (projectEntity.getMediaType() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, projectEntity.getMediaType());
                }
                // Contributors, contributions and duration are widened to long for bindLong; the
                // read side takes the first two back with getInt and duration with getLong.
                supportSQLiteStatement.bindLong(11, projectEntity.getContributors());
                supportSQLiteStatement.bindLong(12, projectEntity.getContributions());
                supportSQLiteStatement.bindLong(13, projectEntity.getDuration());
                // Booleans are stored as 1 or 0. findProject and observeProjects turn them back
                // with getInt(...) != 0, so feedEnabled true is written as 1 and read back as
                // true.
                supportSQLiteStatement.bindLong(14, (long) (projectEntity.getFeedEnabled() ? 1 : 0));
                supportSQLiteStatement.bindLong(15, (long) (projectEntity.getFeedLive() ? 1 : 0));
                if (projectEntity.getIntroAccountName() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, projectEntity.getIntroAccountName());
                }
                // The early return after binding NULL replaces an else branch, so index 17
                // receives exactly one value either way.
                if (projectEntity.getIntroText() == null) {
                    supportSQLiteStatement.bindNull(17);
                    return;
                }
                supportSQLiteStatement.bindString(17, projectEntity.getIntroText());
            }
        };
        this.attachmentInsertAdapter = new EntityInsertionAdapter<ProjectAttachmentEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // Nine placeholders, matching indices 1 to 9 in bind() below; an attachment with
                // an existing id replaces the old row.
                return "INSERT OR REPLACE INTO `project_attachments`(`id`,`project_id`,`type`,`caption`,`url`,`streamable_url`,`thumbnail_url`,`shareable`,`duration`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, ProjectAttachmentEntity projectAttachmentEntity) {
                if (projectAttachmentEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, projectAttachmentEntity.getId());
                }
                // project_id is the value fetchAttachments later matches against the project ids
                // collected from the projects query; an attachment with a null project_id is never
                // picked up by that lookup.
                if (projectAttachmentEntity.getProjectId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, projectAttachmentEntity.getProjectId());
                }
                // The getters do not share the column names: getMediaType fills `type`,
                // getDownloadUrl fills `url`, and getStreamUrl fills `streamable_url`.
                if (projectAttachmentEntity.getMediaType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, projectAttachmentEntity.getMediaType());
                }
                if (projectAttachmentEntity.getCaption() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, projectAttachmentEntity.getCaption());
                }
                if (projectAttachmentEntity.getDownloadUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, projectAttachmentEntity.getDownloadUrl());
                }
                if (projectAttachmentEntity.getStreamUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, projectAttachmentEntity.getStreamUrl());
                }
                if (projectAttachmentEntity.getThumbnailUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, projectAttachmentEntity.getThumbnailUrl());
                }
                // Shareable is stored as 1 or 0, and fetchAttachments reads it back with
                // getInt(...) != 0.
                supportSQLiteStatement.bindLong(8, (long) (projectAttachmentEntity.getShareable() ? 1 : 0));
                // In this table duration is bound as a string, unlike the shot item duration
                // further down, which is bound as a long.
                if (projectAttachmentEntity.getDuration() == null) {
                    supportSQLiteStatement.bindNull(9);
                    return;
                }
                supportSQLiteStatement.bindString(9, projectAttachmentEntity.getDuration());
            }
        };
        this.shotItemInsertAdapter = new EntityInsertionAdapter<ProjectShotItemEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // Eight placeholders in the listed column order; as with the other adapters, a
                // matching id replaces the stored row.
                return "INSERT OR REPLACE INTO `project_shot_items`(`id`,`project_id`,`title`,`description`,`contributions`,`sample`,`caption`,`duration`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, ProjectShotItemEntity projectShotItemEntity) {
                if (projectShotItemEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, projectShotItemEntity.getId());
                }
                // Like attachments, shot items are linked to a project only through project_id,
                // which fetchShotItems matches against the project ids it is given.
                if (projectShotItemEntity.getProjectId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, projectShotItemEntity.getProjectId());
                }
                if (projectShotItemEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, projectShotItemEntity.getTitle());
                }
                if (projectShotItemEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, projectShotItemEntity.getDescription());
                }
                // getTotalContributions is written to the `contributions` column, which
                // fetchShotItems and getShotItem read back with getInt.
                supportSQLiteStatement.bindLong(5, projectShotItemEntity.getTotalContributions());
                if (projectShotItemEntity.getSample() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, projectShotItemEntity.getSample());
                }
                // Caption is a boolean flag here, stored as 1 or 0, and not a caption text.
                supportSQLiteStatement.bindLong(7, (long) (projectShotItemEntity.getCaption() ? 1 : 0));
                // getDurationInSecond is written to the `duration` column and read back with
                // getLong.
                supportSQLiteStatement.bindLong(8, projectShotItemEntity.getDurationInSecond());
            }
        };
        this.deleteAllProjectsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                // Deletes every row of projects, with no filter by user; the other tables are not
                // named in this statement.
                return "DELETE FROM projects";
            }
        };
    }

    /**
     * Writes one project together with its attachment and shot item lists, in that order. Each
     * list insert runs the prepared statement once per element, so an empty list adds no rows.
     */
    @Override
    public final void insertProject(ProjectEntity projectEntity, List<ProjectAttachmentEntity> list, List<ProjectShotItemEntity> list2) {
        // All three inserts sit between beginTransaction() and endTransaction().
        // setTransactionSuccessful() is reached only when none of them threw, and endTransaction()
        // runs either way.
        this.database.beginTransaction();
        try {
            this.projectInsertAdapter.insert(projectEntity);
            this.attachmentInsertAdapter.insert(list);
            this.shotItemInsertAdapter.insert(list2);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the shared DELETE statement once inside its own transaction.
     */
    @Override
    public final void clearProjects() {
        // The shared statement taken here is handed back to release in the finally block after
        // endTransaction(), so it is returned even when execution throws.
        SupportSQLiteStatement acquire = this.deleteAllProjectsStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when execution returned without throwing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllProjectsStatement.release(acquire);
        }
    }

    /**
     * The id is bound now, but the query runs only when the returned Maybe is subscribed to, and
     * it runs again for each subscription.
     */
    @Override
    public final Maybe<ProjectDetails> findProject(String str) {
        // The query is taken from the RoomSQLiteQuery pool with room for one argument.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE id = ?", 1);
        // A null id binds NULL. In SQL, `id = NULL` is never true, so no row matches, the cursor
        // is empty, call() returns null, and the Maybe completes with no value.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return Maybe.fromCallable(new Callable<ProjectDetails>() {
            @Override
            public final ProjectDetails call() throws Exception {
                // The project query and the two child queries that follow all run inside this one
                // transaction.
                ProjectDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = ProjectDaoImpl.this.database.query(query);
                    ProjectDetails projectDetails = null;
                    try {
                        // Both maps are keyed by project id. Each value list is the same object
                        // that gets stored in the ProjectDetails, so rows the fetch helpers add
                        // later appear in the result without further copying.
                        ArrayMap<String, ArrayList<ProjectShotItemEntity>> shotItemsByProject = new ArrayMap<>();
                        ArrayMap<String, ArrayList<ProjectAttachmentEntity>> attachmentsByProject = new ArrayMap<>();
                        // getColumnIndexOrThrow throws if the selected columns lack a name, so a
                        // schema that does not match these names fails here before any row is
                        // read.
                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                        int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("project_title");
                        int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("project_subtitle");
                        int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("brand_name");
                        int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("partner_name");
                        int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("terms_url");
                        int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("privacy_url");
                        int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("logo_url");
                        int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("background_url");
                        int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("media_type");
                        int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("contributors");
                        int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("contributions");
                        int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("duration");
                        int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("feed_enabled");
                        int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("feed_live");
                        int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("intro_account_name");
                        int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("intro_text");
                        // Only the first row is read; any further rows the cursor holds are
                        // ignored.
                        if (cursor.moveToFirst()) {
                            ProjectEntity projectEntity;
                            // The entity becomes null only when all 17 columns are NULL. A row
                            // with some NULL columns still builds an entity, carrying nulls in its
                            // string fields.
                            if (cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2)
                                    && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4)
                                    && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6)
                                    && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8)
                                    && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10)
                                    && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12)
                                    && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14)
                                    && cursor.isNull(columnIndexOrThrow15) && cursor.isNull(columnIndexOrThrow16)
                                    && cursor.isNull(columnIndexOrThrow17)) {
                                projectEntity = null;
                            } else {
                                projectEntity = new ProjectEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getString(columnIndexOrThrow8), cursor.getString(columnIndexOrThrow9), cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getLong(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14) != 0, cursor.getInt(columnIndexOrThrow15) != 0, cursor.getString(columnIndexOrThrow16), cursor.getString(columnIndexOrThrow17));
                            }
                            // A ProjectDetails is created for the first row even when its entity
                            // is null.
                            projectDetails = new ProjectDetails(projectEntity, '\0');
                            // With id "p1", this puts an empty list under "p1" in the map and
                            // assigns that same list to projectDetails.shotItems. When the id
                            // column is NULL, no key is added and shotItems is left as set by the
                            // ProjectDetails constructor.
                            if (!cursor.isNull(columnIndexOrThrow)) {
                                String projectId = cursor.getString(columnIndexOrThrow);
                                ArrayList<ProjectShotItemEntity> shotItems = shotItemsByProject.get(projectId);
                                if (shotItems == null) {
                                    shotItems = new ArrayList<>();
                                    shotItemsByProject.put(projectId, shotItems);
                                }
                                projectDetails.shotItems = shotItems;
                            }
                            // The same pattern is repeated for attachments, with the id read from
                            // the cursor a second time.
                            if (!cursor.isNull(columnIndexOrThrow)) {
                                String projectId = cursor.getString(columnIndexOrThrow);
                                ArrayList<ProjectAttachmentEntity> attachments = attachmentsByProject.get(projectId);
                                if (attachments == null) {
                                    attachments = new ArrayList<>();
                                    attachmentsByProject.put(projectId, attachments);
                                }
                                projectDetails.attachments = attachments;
                            }
                        }
                        // Both helpers run after the cursor loop, so each issues at most one IN
                        // query. When no row was found or the id was NULL, the maps are empty and
                        // the helpers return without querying.
                        fetchShotItems(ProjectDaoImpl.this, shotItemsByProject);
                        fetchAttachments(ProjectDaoImpl.this, attachmentsByProject);
                        // Success is marked only after both child queries returned. An exception
                        // before this line leaves the transaction unmarked when endTransaction
                        // runs in the outer finally.
                        ProjectDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                    // Null when the cursor had no row, which Maybe.fromCallable turns into an
                    // empty completion rather than an error.
                    return projectDetails;
                } finally {
                    ProjectDaoImpl.this.database.endTransaction();
                }
            }

            // The query is reused on every subscription, so its release is deferred to finalize, as
            // in the flowable methods.
            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits the project ids linked to one user as Label objects, and emits again whenever
     * user_projects changes.
     */
    @Override
    public final Flowable<List<Label>> loadProjectList(String str) {
        // A null user id binds NULL, which matches no row, so each emission is an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT project_id FROM user_projects WHERE user_id = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Only user_projects is observed; changes to the projects table itself do not trigger a
        // new emission from this Flowable.
        return RxRoom.createFlowable(this.database, new String[]{"user_projects"}, new Callable<List<Label>>() {
            @Override
            public final List<Label> call() throws Exception {
                Cursor cursor = ProjectDaoImpl.this.database.query(query);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("project_id");
                    // The list is presized to the row count. An empty cursor yields an empty list,
                    // never null.
                    List<Label> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Label label = new Label();
                        // Each Label carries the raw project_id text, one per row in cursor order.
                        // The query has no ORDER BY, so it fixes no particular order.
                        label.text = cursor.getString(columnIndexOrThrow);
                        arrayList.add(label);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every re-run of call(), so its release is deferred to finalize.
            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits the full project details for one user, and emits again on changes to any of the four
     * tables listed below.
     */
    @Override
    public final Flowable<List<ProjectDetails>> observeProjects(String str) {
        // The join keeps only the projects linked to the bound user, ordered newest first by
        // date_registered; a null user id matches no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select projects.* from user_projects inner join projects on user_projects.project_id = projects.id and user_projects.user_id = ? order by date_registered DESC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The child tables are listed too, so a new attachment or shot item re-runs call() and
        // emits fresh lists, not just changes to projects or user_projects.
        return RxRoom.createFlowable(this.database, new String[]{"project_shot_items", "project_attachments", "user_projects", "projects"}, new Callable<List<ProjectDetails>>() {
            @Override
            public final List<ProjectDetails> call() throws Exception {
                ProjectDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = ProjectDaoImpl.this.database.query(query);
                    try {
                        // Keyed by project id, as in findProject; one map entry is shared by every
                        // row that carries the same id.
                        ArrayMap<String, ArrayList<ProjectShotItemEntity>> shotItemsByProject = new ArrayMap<>();
                        ArrayMap<String, ArrayList<ProjectAttachmentEntity>> attachmentsByProject = new ArrayMap<>();
                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                        int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("project_title");
                        int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("project_subtitle");
                        int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("brand_name");
                        int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("partner_name");
                        int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("terms_url");
                        int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("privacy_url");
                        int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("logo_url");
                        int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("background_url");
                        int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("media_type");
                        int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("contributors");
                        int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("contributions");
                        int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("duration");
                        int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("feed_enabled");
                        int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("feed_live");
                        int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("intro_account_name");
                        int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("intro_text");
                        // One ProjectDetails per joined row, in the query's date_registered order.
                        List<ProjectDetails> arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ProjectEntity projectEntity;
                            // The entity is null only when all 17 columns are NULL; as in
                            // findProject, a partly NULL row still builds an entity.
                            if (cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2)
                                    && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4)
                                    && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6)
                                    && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8)
                                    && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10)
                                    && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12)
                                    && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14)
                                    && cursor.isNull(columnIndexOrThrow15) && cursor.isNull(columnIndexOrThrow16)
                                    && cursor.isNull(columnIndexOrThrow17)) {
                                projectEntity = null;
                            } else {
                                projectEntity = new ProjectEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getString(columnIndexOrThrow8), cursor.getString(columnIndexOrThrow9), cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getLong(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14) != 0, cursor.getInt(columnIndexOrThrow15) != 0, cursor.getString(columnIndexOrThrow16), cursor.getString(columnIndexOrThrow17));
                            }
                            ProjectDetails projectDetails = new ProjectDetails(projectEntity, '\0');
                            // If two joined rows share id "p1", for example because user_projects
                            // links the user to "p1" twice, the second row finds the list already
                            // in the map, so both ProjectDetails point to the same shot item list.
                            if (!cursor.isNull(columnIndexOrThrow)) {
                                String projectId = cursor.getString(columnIndexOrThrow);
                                ArrayList<ProjectShotItemEntity> shotItems = shotItemsByProject.get(projectId);
                                if (shotItems == null) {
                                    shotItems = new ArrayList<>();
                                    shotItemsByProject.put(projectId, shotItems);
                                }
                                projectDetails.shotItems = shotItems;
                            }
                            // Attachments follow the same per-id sharing as shot items above.
                            if (!cursor.isNull(columnIndexOrThrow)) {
                                String projectId = cursor.getString(columnIndexOrThrow);
                                ArrayList<ProjectAttachmentEntity> attachments = attachmentsByProject.get(projectId);
                                if (attachments == null) {
                                    attachments = new ArrayList<>();
                                    attachmentsByProject.put(projectId, attachments);
                                }
                                projectDetails.attachments = attachments;
                            }
                            // The row is added even when its entity is null or its id is NULL; in
                            // the latter case its lists stay as the constructor left them.
                            arrayList.add(projectDetails);
                        }
                        // With three distinct ids collected, each helper runs a single query with
                        // three placeholders rather than one query per project. Both run inside
                        // this transaction, after the cursor loop.
                        fetchShotItems(ProjectDaoImpl.this, shotItemsByProject);
                        fetchAttachments(ProjectDaoImpl.this, attachmentsByProject);
                        // Reached only after both child queries returned without throwing; a
                        // failure before this point skips it, and endTransaction still runs in the
                        // outer finally.
                        ProjectDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    ProjectDaoImpl.this.database.endTransaction();
                }
            }

            // The same query object is reused by every re-run of call(), so its release is left to
            // finalize. The runtime calls finalize only once this callable is unreachable, not
            // after each emission.
            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits the shot item with the given id, and re-reads it whenever project_shot_items changes.
     */
    @Override
    public final Flowable<ProjectShotItemEntity> getShotItem(String str) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM project_shot_items WHERE id = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Only project_shot_items is observed, so edits to the project row do not re-emit.
        return RxRoom.createFlowable(this.database, new String[]{"project_shot_items"}, new Callable<ProjectShotItemEntity>() {
            @Override
            public final ProjectShotItemEntity call() throws Exception {
                ProjectDaoImpl.this.database.beginTransaction();
                try {
                    // Stays null when no row matches, including when the id is null, since `id =
                    // NULL` is never true.
                    ProjectShotItemEntity projectShotItemEntity = null;
                    Cursor cursor = ProjectDaoImpl.this.database.query(query);
                    try {
                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                        int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("project_id");
                        int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("title");
                        int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("description");
                        int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("contributions");
                        int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("sample");
                        int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("caption");
                        int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("duration");
                        // Only the first row is read. Unlike the project readers, there is no
                        // all-NULL check, so a row is always turned into an entity.
                        if (cursor.moveToFirst()) {
                            // The constructor takes the same argument order that fetchShotItems
                            // uses: caption is rebuilt from getInt(...) != 0, and duration is read
                            // as a long.
                            projectShotItemEntity = new ProjectShotItemEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7) != 0, cursor.getLong(columnIndexOrThrow8));
                        }
                        ProjectDaoImpl.this.database.setTransactionSuccessful();
                        return projectShotItemEntity;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    ProjectDaoImpl.this.database.endTransaction();
                }
            }

            // The query is reused on every re-run of call(), so its release is deferred to finalize.
            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    // Fills the per-project shot item lists for every project id key of the map.
    static void fetchShotItems(ProjectDaoImpl dao, ArrayMap<String, ArrayList<ProjectShotItemEntity>> shotItemsByProject) {
        // Binding below walks this key set in one pass. The n-th key goes to placeholder n, so the
        // IN list and the bound values stay aligned.
        Set<String> keySet = shotItemsByProject.keySet();
        // An empty map issues no query and leaves every list untouched.
        if (!keySet.isEmpty()) {
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT id,project_id,title,description,contributions,sample,caption,duration FROM `project_shot_items` WHERE project_id IN (");
            int size = keySet.size();
            // For three keys this appends "?,?,?", giving "... WHERE project_id IN (?,?,?)" once
            // the closing parenthesis is added.
            StringUtil.appendPlaceholders(builder, size);
            // The argument count equals the number of placeholders just appended.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
            int argIndex = 1;
            for (String projectId : keySet) {
                // A null key is bound as NULL. `project_id IN (NULL)` matches nothing in SQL, so
                // that key's list stays empty.
                if (projectId == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, projectId);
                }
                argIndex++;
            }
            // Runs on the caller's database and inside the caller's open transaction, since
            // findProject and observeProjects call this between beginTransaction and
            // endTransaction.
            Cursor cursor = dao.database.query(query);
            try {
                // If the result somehow lacks a project_id column, the method returns at once and
                // every list stays empty; the finally block still closes the cursor.
                int columnIndex = cursor.getColumnIndex("project_id");
                if (columnIndex == -1) {
                    return;
                }
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("project_id");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("title");
                int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("description");
                int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("contributions");
                int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("sample");
                int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("caption");
                int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("duration");
                while (cursor.moveToNext()) {
                    // Rows with a NULL project_id are skipped. A row whose project_id is not a map
                    // key gets a null list from the lookup and is skipped as well.
                    if (!cursor.isNull(columnIndex)) {
                        // The list found here is the very object held by the matching
                        // ProjectDetails, so the add below fills the result directly.
                        ArrayList<ProjectShotItemEntity> list = shotItemsByProject.get(cursor.getString(columnIndex));
                        if (list != null) {
                            String string = cursor.getString(columnIndexOrThrow);
                            String string2 = cursor.getString(columnIndexOrThrow2);
                            String string3 = cursor.getString(columnIndexOrThrow3);
                            String string4 = cursor.getString(columnIndexOrThrow4);
                            int contributions = cursor.getInt(columnIndexOrThrow5);
                            String string5 = cursor.getString(columnIndexOrThrow6);
                            boolean caption = cursor.getInt(columnIndexOrThrow7) != 0;
                            long duration = cursor.getLong(columnIndexOrThrow8);
                            ProjectShotItemEntity projectShotItemEntity;
                            // The argument order matches the constructor call in getShotItem, so
                            // both paths build identical entities from the same row.
                            projectShotItemEntity = new ProjectShotItemEntity(string, string2, string3, string4, contributions, string5, caption, duration);
                            list.add(projectShotItemEntity);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    // Fills the per-project attachment lists for every project id key of the map.
    static void fetchAttachments(ProjectDaoImpl dao, ArrayMap<String, ArrayList<ProjectAttachmentEntity>> attachmentsByProject) {
        // The key-set iteration order sets the placeholder order, so binding and the IN list stay
        // matched, just as in fetchShotItems.
        Set<String> keySet = attachmentsByProject.keySet();
        // No keys means no query, so projects without an id never trigger an attachment lookup.
        if (!keySet.isEmpty()) {
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT id,project_id,type,caption,url,streamable_url,thumbnail_url,shareable,duration FROM `project_attachments` WHERE project_id IN (");
            int size = keySet.size();
            // For two project ids this produces "... WHERE project_id IN (?,?)".
            StringUtil.appendPlaceholders(builder, size);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
            int argIndex = 1;
            for (String projectId : keySet) {
                // A null key binds NULL, and `project_id IN (NULL)` matches no attachment row.
                if (projectId == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, projectId);
                }
                argIndex++;
            }
            // Runs within the transaction opened by the calling reader, after the shot item helper
            // has finished.
            Cursor cursor = dao.database.query(query);
            try {
                // A missing project_id column makes the method return with every attachment list
                // left empty.
                int columnIndex = cursor.getColumnIndex("project_id");
                if (columnIndex == -1) {
                    return;
                }
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("project_id");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("type");
                int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("caption");
                int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("url");
                int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("streamable_url");
                int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("thumbnail_url");
                int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("shareable");
                int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("duration");
                while (cursor.moveToNext()) {
                    // Rows with a NULL project_id, or whose project_id is not a key of the map,
                    // are ignored.
                    if (!cursor.isNull(columnIndex)) {
                        ArrayList<ProjectAttachmentEntity> list = attachmentsByProject.get(cursor.getString(columnIndex));
                        if (list != null) {
                            String string = cursor.getString(columnIndexOrThrow);
                            String string2 = cursor.getString(columnIndexOrThrow2);
                            String string3 = cursor.getString(columnIndexOrThrow3);
                            String string4 = cursor.getString(columnIndexOrThrow4);
                            String string5 = cursor.getString(columnIndexOrThrow5);
                            String string6 = cursor.getString(columnIndexOrThrow6);
                            String string7 = cursor.getString(columnIndexOrThrow7);
                            // Shareable is read back from its stored 1 or 0, and duration stays a
                            // string, matching how attachmentInsertAdapter binds them.
                            boolean shareable = cursor.getInt(columnIndexOrThrow8) != 0;
                            String string8 = cursor.getString(columnIndexOrThrow9);
                            ProjectAttachmentEntity projectAttachmentEntity;
                            // The arguments follow the column order of attachmentInsertAdapter's
                            // INSERT, so a stored attachment reads back with the same field
                            // layout.
                            projectAttachmentEntity = new ProjectAttachmentEntity(string, string2, string3, string4, string5, string6, string7, shareable, string8);
                            list.add(projectAttachmentEntity);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }
}
