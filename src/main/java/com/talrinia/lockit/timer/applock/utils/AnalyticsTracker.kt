/*
 * Publishes app state to Firebase Analytics. Each report method reads one permission state and
 * stores it as a user property with the value "allow_1" or "allow_0". It writes only when the
 * shared AnalyticsHelper has both analytics and user properties enabled. logDayOpenEvent logs an
 * event and tags it with the number of whole days since install, keeping the last reported day in
 * PrefsStore so that the tag is attached once per new day. A single lazily created instance is
 * reached through getInstance.
 */
package com.talrinia.lockit.timer.applock.utils

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.PermissionUtils
import android.os.Bundle
import app.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.math.floor
import prefs.PrefsStore

class AnalyticsTracker private constructor() {

    fun reportOverlayPermission() {
        val analyticsHelper = AnalyticsHelper.getInstance()
        // If either switch is off, nothing is sent to Firebase.
        if (analyticsHelper.isAnalyticsEnabled && analyticsHelper.isUserPropertiesEnabled) {
            val context = AppContextHolder.context
            val mFAnalytics = FirebaseAnalytics.getInstance(context)
            mFAnalytics.setUserProperty(
                "permission_show_overlay",
                if (AppLockPermissionUtils.isOverlayPermissionGranted(context)) "allow_1"
                else "allow_0"
            )
        }
    }

    fun reportNotificationPermission() {
        val analyticsHelper = AnalyticsHelper.getInstance()
        if (analyticsHelper.isAnalyticsEnabled && analyticsHelper.isUserPropertiesEnabled) {
            val context = AppContextHolder.context
            val mFAnalytics = FirebaseAnalytics.getInstance(context)
            mFAnalytics.setUserProperty(
                "permission_notification",
                if (PermissionUtils.instance.hasNotificationPermission(null)) "allow_1"
                else "allow_0"
            )
        }
    }

    fun reportUsageStatsPermission() {
        val analyticsHelper = AnalyticsHelper.getInstance()
        if (analyticsHelper.isAnalyticsEnabled && analyticsHelper.isUserPropertiesEnabled) {
            val context = AppContextHolder.context
            val mFAnalytics = FirebaseAnalytics.getInstance(context)
            mFAnalytics.setUserProperty(
                "permission_usage_stats",
                if (AppLockPermissionUtils.isUsageStatsPermissionGranted(context)) "allow_1"
                else "allow_0"
            )
        }
    }

    fun reportXiaomiBackgroundPermission() {
        // The property is set only on MIUI devices; elsewhere the method returns without touching
        // analytics.
        if (MiuiUtils.isMiui()) {
            val analyticsHelper = AnalyticsHelper.getInstance()
            if (analyticsHelper.isAnalyticsEnabled && analyticsHelper.isUserPropertiesEnabled) {
                val context = AppContextHolder.context
                val mFAnalytics = FirebaseAnalytics.getInstance(context)
                mFAnalytics.setUserProperty(
                    "permission_xiaomi_bg",
                    if (MiuiUtils.checkPermission(context, MiuiUtils.getPermission())) "allow_1"
                    else "allow_0"
                )
            }
        }
    }

    fun logDayOpenEvent() {
        // Whole days since install, rounded down: an install 36 hours ago gives 1.5 days, floored
        // to 1, so the tag is "day_1".
        val day: Long =
            floor((System.currentTimeMillis() - TimeFormatUtils.getInstallTime()) / (24 * 60 * 60 * 1000.toDouble()))
                .toLong()
        val prev: Long = PrefsStore.getLong("DAY_OPEN_APP", 0L)
        val bundle = Bundle()
        // The day parameter is added only when the day differs from the stored one, so it rides on
        // the first call of each new day; on day 0 it never appears, because the stored default is
        // also 0.
        if (day != prev) {
            bundle.putString("show_overlay_day_n", "day_$day")
            PrefsStore.putLong("DAY_OPEN_APP", day)
        }
        // The event is logged on every call, with an empty bundle when the current day was already
        // reported.
        AnalyticsHelper.getInstance().logCustomEvent("show_overlay_ev", bundle)
    }

    companion object {
        private var instance: AnalyticsTracker? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): AnalyticsTracker {
            if (instance == null) {
                instance = AnalyticsTracker()
            }
            return instance!!
        }
    }
}
