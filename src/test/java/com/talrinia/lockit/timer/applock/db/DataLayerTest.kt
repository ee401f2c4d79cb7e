/*
 * Checks the database and preference layers against a real SQLite file and the shared preference
 * store under Robolectric. The first test writes a version-3 file by hand under
 * AppDatabase.DB_NAME with four tables and one row, then lets AppDatabase open it, so the existing
 * row must survive the upgrade before every DAO is written and read. The second test initialises
 * PrefsStore, registers PrefKeyRegistry's default getters, and only then reads LockSettings and
 * raw keys. Reads of keys the test never wrote show the registered defaults, and writes through
 * LockSettings show up in its own getters.
 */
package com.talrinia.lockit.timer.applock.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.settings.LockSettings
import app.settings.PrefKeyRegistry
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.LimitTime
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import com.talrinia.lockit.timer.applock.values.AppType
import com.talrinia.lockit.timer.applock.values.LockTimeType
import com.talrinia.lockit.timer.applock.values.PasswordType
import com.talrinia.lockit.timer.applock.values.RelockMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun databaseFromVersion3MigratesThenDaosWriteAndReadEveryTable() {
        // Opening by AppDatabase.DB_NAME means AppDatabase later finds this same file rather than
        // creating a fresh one.
        context.openOrCreateDatabase(AppDatabase.DB_NAME, 0, null).apply {
            execSQL("CREATE TABLE `app_to_lock` (`name` TEXT NOT NULL, `pkg` TEXT NOT NULL, PRIMARY KEY(`pkg`))")
            execSQL("CREATE TABLE `app_lock_time` (`pkg` TEXT NOT NULL, `type` TEXT NOT NULL, `times` TEXT NOT NULL, PRIMARY KEY(`pkg`))")
            execSQL("CREATE TABLE `app_limit_time` (`pkg` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `currentTimeUsage` TEXT NOT NULL, `times` TEXT NOT NULL, `additionalTimes` INTEGER NOT NULL, PRIMARY KEY(`pkg`))")
            execSQL("CREATE TABLE `app_open_time_count` (`pkg` TEXT NOT NULL, `openCount` INTEGER NOT NULL, PRIMARY KEY(`pkg`))")
            execSQL("INSERT INTO app_to_lock (name, pkg) VALUES ('Chat', 'com.chat')")
            // This is stored as SQLite's user_version, which is what marks the file as schema
            // version 3. Closing releases the file before AppDatabase opens it.
            version = 3
            close()
        }
        // init must run before .database is read, because it is what opens the file with the
        // context.
        AppDatabase.getInstance().init(context)
        val db = AppDatabase.getInstance().database
        // After the upgrade the hand-inserted 'com.chat' row is still there, and a
        // 'com.google.android.packageinstaller' row is present as well. apps_installed exists but
        // is empty.
        assertEquals(setOf("com.chat", "com.google.android.packageinstaller"), db.appToLockDao().getAll().map { it.pkg }.toSet())
        assertEquals(emptyList<AppItem>(), db.appsInstalledDao().getAllApps())

        // Delete matches Mail, so Mail is gone and Notes stays. The comparison uses a set, so row
        // order does not matter.
        db.appToLockDao().insertList(listOf(AppToLockItem("Mail", "com.mail"), AppToLockItem("Notes", "com.notes")))
        db.appToLockDao().delete(AppToLockItem("Mail", "com.mail"))
        assertEquals(setOf("com.chat", "com.google.android.packageinstaller", "com.notes"), db.appToLockDao().getAll().map { it.pkg }.toSet())

        // The times list lives in a TEXT column, as the version-3 schema shows. Reading back a
        // single LockTime with dayInWeek 3 checks that the list survives being stored as text.
        db.appLockTimeDao().insert(AppLockTimeItem("com.chat", LockTimeType.CUSTOM, arrayListOf(LockTime(3, 1000, 2000))))
        val lockTime = db.appLockTimeDao().getAll().single()
        assertEquals(LockTimeType.CUSTOM, lockTime.type)
        assertEquals(3, lockTime.times.single().dayInWeek)

        // additionalTimes 60 000 and a range of 1 800 000 must come back unchanged through the
        // INTEGER and TEXT columns.
        db.appLimitTimeDao().insertAll(listOf(AppLimitTimeItem("com.chat", 5L, UsageTime(), arrayListOf(LimitTime(2, 1_800_000L)), 60_000L)))
        val limit = db.appLimitTimeDao().getAll().single()
        assertEquals(1_800_000L, limit.times.single().range)
        assertEquals(60_000L, limit.additionalTimes)

        // update writes over the row with the same pkg, so openCount goes from 1 to 4. The value
        // is compared as a Long because openCount's type is not fixed here.
        val count = AppOpenTimeCount("com.chat", 1)
        db.appOpenTimeCountDao().insert(count)
        count.openCount = 4
        db.appOpenTimeCountDao().update(count)
        assertEquals(4L, db.appOpenTimeCountDao().getAll().single().openCount.toLong())

        // This second raw connection inserts a row outside the DAOs. The read that follows shows
        // that the text 'MESSAGING' maps back to AppType.MESSAGING.
        context.openOrCreateDatabase(AppDatabase.DB_NAME, 0, null).execSQL(
            "INSERT INTO apps_installed (name, pkg, appType) VALUES ('Chat', 'com.chat', 'MESSAGING')")
        assertEquals(listOf(AppItem("Chat", "com.chat", AppType.MESSAGING)), db.appsInstalledDao().getAllApps())
        assertEquals(AppType.MESSAGING, db.appsInstalledDao().getAllApps().single().appType)
    }

    @Test
    fun lockSettingsStoreThroughPrefsWithRegistryDefaults() {
        // The store must be initialised and the default getters registered before any read below.
        PrefsStore.init(context)
        PrefsStore.registerDefaultGetters(PrefKeyRegistry::getFakeCrashAction, PrefKeyRegistry::getPermissionPlanIndex,
            PrefKeyRegistry::isFlagEnabled, PrefKeyRegistry::getDefaultLongSetting)
        // With nothing saved, passwordType is null rather than a default type.
        assertNull(LockSettings.INSTANCE.passwordType)
        // The test never writes this key or APPLOCK_ENABLED, so -1 and true are the registry's
        // defaults.
        assertEquals(-1, PrefsStore.getInt("ASK_NECESSARY_PERMISSION_PLAN"))
        assertEquals(true, PrefsStore.getBoolean("APPLOCK_ENABLED"))

        // One call stores both the type and the code, and both are read back.
        LockSettings.INSTANCE.savePassword(PasswordType.SixDigit, "123456")
        assertEquals(PasswordType.SixDigit, LockSettings.INSTANCE.passwordType)
        assertEquals("123456", LockSettings.INSTANCE.savedPassword)
        // Saving a pattern switches the type to Pattern, and the digits keep their order: 0, 4, 8,
        // 5.
        LockSettings.INSTANCE.savePattern(arrayOf(0, 4, 8, 5))
        assertEquals(PasswordType.Pattern, LockSettings.INSTANCE.passwordType)
        assertEquals(listOf(0, 4, 8, 5), LockSettings.INSTANCE.savedPatternDigits.toList())

        // No stored mode and no remote default: SEC_5; a stored mode wins.
        assertEquals(RelockMode.SEC_5, LockSettings.INSTANCE.relockMode)
        LockSettings.INSTANCE.relockMode = RelockMode.SEC_30
        assertEquals(RelockMode.SEC_30, LockSettings.INSTANCE.relockMode)
        // With nothing stored, the action's name is LONG_PRESS_CLOSE.
        assertEquals("LONG_PRESS_CLOSE", LockSettings.INSTANCE.norviTecSecretAction.name)
    }
}
