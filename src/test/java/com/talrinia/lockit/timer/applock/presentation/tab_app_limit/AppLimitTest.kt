/*
 * Tests daily app limits from saving through enforcement. AddAppToLimitActivity and
 * AppLimitTimeUpdateActivity write rows through their view models. AppLimitUtils' singleton keeps
 * a cache next to the app_limit_time table, decides the limit state of a package, and shows the
 * overlay or the limit-reached screen. setUp clears both the table and the cache, because both
 * outlive a single test, and installs two labelled packages. setUp, rows() and limited() are
 * public so AppLimitTabTest can share them.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.models.LimitTime
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.screen_lock.applimitreached.AppLimitReachedActivity
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitActivity
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate.AppLimitTimeUpdateActivity
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import java.util.Calendar

/** Daily app limits: adding, editing, the 5-minute minimum, blocking, extra time, daily reset. */
@RunWith(RobolectricTestRunner::class)
class AppLimitTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Getters fetch the singleton and the DAO on each use, not once at construction.
     */
    private val limits get() = AppLimitUtils.getInstance()
    private val dao get() = AppDatabase.getInstance().database.appLimitTimeDao()
    fun rows() = dao.getAll().associateBy { it.pkg }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // the database and the singleton's cache outlive one test
        dao.getAll().forEach { dao.delete(it) }
        // Clears the private cachedItems field by reflection so that the next read goes to the
        // emptied table; renaming that field breaks this setup.
        AppLimitUtils::class.java.getDeclaredField("cachedItems").apply { isAccessible = true }.set(limits, null)
        // Installs two packages with labels, so the add screen can select them and the tab test
        // can find the row labelled "Alpha".
        listOf("com.alpha" to "Alpha", "com.beta" to "Beta").forEach { (pkg, label) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
    }

    /**
     * Builds an item with today's usage set to used and the same range on each of the seven days 2
     * through 8, with 0L as the second argument.
     */
    fun limited(pkg: String, range: Long, used: Long = 0L) =
        AppLimitTimeItem(pkg, 0L, UsageTime(TimeFormatUtils.getTodayDayInWeek(), used), ArrayList((2..8).map { LimitTime(it, range) }))

    /**
     * checkLimit reports through one of three callbacks, which are mapped here to "none", "left"
     * and "limit". An empty string means none of them fired.
     */
    private fun check(pkg: String): String {
        var result = ""
        limits.checkLimit(pkg, { result = "none" }, { result = "left" }, { result = "limit" })
        return result
    }

    @Test
    fun addTwoAppsEverydayThenEditOneToFifteenMinutesOnMonday() {
        val addScreen = Robolectric.buildActivity(AddAppToLimitActivity::class.java).setup()
        val add = addScreen.get()
        add.viewModel.toggleAppSelection("com.alpha")
        add.viewModel.toggleAppSelection("com.beta")
        add.viewModel.confirm(add)
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(setOf("com.alpha", "com.beta"), rows().keys)
        // With no range chosen, each added app gets 1_800_000 ms (30 minutes) on all seven days,
        // all enabled.
        assertTrue(rows().values.all { it.times.size == 7 && it.times.all { t -> t.range == 1_800_000L && t.enabled } })
        addScreen.pause().stop().destroy()

        val intent = Intent(app, AppLimitTimeUpdateActivity::class.java)
            .putExtra("pkg_name", "com.alpha").putExtra("day_of_week", Calendar.MONDAY)
        val editScreen = Robolectric.buildActivity(AppLimitTimeUpdateActivity::class.java, intent).setup()
        val edit = editScreen.get()
        // 900_000 ms is 15 minutes on Monday only; the assertions below show Tuesday keeps its 30
        // minutes.
        edit.viewModel.updateRange(Calendar.MONDAY, 900_000L)
        edit.viewModel.save(edit)
        // saving waits for the interstitial (by now loaded) to be closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ShadowDialog.getLatestDialog()?.dismiss()
        idle()
        editScreen.pause().stop().destroy()
        val times = rows().getValue("com.alpha").times
        assertEquals(900_000L, times.first { it.dayInWeek == Calendar.MONDAY }.range)
        assertEquals(1_800_000L, times.first { it.dayInWeek == Calendar.TUESDAY }.range)
    }

    @Test
    fun limitUnderFiveMinutesIsRefused() {
        val add = Robolectric.buildActivity(AddAppToLimitActivity::class.java).setup().get()
        add.viewModel.toggleAppSelection("com.alpha")
        // 240_000 ms is 4 minutes, under the 5-minute minimum, so confirm shows a toast and writes
        // nothing.
        add.viewModel.setAllDaysRange(240_000L)
        add.viewModel.confirm(add)
        idle()
        assertEquals(app.getString(R.string.app_limit_time_5min_minimum), ShadowToast.getTextOfLatestToast())
        assertTrue(rows().isEmpty())
    }

    @Test
    fun usageOverLimitBlocksUntilExtraTimeIsUsedAndResetsNextDay() {
        // A 300_000 ms (5 min) limit with 360_000 ms (6 min) used is over the limit, while
        // com.beta has no row and so gives "none".
        limits.saveItems(listOf(limited("com.alpha", 300_000L, used = 360_000L)), true)
        assertEquals("limit", check("com.alpha"))
        assertEquals("none", check("com.beta"))

        // overlay for ordinary apps
        ShadowSettings.setCanDrawOverlays(true)
        limits.showLimitScreen(app, "com.alpha")
        idle()
        // The window-manager shadow counts the overlay views; showLimitScreen must add exactly
        // one.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        assertEquals(1, windows.views.size)
        limits.dismissOverlay()

        // the full-screen page grants 15 more minutes
        limits.startLimitActivity(app, "com.alpha")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppLimitReachedActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(AppLimitReachedActivity::class.java, started).setup().get()
        // Adds 900_000 ms. The checks that follow treat the allowance as 300_000 + 900_000 =
        // 1_200_000 ms, so 360_000 used gives "left" and 1_200_001 gives "limit".
        screen.viewModel.addExtraTime(screen, 900_000L)
        assertTrue(screen.isFinishing)
        assertEquals("left", check("com.alpha"))
        limits.findItem("com.alpha")!!.currentTimeUsage.usageTime = 1_200_001L
        assertEquals("limit", check("com.alpha"))

        // a new day starts from zero
        val today = TimeFormatUtils.getTodayDayInWeek()
        // Moves the usage record to another day, with day 8 wrapping to 2. checkLimit then treats
        // the usage as a new day, and the stored row must show zero usage and zero extra time.
        limits.findItem("com.alpha")!!.currentTimeUsage.dayInWeek = if (today == 8) 2 else today + 1
        assertEquals("left", check("com.alpha"))
        val stored = rows().getValue("com.alpha")
        assertEquals(0L, stored.currentTimeUsage.usageTime)
        assertEquals(0L, stored.additionalTimes)
    }
}
