/*
 * Starts AppOpenDetectService from any broadcast delivered to this receiver, but only when
 * AppLockPermissionUtils reports both the overlay and the usage-stats permission as granted.
 */
package com.talrinia.lockit.timer.applock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils

class AppUpgradeReceiver : BroadcastReceiver() {

    private val tag = AppUpgradeReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        val isOverlayPermissionGranted = AppLockPermissionUtils
            .isOverlayPermissionGranted(context)

        val isUsageStatsPermissionGranted = AppLockPermissionUtils
            .isUsageStatsPermissionGranted(context)
        // The intent's action is never checked, and if either permission is missing the broadcast
        // is dropped without a retry.
        if (isOverlayPermissionGranted && isUsageStatsPermissionGranted) {
            AppOpenDetectService.start(
                context,
                "on app upgrade"
            )
        }
    }
}
