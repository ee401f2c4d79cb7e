/*
 * Upgrades schema 4 to 5 by creating the apps_installed table, one row per pkg with name and
 * appType text columns; existing tables are left untouched.
 */
package com.talrinia.lockit.timer.applock.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AppRoomDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `apps_installed` (`name` TEXT NOT NULL, `pkg` TEXT NOT NULL, `appType` TEXT NOT NULL, PRIMARY KEY(`pkg`))"
        )
    }
}
