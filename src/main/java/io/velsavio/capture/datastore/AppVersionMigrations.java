/*
 * Holds the one Room schema migration, from version 1 to version 2, which adds a text column
 * app_version to upload_metadata; RoomCaptureStore registers it when it builds the database.
 */
package io.velsavio.capture.datastore;

import android.arch.persistence.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionMigrations {

    private static final android.arch.persistence.room.migration.Migration APP_VERSION_MIGRATION;

    public static final android.arch.persistence.room.migration.Migration getAppVersionMigration() {
        return APP_VERSION_MIGRATION;
    }

    static {
        APP_VERSION_MIGRATION = new android.arch.persistence.room.migration.Migration(1, 2) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                // The new column has no default, so rows already in the table read NULL for
                // app_version after the migration.
                database.execSQL("ALTER TABLE upload_metadata  ADD COLUMN app_version TEXT");
            }
        };
    }
}
