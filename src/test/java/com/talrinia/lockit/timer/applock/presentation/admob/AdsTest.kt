/*
 * Drives the app's ad classes through real activities under Robolectric and finds the placeholder
 * views by their visible text. Interstitials are preloaded through AdController and the main
 * looper is idled so the load has finished before a screen asks for it. Setting the system
 * property gms.ads.fail makes loads fail. The @After step clears it, and @Before zeroes
 * AdBannerBase.lastShowTime, so each test starts from the same shared state.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import ads.AdBannerBase
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talrinia.lockit.timer.applock.AppLockApplication
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode.AlertInWrongPasscodeActivity
import interstitial.AdController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The ad stand-in's placeholders as the app shows them: a banner on a screen, the interstitial after onboarding. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun reset() {
        // lastShowTime is static and outlives each test in the process, so zero gives every test
        // the same starting point.
        AdBannerBase.lastShowTime = 0L
    }

    @After
    fun loadsAnswer() {
        // System properties are global to the JVM, so a failure switch left set here would reach
        // later tests.
        System.clearProperty("gms.ads.fail")
    }

    /**
     * Searches the tree depth-first and returns the first TextView whose text equals text, or
     * null.
     */
    private fun View.find(text: String): View? = if (this is TextView && this.text == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }

    private fun idleUntil(condition: () -> Boolean) {
        // Checks up to 100 times. Each miss advances the looper by 100 ms and sleeps 10 ms of real
        // time so background threads can post back. That allows at most 10 s of looper time before
        // fail.
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        fail("not met")
    }

    @Test
    fun bannerPlaceholderShowsOnScreen() {
        val screen = Robolectric.buildActivity(AlertInWrongPasscodeActivity::class.java).setup().get()
        idleUntil { screen.window.decorView.find("Ad") != null }
    }

    /** After onboarding, the main interstitial (loaded at start) shows; closing it opens Home. */
    private fun finishOnboarding(): IntroductionActivity {
        AdController.preloadAds(arrayOf("ca-app-pub-0000000000000000/0000000014"), forceReload = true)
        // Running the load's callbacks here means the ad is ready before onboarding ends.
        shadowOf(Looper.getMainLooper()).idle()
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java).setup().get()
        intro.proceedToNext()
        shadowOf(Looper.getMainLooper()).idle()
        return intro
    }

    @Test
    fun interstitialShowsAfterOnboardingAndClosingOpensHome() {
        val intro = finishOnboarding()
        val ad: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        // The ad is showing and Home has not started yet: navigation waits until the ad closes.
        assertNull(shadowOf(intro).nextStartedActivity)

        // Clicks the dialog's "Close" view as a user would, then runs the posted work.
        ad.window!!.decorView.find("Close")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ad.isShowing)
        assertEquals(HomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun withLoadsFailingOnboardingStillOpensHome() {
        System.setProperty("gms.ads.fail", "true")
        val intro = finishOnboarding()
        // With loads failing, no dialog is ever created, yet Home still starts.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(HomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun returningAfterMoreThanTenSecondsAwayShowsAnInterstitial() {
        AdController.preloadAds(arrayOf("ca-app-pub-0000000000000000/0000000014"), forceReload = true)
        val screen = Robolectric.buildActivity(AlertInWrongPasscodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the return to the foreground as ProcessLifecycleOwner reports it (Robolectric starts no manifest provider)
        val app = screen.application as AppLockApplication
        // Nine seconds away shows nothing and eleven seconds shows an interstitial, so the
        // threshold lies between the two.
        app.onBackgroundDuration(9_000)
        assertNull(ShadowDialog.getLatestDialog())
        app.onBackgroundDuration(11_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
