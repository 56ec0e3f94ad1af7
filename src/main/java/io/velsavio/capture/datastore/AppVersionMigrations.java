package io.velsavio.capture.datastore;

import android.arch.persistence.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionMigrations {

    /**
     * Registered through addMigrations in RoomCaptureStore's database builder.
     */
    private static final android.arch.persistence.room.a.a_2 APP_VERSION_MIGRATION;

    public static final android.arch.persistence.room.a.a_2 getAppVersionMigration() {
        return APP_VERSION_MIGRATION;
    }

    static {
        APP_VERSION_MIGRATION = new android.arch.persistence.room.a.a_2() {
            @Override
            public final void a(SupportSQLiteDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                // The statement adds app_version as TEXT with no default. Rows that already exist
                // in upload_metadata hold null in that column, so readers must accept null.
                database.c("ALTER TABLE upload_metadata  ADD COLUMN app_version TEXT");
            }
        };
    }
}
