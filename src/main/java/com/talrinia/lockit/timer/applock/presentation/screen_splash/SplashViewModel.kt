/*
 * Chooses the splash destination. On first launch (passwordType is null) it waits for remote
 * config and opens IntroductionActivity. Otherwise it waits until an ad is ready, then goes home
 * directly when offline or after the interstitial is dismissed when online. For returning users, a
 * parallel 10-second timer opens HomeActivity if the ad wait has not finished. The navigated and
 * launchHandled flags coordinate these paths.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_splash

import alvirix.module.common.utils.launchWithLifecycle
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.AdUnitIds
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import config.ConnectionMonitor
import prefs.PrefsStore
import interstitial.AdController
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class SplashViewModel : ViewModel() {
	
	val statusLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }
	
	/**
	 * goToHome sets this flag, and the dismiss callback checks it, so a repeated dismiss does not
	 * open HomeActivity again.
	 */
	private val navigated = AtomicBoolean(false)
	/**
	 * Set once the ad wait ends, and the 10-second fallback reads it to decide whether to act.
	 */
	private val launchHandled = AtomicBoolean(false)
	
	fun checkRemoteConfigStatus(activity: SplashActivity) {
		val isFirstTimeAppOpen = LockSettings.INSTANCE.passwordType == null
		AdController.preloadAds(AdUnitIds.INSTANCE.getNativeAdIds(), forceReload = true)
		
		activity.launchWithLifecycle {
			if (isFirstTimeAppOpen) {
				// Waits 1 s, then polls up to 6 more times at 1 s each, so the intro opens after 1
				// to 7 s even if FETCH_RC_ONCE never becomes true.
				delay(1000)
				var count = 0
				// Wait for the remote config to be fetched, at most a few more seconds
				while (!PrefsStore.getBoolean("FETCH_RC_ONCE") && count < 6) {
					delay(1000)
					count++
				}
				
				val intent = Intent(activity, IntroductionActivity::class.java).apply {
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
					addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
				}
				activity.startActivity(intent)
				
			} else {
				// Polls every 200 ms with no upper bound; the fallback below covers an ad that
				// never becomes ready.
				do {
					delay(200)
				} while (!AdController.isAdReady())
				launchHandled.set(true)
				// If the activity has been collected by the time the ad is dismissed, goToHome is
				// skipped.
				val weakActivity = WeakReference(activity)
				if (!ConnectionMonitor.isOnline()) {
					weakActivity.get()?.let { goToHome(it) }
				} else {
					AdController.showInterstitial(activity, AdController.interstitialManager(), onDismiss = {
						if (navigated.getAndSet(true)) return@showInterstitial
						weakActivity.get()?.let { goToHome(it) }
					})
				}
			}
		}
		
		// The fallback applies only to returning users.
		if (!isFirstTimeAppOpen) {
			activity.launchWithLifecycle {
				delay(10_000) // Wait 10 seconds
				// For example, if no ad becomes ready within 10 s, launchHandled is still false
				// and HomeActivity opens here.
				if (launchHandled.get()) return@launchWithLifecycle
				goToHome(activity) // Start HomeActivity if still not started
			}
		}
	}
	
	private fun goToHome(activity: SplashActivity) {
		val intent = Intent(activity, HomeActivity::class.java)
		// NEW_TASK plus CLEAR_TASK replaces the task, so pressing back from home does not return
		// to the splash.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.putExtra("check_to_show_lock", true)
		activity.startActivity(intent)
		navigated.set(true)
	}
}
