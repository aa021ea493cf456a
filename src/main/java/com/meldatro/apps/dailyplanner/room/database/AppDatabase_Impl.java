/*
 * Room calls createOpenDelegate while opening the database. createAllTables runs on a new file,
 * onOpen starts change tracking, and the identity hash is checked against the stored one. The
 * tracker watches note_info, and clearAllTables empties that table.
 */
package com.meldatro.apps.dailyplanner.room.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

/**
 * Written by hand in place of Room's generated class. The table matches the SQL of
 * NoteInfoDao_Impl; room_master_table is kept by Room itself.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Used as both the identity hash and the legacy hash. Room saves it on creation and compares
     * it, along with version 1, on later opens.
     */
    private static final String IDENTITY_HASH = "note_info_1";

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // AUTOINCREMENT stops SQLite from reusing the _id of a deleted row, and IF NOT
                // EXISTS makes a repeated call harmless.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `note_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER, `update_at` INTEGER, `mode` TEXT, `etc` TEXT, `resultJson` TEXT, `dayOfWeek` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER)");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `note_info`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Sets up tracking of note_info on this connection, which the tracker's observers
                // rely on.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Any existing schema is accepted, and the table is not compared with the SQL
                // above.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow or view tables.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "note_info");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of note_info; false tells Room there are no foreign keys to handle.
        performClear(false, "note_info");
    }
}
