/*
 * Upgrades schema 1 to 2 by adding the app_open_time_count table, keyed by pkg, with name and
 * openCount columns; IF NOT EXISTS makes it a no-op when the table already exists.
 */
package com.talrinia.lockit.timer.applock.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AppRoomDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `app_open_time_count` (`name` TEXT NOT NULL, `pkg` TEXT NOT NULL, `openCount` INTEGER NOT NULL, PRIMARY KEY(`pkg`))"
        )
    }
}
