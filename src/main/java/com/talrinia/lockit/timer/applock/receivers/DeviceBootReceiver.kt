/*
 * Starts AppOpenDetectService after boot or after this package is replaced, provided the overlay
 * and usage-stats permissions are both granted; any other action reaching this receiver is
 * ignored.
 */
package com.talrinia.lockit.timer.applock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils

class DeviceBootReceiver : BroadcastReceiver() {

    private val tag = DeviceBootReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        // Both actions take the same path, so a package replacement also passes the reason "on
        // device boot" to start.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED ||
            intent.action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            val isOverlayPermissionGranted = AppLockPermissionUtils
                .isOverlayPermissionGranted(context)
            val isUsageStatsPermissionGranted = AppLockPermissionUtils
                .isUsageStatsPermissionGranted(context)
            if (isOverlayPermissionGranted && isUsageStatsPermissionGranted) {
                AppOpenDetectService.start(
                    context,
                    "on device boot"
                )
            }
        }
    }
}
