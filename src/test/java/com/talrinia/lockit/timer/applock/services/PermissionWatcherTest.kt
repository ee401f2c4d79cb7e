/*
 * Two Robolectric tests of the permission flow. The first registers a pending action, starts
 * watching the overlay permission and lists the watcher among the running services. It then
 * creates the service and checks that the action stays unrun while overlay drawing is denied.
 * After granting it, the test checks that the action ran and that the service stopped itself. The
 * second test builds the settings guide activity and checks that only a click on its OK text
 * finishes it.
 */
package com.talrinia.lockit.timer.applock.services

import android.app.ActivityManager
import android.content.ComponentName
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.dialogs.SettingGuideActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The permission watcher runs its pending action once the watched permission is granted, then stops; the guide
 * shown over Settings stays until its OK.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionWatcherTest {
    /**
     * The empty rule launches no activity, so the guide test builds its own with Robolectric and
     * uses the rule only to find and click nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun grantedOverlayRunsThePendingActionAndStopsTheWatcher() {
        val app = RuntimeEnvironment.getApplication()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        var ran = false
        AppPermissionWatcherServices.setPendingAction { ran = true }
        AppPermissionWatcherServices.startWatching(app, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // the system now reports the watcher as running
        activityManager.setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AppPermissionWatcherServices::class.java) }
        ))
        val service = Robolectric.buildService(AppPermissionWatcherServices::class.java).create().get()

        // The real-time sleep gives background polling a chance to run, and idling the main looper
        // then runs whatever it posted, so a premature run of the action would show here.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ran)

        ShadowSettings.setCanDrawOverlays(true)
        // Up to 50 rounds of 50 ms give the watcher about 2.5 s to notice the grant, and a round
        // does no sleeping or idling once ran is true.
        repeat(50) { if (!ran) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(ran)
        // True only if the service called stopSelf, not if the test or the system stopped it.
        assertTrue(shadowOf(service).isStoppedBySelf)
        activityManager.setServices(emptyList()) // the stopped watcher's polling ends
    }

    @Test
    fun settingsGuideStaysOpenUntilItsOk() {
        val guide = Robolectric.buildActivity(SettingGuideActivity::class.java).setup().get()
        // Lets the first composition finish, so the OK node exists and the finishing check is not
        // made too early.
        compose.waitForIdle()
        assertFalse(guide.isFinishing)
        compose.onNodeWithText(guide.getString(R.string.ok)).performClick()
        compose.waitForIdle()
        assertTrue(guide.isFinishing)
    }
}
