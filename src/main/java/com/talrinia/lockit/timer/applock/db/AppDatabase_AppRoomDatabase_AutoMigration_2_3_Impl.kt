/*
 * Upgrades schema 2 to 3 by removing the name column of app_open_time_count: the table is rebuilt
 * through a temporary table that copies pkg and openCount, then takes the old name, and the spec's
 * onPostMigrate runs last.
 */
package com.talrinia.lockit.timer.applock.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AppRoomDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    private val callback: AutoMigrationSpec = AppDatabase.MigrationFrom2To3Spec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_app_open_time_count` (`pkg` TEXT NOT NULL, `openCount` INTEGER NOT NULL, PRIMARY KEY(`pkg`))"
        )
        connection.execSQL(
            "INSERT INTO `_new_app_open_time_count` (`pkg`,`openCount`) SELECT `pkg`,`openCount` FROM `app_open_time_count`"
        )
        // The drop must come before the rename, since the new table takes the old table's name.
        connection.execSQL("DROP TABLE `app_open_time_count`")
        connection.execSQL(
            "ALTER TABLE `_new_app_open_time_count` RENAME TO `app_open_time_count`"
        )
        callback.onPostMigrate(connection)
    }
}
