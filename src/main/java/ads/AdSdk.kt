package ads

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppContextHolder
import app.ads.AppOpenAdManager
import app.settings.AdUnitIds
import com.google.android.gms.ads.MobileAds
import config.ConnectionMonitor

/**
 * The app's ad switches and the start of the ad SDK. Ads are removed in any build other than the
 * product one; test ad units are used in a debug build. init() starts the SDK once, creates the
 * app-open ad and drives it from the process lifecycle (paused in the background, resumed and
 * reloaded in the foreground).
 */
class AdSdk private constructor() {
    var isInitialized = false
        private set

    /** When init() ran, in ms; 0 before. */
    var initTime = 0L
        private set

    /** No ad of any kind is loaded or shown. Read again by refresh(). */
    var isAdsRemoved = false
        private set

    /** A loaded ad may be shown: the SDK is started and ads are not removed. */
    val isAdsEnabled: Boolean
        get() = isInitialized && !isAdsRemoved

    /** Test ad units replace the app's own (debug builds). */
    val isTestMode: Boolean
        get() = ConnectionMonitor.isDebugEnabled()

    var appOpenAdManager: AppOpenAdManager? = null
        private set

    fun init() {
        if (isInitialized) return
        val context: Context = AppContextHolder.context
        MobileAds.initialize(context)
        initTime = System.currentTimeMillis()
        isInitialized = true
        refresh()
        val appOpen = AppOpenAdManager(AdUnitIds.INSTANCE.getSplashAdIds(), false)
        appOpenAdManager = appOpen
        appOpen.loadAd(context)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                appOpen.onAppResumed()
                appOpen.loadAd(AppContextHolder.context)
            }

            override fun onStop(owner: LifecycleOwner) {
                appOpen.onAppPaused()
            }
        })
    }

    /** Reads the ad switches again (after remote config changed). */
    fun refresh() {
        isAdsRemoved = ConnectionMonitor.shouldSkipAds()
    }

    companion object {
        @JvmStatic
        val instance = AdSdk()
    }
}
