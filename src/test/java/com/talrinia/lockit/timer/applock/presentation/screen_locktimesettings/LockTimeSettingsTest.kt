/*
 * Tests the per-app lock schedule, always for the package com.gamma. LockTimeSettingsActivity's
 * view model builds one time window per day, and saving writes a row keyed by package into
 * app_lock_time. AppLockUtils then tells whether a time of day falls inside that row's window.
 * Every screen is opened with setup() and must go through save() before rows() is read, because
 * both the write and the activity result happen there. The last test checks the relock delay
 * through AppLockUtils's last-unlock timestamp instead of a screen.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.talrinia.lockit.timer.applock.values.LockTimeType
import com.talrinia.lockit.timer.applock.values.RelockMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Lock schedules (LockTimeSettingsActivity, table app_lock_time) and the relock time. */
@RunWith(RobolectricTestRunner::class)
class LockTimeSettingsTest {
    private val pkg = "com.gamma"
    /**
     * Reads the whole table fresh on each call and keys it by package, so a duplicate package
     * would keep only its last row.
     */
    private fun rows() = AppDatabase.getInstance().database.appLockTimeDao().getAll().associateBy { it.pkg }

    private fun openSettings() = Robolectric.buildActivity(
        LockTimeSettingsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), LockTimeSettingsActivity::class.java)
            .putExtra("lock_time_settings_pkg", pkg)
    ).setup()

    /** Saves, closing the interstitial the save may show first. */
    private fun save(screen: ActivityController<LockTimeSettingsActivity>) {
        screen.get().viewModel.save(screen.get())
        // A save may first show an interstitial dialog, and closing it lets the save go on. When
        // no dialog is showing, nothing is dismissed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
        // Runs the queued main-thread work so the database write and setResult finish before the
        // activity is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().stop().destroy()
    }

    @Test
    fun everydayNineToFiveIsStoredAndLocksOnlyInsideTheWindow() {
        val screen = openSettings()
        val activity = screen.get()
        // Day 2 serves as the template, and applyToAllDays copies its 9:00–17:00 window to every
        // day.
        activity.viewModel.applyToAllDays(LockTime(2, TimeFormatUtils.toMillisOfDay(9, 0), TimeFormatUtils.toMillisOfDay(17, 0)))
        save(screen)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val row = rows()[pkg]!!
        assertEquals(LockTimeType.EVERYDAY, row.type)
        // The stored row holds one window per day, numbered 2 through 8 and in that order.
        assertEquals((2..8).toList(), row.times.map { it.dayInWeek })
        // 10:00 lies inside 9:00–17:00 and 18:00 lies outside it. isWithinLockTime returns a
        // nullable Boolean, so !! forces a row to exist here.
        assertTrue(AppLockUtils.instance.isWithinLockTime(pkg, TimeFormatUtils.toMillisOfDay(10, 0))!!)
        assertFalse(AppLockUtils.instance.isWithinLockTime(pkg, TimeFormatUtils.toMillisOfDay(18, 0))!!)

        // Home reads the result and shows the schedule
        val home = HomeViewModel()
        // Hands the activity's result intent to a new HomeViewModel in the same way an
        // activity-result callback would.
        home.onLockTimeSettingsResult(ActivityResult(Activity.RESULT_OK, shadowOf(activity).resultIntent))
        assertEquals(pkg, home.lockTimeItem.value?.pkg)
        assertTrue(home.appLockTimeList.value.orEmpty().any { it.pkg == pkg })

        // switching the schedule off deletes the row: the app locks at any time again
        val again = openSettings()
        again.get().viewModel.setEnabled(false)
        save(again)
        assertNull(rows()[pkg])
        // A null result means the package has no schedule, so it locks at any time.
        assertNull(AppLockUtils.instance.isWithinLockTime(pkg))
    }

    @Test
    fun customScheduleStoresItsTwoWeekdaysAndAnOvernightWindowIsCopiedToEveryDay() {
        val screen = openSettings()
        val vm = screen.get().viewModel
        // A 22:00 to 6:00 window ends before it starts, which is the overnight case checked below.
        vm.applyToAllDays(LockTime(2, TimeFormatUtils.toMillisOfDay(22, 0), TimeFormatUtils.toMillisOfDay(6, 0)))
        vm.setLockType(LockTimeType.CUSTOM)
        // an end before the start: every day gets the first day's window, ending on its start day
        val overnightEnd = LockTime(2, TimeFormatUtils.toMillisOfDay(22, 0), TimeFormatUtils.toMillisOfDay(6, 0)).correctStartTimeButEndDay
        // Compares whole minutes (milliseconds divided by 60_000), so the seconds and milliseconds
        // of the computed end times cannot break the match.
        assertTrue(vm.timesState.value!!.all { it.correctEndTime / 60_000 == overnightEnd / 60_000 })

        // After switching to CUSTOM, days 3 and 5 get their own daytime windows, and the save has
        // to keep both.
        vm.updateDayTime(LockTime(3, TimeFormatUtils.toMillisOfDay(9, 0), TimeFormatUtils.toMillisOfDay(12, 0)))
        vm.updateDayTime(LockTime(5, TimeFormatUtils.toMillisOfDay(14, 0), TimeFormatUtils.toMillisOfDay(18, 0)))
        save(screen)
        val row = rows()[pkg]!!
        assertEquals(LockTimeType.CUSTOM, row.type)
        assertEquals(TimeFormatUtils.toMillisOfDay(12, 0) / 60_000, row.times.first { it.dayInWeek == 3 }.correctEndTime / 60_000)
        assertEquals(TimeFormatUtils.toMillisOfDay(14, 0) / 60_000, row.times.first { it.dayInWeek == 5 }.correctStartTime / 60_000)
    }

    @Test
    fun relockAfterThirtySecondsHoldsTheUnlockFor30s() {
        LockSettings.INSTANCE.setRelockMode(RelockMode.SEC_30)
        val utils = AppLockUtils.instance
        // 10 s ago is inside the 30 s relock window. The 40 s set below is past it, so the unlock
        // no longer holds.
        utils.setLastUnlockMillis(System.currentTimeMillis() - 10_000)
        // the unlock still holds: the service does not lock the app again
        assertTrue(utils.isUnlockStillValid)
        utils.setLastUnlockMillis(System.currentTimeMillis() - 40_000)
        assertFalse(utils.isUnlockStillValid)
    }
}
