/*
 * Upgrades schema 3 to 4 without changing any table: it only adds the package installer to
 * app_to_lock, with name and pkg both set to its package name, replacing a conflicting row.
 */
package com.talrinia.lockit.timer.applock.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom3To4() : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val appToLockRow1 = ContentValues().apply {
            put("name", "com.google.android.packageinstaller")
            put("pkg", "com.google.android.packageinstaller")
        }
        db.insert("app_to_lock", SQLiteDatabase.CONFLICT_REPLACE, appToLockRow1)
    }
}
