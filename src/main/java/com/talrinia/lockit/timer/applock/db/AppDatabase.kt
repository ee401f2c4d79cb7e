/*
 * Process-wide holder for the Room database: getInstance returns one AppDatabase, init builds the
 * AppRoomDatabase once, and database must not be read before init. Schema upgrades from 1 to 5 run
 * through Room's automatic migrations, except 3 to 4, which is a manual migration that only seeds
 * a row.
 */
package com.talrinia.lockit.timer.applock.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.db.AppLimitTimeDao
import app.db.AppLockTimeDao
import app.db.AppOpenTimeCountDao
import app.db.AppToLockBaseDao
import app.db.AppsInstalledDao
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

class AppDatabase private constructor() {
    companion object {
        const val DB_NAME = "applock_db"

        @JvmStatic
        @Synchronized
        fun getInstance(): AppDatabase = Holder.instance
    }

    object Holder {
        val instance = AppDatabase()
    }

    /**
     * Reading it before init throws UninitializedPropertyAccessException; later init calls keep
     * the first instance, so only the first call's context is used.
     */
    lateinit var database: AppRoomDatabase
        private set

    private val migrationFrom3To4 = MigrationFrom3To4()

    fun init(context: Context) {
        if (!this::database.isInitialized) {
            // Main-thread queries are allowed, so DAO calls made on the UI thread do not throw.
            database =
                Room.databaseBuilder(context, AppRoomDatabase::class.java, DB_NAME).allowMainThreadQueries().addMigrations(migrationFrom3To4).build()
        }
    }

    @Database(
        entities = [AppToLockItem::class, AppLimitTimeItem::class, AppItem::class, AppOpenTimeCount::class, AppLockTimeItem::class],
        version = 5, exportSchema = true, autoMigrations = [
            AutoMigration(from = 1, to = 2),
            AutoMigration(
                from = 2, to = 3, spec = MigrationFrom2To3Spec::class
            ),
            AutoMigration(from = 4, to = 5)
        ]
    )
    abstract class AppRoomDatabase : RoomDatabase() {
        abstract fun appToLockDao(): AppToLockBaseDao
        abstract fun appLimitTimeDao(): AppLimitTimeDao
        abstract fun appsInstalledDao(): AppsInstalledDao
        abstract fun appOpenTimeCountDao(): AppOpenTimeCountDao
        abstract fun appLockTimeDao(): AppLockTimeDao
    }

    class MigrationFrom2To3Spec : AutoMigrationSpec
}
