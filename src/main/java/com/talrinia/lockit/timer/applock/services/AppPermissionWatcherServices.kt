package com.talrinia.lockit.timer.applock.services

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.provider.Settings
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.MiuiUtils
import com.blankj.utilcode.util.ServiceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Polls one permission every 100 ms and, once it is granted, runs the pending action and stops
 * itself. All state lives in the companion, so only one watch exists at a time.
 */
class AppPermissionWatcherServices : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A system restart goes back through onCreate, which stops at once if the companion no
        // longer holds a permission.
        return START_STICKY
    }

    private fun onPermissionGranted() {
        DebugLog.logCaller("$tag - permissionToWatch: $permissionToWatch -> permission granted -> executing predefined action -> stop service!")
        // The pending action runs before stopSelf, and runPendingAction drops it afterwards.
        runPendingAction()
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        if (permissionToWatch == null) {
            DebugLog.logCaller("$tag - permissionToWatch == null -> no perm to watch -> stop service!")
            stopSelf()
        } else {
            DebugLog.logCaller("$tag - permissionToWatch: $permissionToWatch -> watching it")
            CoroutineScope(Dispatchers.Default).launch {
                // The running check comes before each 100 ms wait, so polling ends only once the
                // service is no longer reported as running.
                while (isRunning()) {
                    delay(100)
                    when (permissionToWatch) {
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> { // Overlay Permission
                            if (AppLockPermissionUtils.isOverlayPermissionGranted(this@AppPermissionWatcherServices)) {
                                // Grant handling switches to the main thread because the pending
                                // action and stopSelf are invoked from there.
                                withContext(Dispatchers.Main) {
                                    onPermissionGranted()
                                    AnalyticsHelper.getInstance()
                                        .logCustomEventOnce("unique_permission_overlay_granted")
                                }
                            }
                        }

                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> { // Battery Optimization
                            if (AppLockPermissionUtils.isBatteryOptimizationIgnored(this@AppPermissionWatcherServices)) {
                                withContext(Dispatchers.Main) {
                                    onPermissionGranted()
                                    AnalyticsHelper.getInstance()
                                        .logCustomEventOnce("unique_permission_battery_optimizations_granted")
                                }
                            }
                        }

                        Settings.ACTION_USAGE_ACCESS_SETTINGS -> {
                            if (AppLockPermissionUtils.isUsageStatsPermissionGranted(this@AppPermissionWatcherServices)) {
                                withContext(Dispatchers.Main) {
                                    onPermissionGranted()
                                    AnalyticsHelper
                                        .getInstance()
                                        .logCustomEventOnce("unique_permission_usage_stats_granted")
                                }
                            }
                        }

                        // This branch value is computed on every pass, so it matches whatever
                        // MiuiUtils returns at that moment.
                        MiuiUtils.getPermission().toString() -> {
                            if (
                                MiuiUtils.checkPermission(
                                    this@AppPermissionWatcherServices,
                                    MiuiUtils.getPermission()
                                )
                            ) {
                                withContext(Dispatchers.Main) {
                                    onPermissionGranted()
                                    AnalyticsHelper
                                        .getInstance()
                                        .logCustomEventOnce("unique_permission_xiaomi_background_start_activity_granted")
                                }
                            }
                        }

                        else -> {
                            // A permission string with no branch here ends the watch at once
                            // instead of polling forever.
                            stopSelf()
                            return@launch
                        }
                    }
                }
            }
        }
    }

    companion object Controller {
        private val tag = javaClass.simpleName
        private var pendingAction: (() -> Unit)? = null

        /**
         * While the service runs, a new call is ignored along with its permission, so the current
         * watch continues until it stops.
         */
        fun startWatching(context: Context, permission: String) {
            if (!isRunning()) {
                permissionToWatch = permission
                serviceIntent = Intent(context, AppPermissionWatcherServices::class.java)
                context.startService(serviceIntent)
            }
        }

        /**
         * The pending action is cleared even when no intent was stored, so a later grant cannot
         * run it.
         */
        fun stopWatching(context: Context) {
            serviceIntent?.let {
                context.stopService(it)
                serviceIntent = null
            }
            pendingAction = null
        }

        /**
         * This reads the system's running services rather than the companion fields, so it stays
         * false until the service has actually started.
         */
        fun isRunning() = ServiceUtils.isServiceRunning(AppPermissionWatcherServices::class.java)

        /**
         * Called when the screen the pending action would open is already back in front: the
         * watch ends there, and that screen re-checks the permission itself.
         */
        fun triggerPermissionGranted(context: Context) {
            stopWatching(context)
        }

        fun setPendingAction(action: (() -> Unit)?) {
            pendingAction = action
        }

        fun runPendingAction() {
            pendingAction?.invoke()
            pendingAction = null
        }

        private var serviceIntent: Intent? = null
        private var permissionToWatch: String? = null
    }
}
