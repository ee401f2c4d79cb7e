package com.talrinia.lockit.timer.applock.presentation.screen_introduction

import android.app.AppOpsManager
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import prefs.PrefsStore
import java.time.Duration

/**
 * The first run through the introduction's own pages: a 4-digit PIN (a wrong confirmation is
 * refused), a recovery e-mail (an invalid one is refused), the permissions, then Home.
 */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun firstRunSavesPinAndEmailThenOpensHome() {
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

        // The user grants overlay, usage access and battery optimisation in Settings, then returns.
        val app = rule.activity.application
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()

        assertEquals(HomeActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component!!.className)
        assertEquals("FourDigit", PrefsStore.getString("PASSWORD_TYPE"))
        assertEquals("1234", PrefsStore.getString("SAVED_PASSWORD"))
        assertEquals("me@example.com", PrefsStore.getString("RECOVERY_EMAIL"))
    }
}
