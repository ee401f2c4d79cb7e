package com.talrinia.lockit.timer.applock.presentation.screen_splash

import ads.AdBannerBase
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.values.PasswordType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The splash sends a first start to the introduction and a start with a saved password to Home, online after an interstitial. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    // each start here is the first of its process: no interstitial shown a moment ago
    @Before
    fun reset() {
        AdBannerBase.lastShowTime = 0L
    }

    private fun routeFromSplash(): Intent {
        // Frames follow the clock, so the splash's endless progress animation cannot stall idling.
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(150) {
            shadowOf(splash).nextStartedActivity?.let { return it }
            // the user closes the interstitial the splash shows before Home
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        error("the splash started no activity")
    }

    @Test
    fun firstStartGoesToIntroduction() {
        assertEquals(IntroductionActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun startWithSavedPasswordGoesToHomeAskingForTheLock() {
        LockSettings.INSTANCE.savePassword(PasswordType.FourDigit, "1234")
        val intent = routeFromSplash()
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("check_to_show_lock", false))
        // Robolectric's network has no internet: no interstitial came first
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun onlineStartGoesToHomeAfterTheInterstitial() {
        val network = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        LockSettings.INSTANCE.savePassword(PasswordType.FourDigit, "1234")
        assertEquals(HomeActivity::class.java.name, routeFromSplash().component!!.className)
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
