/*
 * Renders AppSettingsTab in a bare ComponentActivity and clicks its rows, found by string
 * resources, then checks PrefsStore and LockSettings. Other tests start real activities, such as
 * the premium screen and the debug console, and read the intents they start. The rate test opens
 * HomeViewModel's rate dialog on a host activity. It sleeps in real time between clicks, because
 * the dialog's throttle follows wall time while idle() only advances the looper's clock.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings

import alvirix.module.compose.theme.AppTheme
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.AppLockApplication
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.presentation.tab_settings.DebugConsoleActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.feedback.FeedbackActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.premiumlockingsolutions.PremiumLockingSolutionsActivity
import com.talrinia.lockit.timer.applock.values.RelockMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.PrefsStore
import java.time.Duration

/** The settings tab's switches, relock time and premium row, the rate dialog it opens and the debug console. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs main-looper work posted up to 2 s ahead on the looper's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * setup() brings the activity to resumed before the settings content is set.
     */
    private fun settingsTab() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        .apply { setContent { AppTheme(darkTheme = false) { AppSettingsTab() } } }

    @Test
    fun switchesChangeTheirPrefs() {
        // Known starting values make each click's result predictable: true becomes false and false
        // becomes true.
        PrefsStore.putBoolean("APPLOCK_ENABLED", true)
        PrefsStore.putBoolean("ALERT_NEW_APP_INSTALL_ENABLED", false)
        val host = settingsTab()

        compose.onNodeWithText(host.getString(R.string.home_tab_settings_applock_status), substring = true).performClick()
        assertEquals(false, PrefsStore.getBoolean("APPLOCK_ENABLED"))
        compose.onNodeWithText(host.getString(R.string.home_tab_settings_new_app_alert), substring = true).performClick()
        assertEquals(true, PrefsStore.getBoolean("ALERT_NEW_APP_INSTALL_ENABLED"))
    }

    @Test
    fun relockTimeChosenStaysAfterTheAppStartsAgain() {
        val host = settingsTab()
        // Filling the format argument with "" leaves the label's fixed text, which then matches as
        // a substring of the row that shows the current mode.
        compose.onNodeWithText(host.getString(R.string.home_tab_settings_relock_time, ""), substring = true).performClick()
        compose.onNodeWithText(host.getString(R.string.relock_mode_mode_45_seconds)).performClick()
        assertEquals(RelockMode.SEC_45, LockSettings.INSTANCE.relockMode)
        // the process starts again: Android creates the Application, which fetches the remote defaults
        (host.application as AppLockApplication).onCreate()
        // The two seconds let the remote-default fetch finish. The stored SEC_45 must still win
        // over it.
        idle()
        assertEquals(RelockMode.SEC_45, LockSettings.INSTANCE.relockMode)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun goPremiumRowOpensThePremiumScreen() {
        val host = settingsTab()
        val row = host.getString(R.string.go_premium)
        // Scrolls until the premium row is composed so it can be clicked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(row))
        compose.onNodeWithText(row).performClick()
        val premium = shadowOf(host).nextStartedActivity
        assertEquals(PremiumLockingSolutionsActivity::class.java.name, premium.component!!.className)
        // its Submit only closes it
        val screen = Robolectric.buildActivity(PremiumLockingSolutionsActivity::class.java, premium).setup().get()
        compose.onNodeWithText(screen.getString(R.string.premium_submit)).performClick()
        assertTrue(screen.isFinishing)
    }

    /** Rates in the dialog the settings tab opens; returns the activity the app starts then. */
    private fun rate(stars: Int): Intent {
        val host = Robolectric.buildActivity(DebugConsoleActivity::class.java).setup().get()
        // A view model constructed directly is enough to show the dialog on host.
        HomeViewModel().showRateMeDialog(host, "FromSettingsTab")
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        // Star counts 1 to 5 map to index stars - 1, so rate(5) clicks imageViewStar5. Any other
        // count throws.
        val star = listOf(R.id.imageViewStar1, R.id.imageViewStar2, R.id.imageViewStar3, R.id.imageViewStar4, R.id.imageViewStar5)[stars - 1]
        Thread.sleep(350) // the dialog's clicks are throttled to one per 300 ms of wall time
        dialog.findViewById<View>(star)!!.performClick()
        idle()
        Thread.sleep(350)
        dialog.findViewById<View>(R.id.textViewRate)!!.performClick()
        idle()
        // This is the intent the rating started, read from the host that showed the dialog.
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun fiveStarsOpenTheStoreAndTwoStarsOpenFeedback() {
        // Each rate call builds its own host, so the two ratings do not share started intents.
        val store = rate(5)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("market://details?id="))
        assertEquals(FeedbackActivity::class.java.name, rate(2).component!!.className)
    }

    @Test
    fun debugConsoleAutoUnlockSwitchSetsItsPref() {
        // Starting from false means the click must store true. The console sets its own Compose
        // content, which the empty rule finds.
        PrefsStore.putBoolean("DEBUG_AUTO_UNLOCK", false)
        Robolectric.buildActivity(DebugConsoleActivity::class.java).setup()
        compose.onNodeWithText("DEBUG_AUTO_UNLOCK").performClick()
        assertEquals(true, PrefsStore.getBoolean("DEBUG_AUTO_UNLOCK"))
    }
}
