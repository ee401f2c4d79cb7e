package com.talrinia.lockit.timer.applock.presentation.screen_introduction

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.services.AppPermissionWatcherServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import prefs.PrefsStore
import java.time.Duration

/**
 * The first run through the introduction's own pages: a 4-digit PIN (a wrong confirmation is
 * refused), a recovery e-mail (an invalid one is refused), the permissions, then Home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the battery dialog's Allow button lies below 470dp
class FirstRunTest {
    @get:Rule
    val rule = createAndroidComposeRule<IntroductionActivity>()

    private fun text(id: Int) = rule.activity.getString(id)

    private fun enter(code: String) {
        // the newest pager page holds the last keypad in the tree
        code.forEach { rule.onAllNodesWithText(it.toString()).onLast().performClick() }
        rule.waitForIdle()
        // lets the keypad's wrong-code indicator (a looper delay) run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.waitForIdle()
    }

    /**
     * After a tap on Grant access (or Allow) the app starts its permission watcher and opens Settings, where [grant]
     * happens. The watcher's action then starts the introduction again, which Android brings to the front as its
     * manifest launch mode says. Returns the activities started meanwhile.
     */
    private fun grantInSettings(returnsToIntroduction: Boolean = true, grant: () -> Unit): List<Intent> {
        val app = rule.activity.application
        val watcher = waitFor { generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == AppPermissionWatcherServices::class.java.name } }
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        activityManager.setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = watcher.component }))
        val service = Robolectric.buildService(AppPermissionWatcherServices::class.java, watcher).create().get()
        if (returnsToIntroduction) rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        grant()
        waitFor { shadowOf(service).isStoppedBySelf.takeIf { it } }
        activityManager.setServices(emptyList())
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        if (returnsToIntroduction) {
            val intro = started.single { it.component?.className == IntroductionActivity::class.java.name }
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(intro))
            rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
            rule.mainClock.advanceTimeBy(2000) // the granted page's pause, then the next page
            rule.waitForIdle()
        }
        return started
    }

    private fun launchMode(intent: Intent) = rule.activity.packageManager.getActivityInfo(intent.component!!, 0).launchMode

    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return get()!!
    }

    @Test
    fun firstRunSavesPinAndEmailThenOpensHome() {
        // a new device: usage access not granted yet
        shadowOf(rule.activity.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rule.activity.packageName, AppOpsManager.MODE_DEFAULT)
        rule.onNodeWithText(text(R.string.password_type_option_selected_passcode)).performClick()
        rule.onNodeWithText(text(R.string.password_type_pin_4)).performClick()
        enter("1234")

        enter("9999")
        rule.onNodeWithText(text(R.string.incorrect_password_please_try_again)).assertExists()
        assertNull(LockSettings.INSTANCE.passwordType)
        enter("1234")

        rule.onNode(hasSetTextAction()).performTextInput("not-an-email")
        rule.onNodeWithText(text(R.string.submit)).performClick()
        rule.onNodeWithText(text(R.string.invalid_email)).assertExists()
        assertEquals("", PrefsStore.getString("RECOVERY_EMAIL"))
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("me@example.com")
        rule.onNodeWithText(text(R.string.submit)).performClick()
        rule.waitForIdle()

        // Each permission is granted on its own page, in Settings, while the app's watcher runs.
        val app = rule.activity.application
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        rule.onNodeWithText(text(R.string.grant_access)).performClick()
        grantInSettings { ShadowSettings.setCanDrawOverlays(true) }
        rule.onNodeWithText(text(R.string.grant_access)).assertExists() // the usage-access page's own button
        rule.onNodeWithText("1/2").assertExists()
        rule.onNodeWithText(text(R.string.battery_optimization_dialog_title_new)).assertDoesNotExist()
        rule.onNodeWithText(text(R.string.grant_access)).performClick()
        grantInSettings { appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED) }
        rule.onNodeWithText(text(R.string.battery_optimization_dialog_title_new)).assertExists()
        rule.onNodeWithText(text(R.string.new_stres_allow)).performClick()
        // the system's battery dialog opens over the introduction; the watcher's action then opens Home
        val started = grantInSettings(returnsToIntroduction = false) {
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        }
        // Home comes up once: a later start brings the running one back (its launch mode)
        val home = started.filter { it.component?.className == HomeActivity::class.java.name }
        assertTrue(home.any { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 })
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(home[0]))
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == AppOpenDetectService::class.java.name })
        assertEquals("FourDigit", PrefsStore.getString("PASSWORD_TYPE"))
        assertEquals("1234", PrefsStore.getString("SAVED_PASSWORD"))
        assertEquals("me@example.com", PrefsStore.getString("RECOVERY_EMAIL"))
    }
}
