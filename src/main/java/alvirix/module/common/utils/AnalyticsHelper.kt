/*
 * Sends app analytics to Firebase through a lazily created singleton, with each kind of event
 * gated by boolean switches that start true and are overwritten from ConfigSource whenever
 * applyRemoteConfig runs. getInstance builds the helper and calls initFirebase before returning
 * it, so firebaseAnalytics is set for every caller that goes through it. fetchRemoteConfig drives
 * the config lifecycle: until one apply has succeeded it does fetchAndActivate and applies the
 * switches; after that it applies stored values at once and refetches in the background when the
 * last success is an hour or more old. Ad, click, screen, rate-dialog, open-time and custom events
 * each build a Bundle and log it, and several keep counters, flags or timestamps in PrefsStore
 * between launches.
 */
package alvirix.module.common.utils

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.AppContextHolder
import ads.AdSdk
import config.ConfigSource
import config.ConnectionMonitor
import prefs.PrefsStore
import org.joda.time.LocalTime
import java.util.Calendar

/**
 * Unified analytics helper: gate via remote config, log ads/revenue/user events,
 * track open-app time, and expose simple logging APIs.
 *
 * Dependencies: Firebase Analytics, Firebase Crashlytics,
 * RemoteConfig (for switch toggles), and `AppContextHolder` for app state.
 */
class AnalyticsHelper private constructor() {

    // Cached Firebase instances
    var firebaseAnalytics: FirebaseAnalytics? = null
        /**
         * Only initFirebase assigns this; every log call goes through a safe call, so while it is
         * null events are silently dropped.
         */
        private set
    /**
     * Assigned lazily by fetchRemoteConfig; once it is non-null, later fetchRemoteConfig calls
     * skip setting the fetch interval and defaults again.
     */
    var remoteConfig: FirebaseRemoteConfig? = null

    // RemoteConfig feature switches (defaults: true)
    private var isEnableAnalytics = true
    /**
     * All switches start true, so events are logged before applyRemoteConfig has run. The master
     * switch above gates most methods, but the paid-impression, ad-revenue and ad-duration loggers
     * check only their own switch.
     */
    private var isEnableAdsAnalytics = true
    private var isEnableAdsBannerAnalytics = true
    private var isEnableAdsInterAnalytics = true
    private var isEnableAdsVideoAnalytics = true
    private var isEnableAdsNativeAnalytics = true
    private var isEnableAdsOpenAppAnalytics = true
    private var isEnableIAPAnalytics = true
    private var isEnableOpenAppAnalytics = true
    private var isEnableClickButtonAnalytics = true
    private var isEnablePaidAdImpressionAnalytics = true
    private var isEnableScreenViewAnalytics = true
    private var isEnableRateMeAnalytics = true
    private var isEnableUserPropertiesAnalytics = true

    private var DEFAULT = ""

    // ==========================
    // Ads
    // ==========================

    fun logLoadAdEvent(adType: Int, status: Int, timeRequested: Long, errorCode: Int? = null) {
        // Ad events need both the master and the ads switch, then the switch for the ad type;
        // types outside 1 to 5 pass with only the first two.
        if (!isEnableAnalytics || !isEnableAdsAnalytics) return
        val enable = when (adType) {
            1 -> isEnableAdsBannerAnalytics
            2 -> isEnableAdsInterAnalytics
            3 -> isEnableAdsVideoAnalytics
            4 -> isEnableAdsNativeAnalytics
            5 -> isEnableAdsOpenAppAnalytics
            else -> true
        }
        if (!enable) return

        // timeRequested is compared in the same unit as ToastUtils.currentSecond(); a gap above 24
        // * 3600 = 86400 drops the event entirely.
        if (ToastUtils.currentSecond() - timeRequested > 24 * 3600) return

        val data = Bundle().apply {
            putString("load_ad_ev_type", adType.toString())
            putString("load_ad_ev_action", status.toString())
            errorCode?.let { putString("load_ad_ev_admob_error_code", it.toString()) }
            // Example: requested at 1000 and logged at 1012 gives time_request_ad_ev = 12; with
            // status 3 the same 12 is also written as the string time_loaded_ad_ev.
            putLong("time_request_ad_ev", ToastUtils.currentSecond() - timeRequested)
            if (status == 3) putString(
                "time_loaded_ad_ev",
                (ToastUtils.currentSecond() - timeRequested).toString()
            )
            // Each connection state maps to its own internet_connection value, read at the moment
            // of logging rather than at request time.
            when (ConnectionMonitor.getConnectionState()) {
                ConnectionState.DISCONNECTED -> putString("internet_connection", "disconnected")
                ConnectionState.CONNECTED -> putString("internet_connection", "connected")
                ConnectionState.SLOW -> putString("internet_connection", "slow")
            }
        }
        firebaseAnalytics?.logEvent("load_ad_ev", data)
    }

    /**
     * This is the same as logLoadAdEvent except that the event name gets a suffix, e.g. placement
     * "2" gives "load_ad_ev_2".
     */
    fun logLoadAdEventWithSuffix(
        placement: String,
        adType: Int,
        status: Int,
        timeRequested: Long,
        errorCode: Int? = null
    ) {
        // The gating, 86400 cutoff and bundle match logLoadAdEvent; only the event name differs.
        if (!isEnableAnalytics || !isEnableAdsAnalytics) return
        val enable = when (adType) {
            1 -> isEnableAdsBannerAnalytics
            2 -> isEnableAdsInterAnalytics
            3 -> isEnableAdsVideoAnalytics
            4 -> isEnableAdsNativeAnalytics
            5 -> isEnableAdsOpenAppAnalytics
            else -> true
        }
        if (!enable) return

        if (ToastUtils.currentSecond() - timeRequested > 24 * 3600) return

        val data = Bundle().apply {
            putString("load_ad_ev_type", adType.toString())
            putString("load_ad_ev_action", status.toString())
            errorCode?.let { putString("load_ad_ev_admob_error_code", it.toString()) }
            putLong("time_request_ad_ev", ToastUtils.currentSecond() - timeRequested)
            if (status == 3) putString(
                "time_loaded_ad_ev",
                (ToastUtils.currentSecond() - timeRequested).toString()
            )
            when (ConnectionMonitor.getConnectionState()) {
                ConnectionState.DISCONNECTED -> putString("internet_connection", "disconnected")
                ConnectionState.CONNECTED -> putString("internet_connection", "connected")
                ConnectionState.SLOW -> putString("internet_connection", "slow")
            }
        }
        firebaseAnalytics?.logEvent("load_ad_ev_$placement", data)
    }

    fun logPaidAdImpression(data: Bundle) {
        // Gated only by the paid-impression switch, not the master switch; the caller's Bundle is
        // logged unchanged.
        if (!isEnablePaidAdImpressionAnalytics) return
        firebaseAnalytics?.logEvent("paid_ad_impression", data)
    }

    fun logAdRevenueImpression(data: Bundle) {
        // Shares the paid-impression switch with logPaidAdImpression, so one config key turns off
        // both events.
        if (!isEnablePaidAdImpressionAnalytics) return
        firebaseAnalytics?.logEvent("ad_rev_imp_x5", data)
    }

    fun logRateDialogShown(source: String, action: String) {
        if (!isEnableAnalytics || !isEnableRateMeAnalytics) return
        val data = Bundle().apply {
            // Source and action are joined into one value, e.g. source "Home" and action "later"
            // give "RateDlg_ev_Home_later".
            putString("show_rate_dialog_ev_where_action", "RateDlg_ev_${source}_$action")
        }
        firebaseAnalytics?.logEvent("show_rate_dialog_ev", data)
    }

    fun logScreenView(className: String) {
        if (!isEnableAnalytics || !isEnableScreenViewAnalytics) return
        val data = Bundle().apply {
            putString("screen_view_ev_name", className)
            // Delta is seconds since the provider's last screen-show time; the next value is
            // seconds since app start, both against ToastUtils.currentSecond().
            putLong(
                "screen_view_ev_delta_t",
                ToastUtils.currentSecond() - AppContextHolder.provider.lastScreenShowTimeInSeconds
            )
            putLong(
                "screen_view_ev_time",
                ToastUtils.currentSecond() - AppContextHolder.provider.appStartTimeInSeconds
            )
        }
        firebaseAnalytics?.logEvent("screen_view_ev_new", data)

        // The user property is set after the event is logged and needs its own switch, so the
        // event can be sent without the property.
        if (isEnableUserPropertiesAnalytics) {
            firebaseAnalytics?.setUserProperty("screen_view", className)
        }
    }

    /**
     * Same gating as the load events but with no time cutoff, since no request time is passed.
     */
    fun logShowAdEvent(adType: Int, status: Int, errorCode: Int? = null) {
        if (!isEnableAnalytics || !isEnableAdsAnalytics) return
        val enable = when (adType) {
            1 -> isEnableAdsBannerAnalytics
            2 -> isEnableAdsInterAnalytics
            3 -> isEnableAdsVideoAnalytics
            4 -> isEnableAdsNativeAnalytics
            5 -> isEnableAdsOpenAppAnalytics
            else -> true
        }
        if (!enable) return

        val data = Bundle().apply {
            putString("show_ad_ev_type", adType.toString())
            putString("show_ad_ev_action", status.toString())
            errorCode?.let { putString("show_ad_ev_admob_error_code", it.toString()) }
            when (ConnectionMonitor.getConnectionState()) {
                ConnectionState.DISCONNECTED -> putString("internet_connection", "disconnected")
                ConnectionState.CONNECTED -> putString("internet_connection", "connected")
                ConnectionState.SLOW -> putString("internet_connection", "slow")
            }
        }
        firebaseAnalytics?.logEvent("show_ad_ev", data)
    }

    /**
     * Same bundle as logShowAdEvent; placement is appended to the event name, e.g.
     * "show_ad_ev_banner_top".
     */
    fun logShowAdEventWithSuffix(placement: String, adType: Int, status: Int, errorCode: Int? = null) {
        if (!isEnableAnalytics || !isEnableAdsAnalytics) return
        val enable = when (adType) {
            1 -> isEnableAdsBannerAnalytics
            2 -> isEnableAdsInterAnalytics
            3 -> isEnableAdsVideoAnalytics
            4 -> isEnableAdsNativeAnalytics
            5 -> isEnableAdsOpenAppAnalytics
            else -> true
        }
        if (!enable) return

        val data = Bundle().apply {
            putString("show_ad_ev_type", adType.toString())
            putString("show_ad_ev_action", status.toString())
            errorCode?.let { putString("show_ad_ev_admob_error_code", it.toString()) }
            when (ConnectionMonitor.getConnectionState()) {
                ConnectionState.DISCONNECTED -> putString("internet_connection", "disconnected")
                ConnectionState.CONNECTED -> putString("internet_connection", "connected")
                ConnectionState.SLOW -> putString("internet_connection", "slow")
            }
        }
        firebaseAnalytics?.logEvent("show_ad_ev_$placement", data)
    }

    fun logOpenAppTime() {
        if (!isEnableAnalytics || !isEnableOpenAppAnalytics) return
        // Both previous values are read before being overwritten below. On first run they default
        // to 0 and -1, so the delta equals the current minute count and last hour is "-1".
        val lastTime = PrefsStore.getLong("LAST_MINUTES_OPENED_APP", 0L)
        val lastHour = PrefsStore.getInt("LAST_HOURS_OPENED_APP", -1)
        val data = Bundle().apply {
            putString("time_open_app_ev_current_in_hour", LocalTime.now().getHourOfDay().toString())
            putString("time_open_app_ev_last_in_hour", lastHour.toString())
            putString(
                "time_open_app_ev_delta",
                (ToastUtils.currentMinute() - lastTime).toString()
            )
        }
        firebaseAnalytics?.logEvent("time_open_app_ev", data)
        // Stores the app start time in minutes, not the current minute, so the next delta is
        // measured from this launch. Example: start at second 600000 stores 10000; a later open at
        // minute 10090 logs delta "90".
        PrefsStore.putLong(
            "LAST_MINUTES_OPENED_APP",
            AppContextHolder.provider.appStartTimeInSeconds / 60L
        )
        PrefsStore.putInt(
            "LAST_HOURS_OPENED_APP",
            LocalTime.now().getHourOfDay()
        )
    }

    /**
     * Shared by both branches of fetchRemoteConfig; onComplete is only ever invoked from here, so
     * it never runs when the first-launch fetch fails.
     */
    private fun applyRemoteConfig(onComplete: (() -> Unit)?) {
        // Set first so every later fetchRemoteConfig call takes the activate-then-background-fetch
        // branch instead of waiting on fetchAndActivate.
        PrefsStore.putBoolean("FETCH_RC_ONCE", true)

        isEnableAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ANALYTICS")
        isEnableAdsAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ADS_ANALYTICS")
        isEnableAdsBannerAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ADS_BANNER_ANALYTICS")
        isEnableAdsInterAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ADS_INTER_ANALYTICS")
        isEnableAdsVideoAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ADS_VIDEO_ANALYTICS")
        isEnableAdsNativeAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ADS_NATIVE_ANALYTICS")
        isEnableAdsOpenAppAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_ADS_OPEN_APP_ANALYTICS")
        isEnableIAPAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_IAP_ANALYTICS")
        isEnableOpenAppAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_OPEN_APP_ANALYTICS")
        isEnableClickButtonAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_CLICK_BUTTON_ANALYTICS")
        isEnablePaidAdImpressionAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_PAID_AD_IMPRESSION_ANALYTICS")
        isEnableScreenViewAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_SCREEN_VIEW_ANALYTICS")
        isEnableRateMeAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_RATE_ME_ANALYTICS")
        isEnableUserPropertiesAnalytics = ConfigSource.getBoolean("COMM_IS_ENABLE_USER_PROPERTIES")

        // Runs after all switches are updated, so AdSdk and the onComplete callback both see the
        // new values.
        AdSdk.instance.refresh()

        onComplete?.invoke()
    }

    companion object {
        /**
         * Created on the first getInstance call and reused for the rest of the process.
         */
        private var instance: AnalyticsHelper? = null
        /**
         * Set true by both branches of fetchRemoteConfig once their task completes, whether or not
         * the fetch succeeded.
         */
        private var isFirstFetched: Boolean = false

        /**
         * The single instance is created lazily on first access, which also initialises Firebase.
         */
        @JvmStatic
        fun getInstance(): AnalyticsHelper {
            // Construction and initFirebase happen together here, so the returned instance already
            // has firebaseAnalytics assigned.
            if (instance == null) {
                instance = AnalyticsHelper()
                instance!!.initFirebase()
            }
            return instance!!
        }
    }

    fun logUserOpenDay() {
        if (!isEnableAnalytics || !isEnableUserPropertiesAnalytics) return
        // Whole days since install, rounded down. Example: installed 36 hours ago gives 129600000
        // / 86400000 = 1.5, floored to 1, so "day_1"; within the first day it is "day_0".
        val count =
            Math.floor((System.currentTimeMillis() - getFirstInstallTime()).toDouble() / 86400000L).toLong()
        firebaseAnalytics?.setUserProperty(
            "user_open_app_in_day_n",
            "day_$count"
        )
    }

    fun logRateMeOpenCount() {
        if (!isEnableAnalytics || !isEnableUserPropertiesAnalytics) return
        // The persisted counter is incremented before the property is set, so the first call
        // reports "num_1" and each later call one more.
        val count = PrefsStore.getInt("ANALYTICS_RATE_ME_OPEN_NUM", 0) + 1
        PrefsStore.putInt("ANALYTICS_RATE_ME_OPEN_NUM", count)
        firebaseAnalytics?.setUserProperty("rate_me_open_num", "num_$count")
    }

    fun fetchRemoteConfig(
        resId: Int, onComplete: (() -> Unit)? = null, onCompleteSource: (() -> Unit)? = null
    ) {
        // Reuses the cached instance if one exists; otherwise the Firebase default instance is
        // cached and configured once.
        val firebaseRemoteConfig = remoteConfig ?: Firebase.remoteConfig
        if (remoteConfig == null) {
            remoteConfig = firebaseRemoteConfig
            // Minimum fetch interval is 0 seconds when ConnectionMonitor reports debug, otherwise
            // 7200 seconds (two hours).
            firebaseRemoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(if (ConnectionMonitor.isDebugEnabled()) 0L else 7200L)
                    .build()
            )
            // Defaults come from the XML resource resId, so keys have values before any fetch has
            // succeeded.
            firebaseRemoteConfig.setDefaultsAsync(resId)
        }

        // The flag is written only by applyRemoteConfig, so this branch is taken only after at
        // least one successful apply.
        if (PrefsStore.getBoolean("FETCH_RC_ONCE", false)) {
            firebaseRemoteConfig.activate().addOnCompleteListener { task ->
                applyRemoteConfig(onComplete)
                if (task.isComplete) {
                    isFirstFetched = true
                    onCompleteSource?.invoke()
                    val lastSuccess = PrefsStore.getLong("FETCH_RC_SUCCESS_MILLIS")
                    // Refresh the cached values in the background at most once an hour
                    if (System.currentTimeMillis() - lastSuccess >= 3600000L) {
                        // fetch() only downloads values; they are not activated here, so the
                        // switches pick them up on the next fetchRemoteConfig call, while AdSdk is
                        // refreshed at once.
                        firebaseRemoteConfig.fetch().addOnCompleteListener { fetchTask ->
                            if (fetchTask.isSuccessful) {
                                PrefsStore.putLong(
                                    "FETCH_RC_SUCCESS_MILLIS",
                                    System.currentTimeMillis()
                                )
                                AdSdk.instance.refresh()
                            }
                        }
                    }
                }
            }
        } else {
            // First-run path: activate any stored values, then fetchAndActivate. On failure the
            // switches keep their current values and FETCH_RC_ONCE stays false, so the next call
            // retries this path.
            firebaseRemoteConfig.activate().addOnCompleteListener {
                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        PrefsStore.putLong(
                            "FETCH_RC_SUCCESS_MILLIS", System.currentTimeMillis()
                        )
                        applyRemoteConfig(onComplete)
                    } else {
                        task.toString()
                    }
                    // onCompleteSource runs whether or not the fetch succeeded, unlike onComplete,
                    // which runs only through applyRemoteConfig.
                    if (task.isComplete) {
                        isFirstFetched = true
                        onCompleteSource?.invoke()
                    }
                }
            }
        }
    }

    fun initFirebase() {
        val appContext = AppContextHolder.context
        // FirebaseApp must be initialised before the analytics and Crashlytics instances are
        // obtained from it.
        FirebaseApp.initializeApp(appContext)
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Returns install time in epoch milliseconds; on NameNotFoundException it falls back to now,
     * which makes logUserOpenDay report "day_0".
     */
    fun getFirstInstallTime(): Long {
        val context = AppContextHolder.context
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            Calendar.getInstance().timeInMillis
        }
    }

    /**
     * Reflects the master switch, which reads true until applyRemoteConfig has set it from
     * ConfigSource.
     */
    val isAnalyticsEnabled: Boolean
        get() = isEnableAnalytics

    val isUserPropertiesEnabled: Boolean
        get() = isEnableUserPropertiesAnalytics

    fun logAdDuration(bundle: Bundle) {
        // Shares the paid-impression switch and ignores the master switch, like the other
        // caller-built bundles.
        if (!isEnablePaidAdImpressionAnalytics) return
        firebaseAnalytics?.logEvent("ad_duration", bundle)
    }

    fun logClickViewEvent(screenName: String, name: String?, view: View?) {
        if (!isEnableAnalytics || !isEnableClickButtonAnalytics || view == null) return
        val codeBuilder = StringBuilder("${screenName}_")
        // A null or empty name is skipped, so "Home" plus a button named btn_ok gives
        // "Home_btn_ok", and with name "menu" gives "Home_menu_btn_ok".
        if (!name.isNullOrEmpty()) codeBuilder.append("${name}_")

        try {
            // getResourceEntryName throws when the id has no resource name, e.g. View.NO_ID; the
            // catch then appends the numeric id.
            codeBuilder.append(view.resources.getResourceEntryName(view.id))
        } catch (e: Exception) {
            codeBuilder.append(view.id)
        }

        logClickButtonEvent(codeBuilder.toString())
    }

    fun logClickEvent(screenName: String, name: String?, code: String) {
        if (!isEnableAnalytics || !isEnableClickButtonAnalytics) return
        val codeBuilder = StringBuilder("${screenName}_")
        if (!name.isNullOrEmpty()) codeBuilder.append("${name}_")

        codeBuilder.append(code)
        logClickButtonEvent(codeBuilder.toString())
    }

    fun logClickButtonEvent(nameEvent: String?) {
        if (!isEnableAnalytics || !isEnableClickButtonAnalytics) return
        // Null or empty names are dropped here as well, so direct callers need no check of their
        // own.
        if (nameEvent == null || nameEvent.isEmpty()) return

        val data = Bundle().apply {
            putString("click_btn_ev_name", nameEvent)
            // Seconds since app start, from the provider's start time and
            // ToastUtils.currentSecond().
            putLong(
                "click_btn_ev_time",
                ToastUtils.currentSecond() - AppContextHolder.provider.appStartTimeInSeconds
            )
        }
        firebaseAnalytics?.logEvent("click_btn_ev", data)
    }

    fun logClickAdEvent(adType: Int, timeRequested: Long) {
        if (!isEnableAnalytics || !isEnableAdsAnalytics) return
        val enable = when (adType) {
            1 -> isEnableAdsBannerAnalytics
            2 -> isEnableAdsInterAnalytics
            3 -> isEnableAdsVideoAnalytics
            4 -> isEnableAdsNativeAnalytics
            5 -> isEnableAdsOpenAppAnalytics
            else -> true
        }
        if (!enable) return
        // Same 86400 cutoff as the load events; older requests produce no click event.
        if (ToastUtils.currentSecond() - timeRequested > 24 * 3600) return

        val data = Bundle().apply {
            putString("click_ad_ev_type", adType.toString())
            putLong("time_request_ad_ev", ToastUtils.currentSecond() - timeRequested)
            when (ConnectionMonitor.getConnectionState()) {
                ConnectionState.DISCONNECTED -> putString("internet_connection", "disconnected")
                ConnectionState.CONNECTED -> putString("internet_connection", "connected")
                ConnectionState.SLOW -> putString("internet_connection", "slow")
            }
        }
        firebaseAnalytics?.logEvent("click_ad_ev", data)
    }

    /**
     * Same gating and bundle as logClickAdEvent; placement only extends the event name.
     */
    fun logClickAdEventWithSuffix(placement: String, adType: Int, timeRequested: Long) {
        if (!isEnableAnalytics || !isEnableAdsAnalytics) return
        val enable = when (adType) {
            1 -> isEnableAdsBannerAnalytics
            2 -> isEnableAdsInterAnalytics
            3 -> isEnableAdsVideoAnalytics
            4 -> isEnableAdsNativeAnalytics
            5 -> isEnableAdsOpenAppAnalytics
            else -> true
        }
        if (!enable) return
        if (ToastUtils.currentSecond() - timeRequested > 24 * 3600) return

        val data = Bundle().apply {
            putString("click_ad_ev_type", adType.toString())
            putLong("time_request_ad_ev", ToastUtils.currentSecond() - timeRequested)
            when (ConnectionMonitor.getConnectionState()) {
                ConnectionState.DISCONNECTED -> putString("internet_connection", "disconnected")
                ConnectionState.CONNECTED -> putString("internet_connection", "connected")
                ConnectionState.SLOW -> putString("internet_connection", "slow")
            }
        }
        firebaseAnalytics?.logEvent("click_ad_ev_$placement", data)
    }

    fun logCustomEvent(eventKey: String, data: Bundle?) {
        if (!isEnableAnalytics) return
        DebugLog.logCaller("logCustomEvent $eventKey")
        // A null bundle is replaced with an empty one so logEvent always gets a Bundle.
        firebaseAnalytics?.logEvent(eventKey, data ?: Bundle())
    }

    fun logCustomEventOnce(eventKey: String, data: Bundle? = null) {
        // With the master switch off the flag is not written, so the event can still be sent once
        // after analytics is turned back on.
        if (!isEnableAnalytics) return
        val logOnceId = "CustomLogEventOncePrefix_$eventKey"
        if (!PrefsStore.getBoolean(logOnceId, false)) {
            // The per-key flag is saved before logging, so the event is never retried for that
            // key, even if the log call is skipped because firebaseAnalytics is null.
            PrefsStore.putBoolean(logOnceId, true)
            firebaseAnalytics?.logEvent(eventKey, data ?: Bundle())
        }
    }
}
