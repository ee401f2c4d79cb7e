/*
 * Shows the splash Compose screen, ignores the back button, and runs GDPRConsent. The GDPRConsent
 * callback calls applyConsent, which pushes the consent flags to Firebase Analytics. It then
 * starts an IO coroutine that attaches the activity to AppContextHolder, loads installed app
 * names, and switches to Main to ask SplashViewModel where to go next. The app-name load is
 * throttled by a companion timestamp, so it is shared across instances. Separately, onResume
 * restarts AppOpenDetectService at most once per 15 minutes per instance, and only after the
 * SMART_LOCK_EXECUTED preference is set.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_splash

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.LogFacade
import alvirix.module.gpdr.GDPRConsent
import alvirix.module.gpdr.GdprSettings
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.utils.Package2AppNameUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import config.ConnectionMonitor
import prefs.PrefsStore
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {
	private val viewModel by lazy { ViewModelProvider(this@SplashActivity)[SplashViewModel::class.java] }

	companion object {
		/**
		 * The timestamp lives in the companion, so the 2-second throttle spans every
		 * SplashActivity instance in the process. For example, a splash recreated 1500 ms after
		 * the last scan skips the scan but still proceeds to navigation.
		 */
		var lastSplashTime: Long = 0L
		
		private fun applyConsent(activity: SplashActivity, canRequestAds: Boolean) {
			val isGdprEnabled = GdprSettings.isGdprEnabled()
			// With GDPR disabled, both ads and personalized ads count as allowed.
			val showAds = if (isGdprEnabled) GdprSettings.showAds() else true
			val showPersonalizedAds = if (isGdprEnabled) GdprSettings.showPersonalizedAds() else true
			
			if (ConnectionMonitor.isDebugEnabled()) {
				DebugLog.logCaller("GDPRConsent enabled:  $isGdprEnabled")
				DebugLog.logCaller("GDPRConsent showAds:  $showAds")
				DebugLog.logCaller("GDPRConsent showPersonalizedAds:  $showPersonalizedAds")
			}
			
			// Analytics storage is always granted. AD_STORAGE and AD_USER_DATA follow showAds,
			// while AD_PERSONALIZATION follows showPersonalizedAds, so personalization can be
			// denied even when ad storage is granted.
			Firebase.analytics.setConsent(EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType::class.java).apply {
				put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED)
				put(
					FirebaseAnalytics.ConsentType.AD_STORAGE,
					if (showAds) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
				)
				put(
					FirebaseAnalytics.ConsentType.AD_USER_DATA,
					if (showAds) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
				)
				put(
					FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
					if (showPersonalizedAds) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
				)
			})
			
			CoroutineScope(Dispatchers.IO).launch {
				AppContextHolder.attachTo(activity)
				val now = System.currentTimeMillis()
				if (now - lastSplashTime > 2000L) { //Prevent for time 2 sec
					lastSplashTime = now
					LogFacade.logAlt("start getAllInstalledAppNames")
					Package2AppNameUtils.getAllInstalledAppNames(activity)
					LogFacade.logAlt("end getAllInstalledAppNames")
				} else {
					LogFacade.logAlt("getAllInstalledAppNames skipped: called too soon")
				}
				
				
				// The navigation check waits until the app-name scan has finished or been skipped.
				// It runs on Main because it starts activities and lifecycle-bound coroutines.
				withContext(Dispatchers.Main) {
					activity.viewModel.checkRemoteConfigStatus(activity)
				}
			}
		}
	}
	@Composable
	override fun MainContentCompose() {
		SplashCompose()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		setEdgeToEdge(transparent = false) 
		super.onCreate(savedInstanceState)
		
		AnalyticsHelper.getInstance().logScreenView("SplashActivity")
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				//When splash screen and press back button, it will not do anything
			}
		})
		
		// Navigation is reached through this callback, because applyConsent ends by calling
		// checkRemoteConfigStatus.
		GDPRConsent(this@SplashActivity) {
			applyConsent(this@SplashActivity, it)
		}
		
	}
	
	/**
	 * This is per instance and starts at 0, so the first qualifying resume always starts the
	 * service, and a recreated activity resets the window.
	 */
	private var lastResumeTime = 0L
	
	override fun onResume() {
		super.onResume()
		if (PrefsStore.getBoolean("SMART_LOCK_EXECUTED")) {
			val now = System.currentTimeMillis()
			// 15 * 60 * 1000 = 900000 ms, so resumes within 15 minutes of the last start are
			// ignored.
			if (now - lastResumeTime > 15 * 60 * 1000) {
				lastResumeTime = now
				AppOpenDetectService.start(this, "on SplashActivity resume")
			}
		}
	}
}
