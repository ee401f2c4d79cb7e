/*
 * Simulates package broadcasts by calling PackageInstallReceiver.onReceive directly with a
 * package: uri. setUp registers a launchable activity for the game package with an install source,
 * and turns the new-app alert pref on. install() polls for the activity the receiver's
 * asynchronous work starts, and returns null after about 50 rounds. The tests check that a fresh
 * install starts NewAppAlertActivity, where Lock now stores a lock row. They also check that full
 * removal deletes the lock, and that a replacing install or a disabled alert starts nothing.
 */
package com.talrinia.lockit.timer.applock.receivers

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert.NewAppAlertActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.LockMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore
import java.time.Duration

/** A fresh install of a launchable store app offers to lock it; "Lock now" stores the lock. */
@RunWith(RobolectricTestRunner::class)
class NewAppAlertTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val game = "com.example.game"

    @Before
    fun setUp() {
        // The installed-apps list is filled here, before the game's activity is registered below.
        InstalledAppsRepository.getInstance().getFilteredApps(app, true)
        // A MAIN action with the LAUNCHER category makes the package show up as launchable to the
        // platform's launcher queries.
        val activity = ComponentName(game, "$game.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Both the installing and the initiating package are set to the same store installer
        // package name.
        shadowOf(app.packageManager).setInstallSourceInfo(game, "com.android.vending", "com.android.vending")
        PrefsStore.putBoolean("ALERT_NEW_APP_INSTALL_ENABLED", true)
    }

    private fun install(replacing: Boolean): Intent? {
        // EXTRA_REPLACING tells an update apart from a fresh install; the same broadcast is sent
        // either way.
        PackageInstallReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$game"))
            .putExtra(Intent.EXTRA_REPLACING, replacing))
        repeat(50) {
            // Because repeat is inline, this return leaves install() with the first started
            // activity.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return null
    }

    @Test
    fun freshInstallShowsAlertAndLockNowStoresLock() {
        val alert = install(replacing = false)!!
        assertEquals(NewAppAlertActivity::class.java.name, alert.component!!.className)
        assertEquals(game, alert.getStringExtra("pkg_name"))

        var activity: NewAppAlertActivity? = null
        // onActivity hands over the launched instance so its finishing state can be polled below.
        ActivityScenario.launch<NewAppAlertActivity>(alert).onActivity { activity = it }
        compose.onNodeWithText(app.getString(R.string.lock_now)).performClick()
        // Polls with 20 ms sleeps and 100 ms of looper time while the stored lock is written and
        // the screen closes.
        repeat(50) {
            if (activity!!.isFinishing) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(activity!!.isFinishing)
        // The lock is stored as a row in the app-to-lock table keyed by package name.
        assertTrue(AppDatabase.getInstance().database.appToLockDao().getAll().any { it.pkg == game })
    }

    @Test
    fun fullUninstallRemovesTheLock() {
        // A stored lock is needed first, so its removal can be observed.
        AppLockUtils.instance.updateAppLockByPkg(game, LockMode.LOCK)
        // Removing the activity and the package makes the package gone from the package manager,
        // as after a real uninstall.
        shadowOf(app.packageManager).removeActivity(ComponentName(game, "$game.Main"))
        shadowOf(app.packageManager).removePackage(game)
        PackageInstallReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:$game")))
        // Waits up to 50 rounds of 20 ms for the asynchronous removal.
        repeat(50) { if (!AppLockUtils.instance.isAppLocked(game)) return@repeat; Thread.sleep(20) }
        assertFalse(AppDatabase.getInstance().database.appToLockDao().getAll().any { it.pkg == game })
    }

    @Test
    fun updateOrAlertOffShowsNothing() {
        // A replacing install must start nothing, and with the pref off a fresh install must start
        // nothing either.
        assertNull(install(replacing = true))
        PrefsStore.putBoolean("ALERT_NEW_APP_INSTALL_ENABLED", false)
        assertNull(install(replacing = false))
    }
}
