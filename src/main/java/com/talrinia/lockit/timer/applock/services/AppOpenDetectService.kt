/*
 * Runs as a foreground service that watches which app comes to the front and decides whether to
 * show a PIN lock, a time-limit screen or a fake crash overlay. onCreate registers a
 * package-change receiver and screen on/off callbacks. The app-event, time-limit and Home/Recents
 * listeners run only while the screen is on: they start on screen-on and are torn down on
 * screen-off, and a restart waits for the previous asynchronous stop. Open events go through
 * handleAppOpened, which combines the lock-time window, unlock validity and the time-limit result
 * into one lock decision. Close events go through handleAppClosed, which may finish the lock
 * activity or launch LockEngagedActivity. The companion holds shared static state (serviceActive,
 * ignoreLockUntil, press timestamps) that both the callbacks and the start/stop helpers read and
 * write.
 */
package com.talrinia.lockit.timer.applock.services

import android.app.ActivityManager
import android.app.Service
import android.app.usage.UsageEvents
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.IBinder
import android.view.Display
import alvirix.module.common.utils.LogFacade
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.filter.AssistantApps
import app.filter.PackageInstallerApps
import app.AppContextHolder
import config.ConnectionMonitor
import prefs.PrefsStore
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivityForThisApp
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity.LockEngagedActivity
import com.talrinia.lockit.timer.applock.receivers.HomeKeyWatcher
import com.talrinia.lockit.timer.applock.receivers.PackageInstallReceiver
import com.talrinia.lockit.timer.applock.receivers.ScreenOnOffPingPong
import com.talrinia.lockit.timer.applock.utils.AppFakeCrashUtils
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.ForegroundNotificationFactory
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils
import com.blankj.utilcode.util.ServiceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppOpenDetectService : Service() {
    /**
     * Created on first use in onCreate; the same instance is unregistered in onDestroy.
     */
    private val packageInstallReceiver: PackageInstallReceiver by lazy { createPackageInstallReceiver() }
    /**
     * Package for which a lock was last shown; empty means none yet. It is not updated on the
     * fake-crash path.
     */
    private var lastOpenedPkg = ""
    /**
     * Re-read from preferences on every start command.
     */
    private var appLockEnabled = false

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        // Not exported, but system package broadcasts are still delivered to it.
        ContextCompat.registerReceiver(this, packageInstallReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Both callbacks go through the companion helpers, which start or tear down the app
        // listeners on this instance.
        ScreenOnOffPingPong.getInstance().startListenForEvent(this, { onScreenOn(this) }, { onScreenOff(this) })
        // The screen-on callback fires only on a change, so if the screen is already on at
        // creation the listeners are started here.
        if (isScreenOn(this)) {
            startAppListeners()
        }
    }

    override fun onDestroy() {
        LogFacade.log("AppOpenDetectService onDestroy() called")
        // On API 24+ DETACH leaves the notification showing after the service leaves the
        // foreground; older APIs use the boolean overload, where true removes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(true)
        }
        unregisterReceiver(packageInstallReceiver)
        // Clears overlays and re-enables locking before the listeners go away, so no lock UI is
        // left behind.
        resetLockState()
        // After this, isServiceRunning depends only on the ServiceUtils check.
        serviceActive = false
        unregisterAppListeners()
        ScreenOnOffPingPong.getInstance().stopListenForEvent()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builtNotification = ForegroundNotificationFactory.buildForegroundNotification(this)
        val serviceStartFrom = intent?.getStringExtra("service_start_from")
        FirebaseCrashlytics.getInstance().log("AppOpenDetectService - onStartCommand - serviceStartFrom: \"$serviceStartFrom\"")
        // Set on every start command, including a sticky restart.
        serviceActive = true
        appLockEnabled = PrefsStore.getBoolean("APPLOCK_ENABLED")
        LogFacade.log("AppOpenDetectService - onStartCommand - isAppLockEnabled: $appLockEnabled")
        try {
            // API 34+ needs an explicit foreground service type; below that, 0 passes no type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(
                    this,
                    1708,
                    builtNotification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } else {
                ServiceCompat.startForeground(this, 1708, builtNotification, 0)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            stopSelf()
            return START_NOT_STICKY
        }
        // With START_STICKY the system may recreate the service with a null intent, which is why
        // serviceStartFrom is nullable.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun isScreenOn(context: Context): Boolean {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Any display that is on counts, so a second display being on also makes this true.
        return dm.displays.any { it.state == Display.STATE_ON }
    }

    /**
     * Null while no watcher is registered; the null check in startAppListeners prevents a second
     * registration when screen-on fires repeatedly.
     */
    private var homeKeyReceiver: HomeKeyWatcher? = null

    private fun startAppListeners() {
        // Wait for a pending stop so it cannot run after the listener starts again.
        stopListenJob?.let { job -> runBlocking { job.join() } }
        // The three callbacks are: app opened, app closed with its usage-event code, and app
        // opened with the lock bypassed. Each is routed through a companion helper back to this
        // instance.
        PackageAppLockUtils.startListenForAppEvent(
            this,
            { openApp(this, it) },
            { pkg, code -> onAppClosed(this, pkg, code) },
            { openAppBypassingLock(this, it) })

        // Start app time limits watcher and show the limit screen when an app's time is up
        com.talrinia.lockit.timer.applock.utils.AppLimitUtils.getInstance()
            .startWatching { onAppTimeUp(this, it) }

        // Register Home / Recent key watcher to reset lock state when user presses Home or Recent
        if (homeKeyReceiver == null) {
            homeKeyReceiver = HomeKeyWatcher(this)
            homeKeyReceiver?.listener = object : HomeKeyWatcher.HomeKeyListener {
                override fun onAssist() {
                    // long-press home - ignore lock for 15s
                    ignoreLockUntil = System.currentTimeMillis() + 15000
                    LogFacade.log("Home long pressed")
                }

                override fun onRecentApps() {
                    // ignore lock for 15s after recent pressed
                    ignoreLockUntil = System.currentTimeMillis() + 15000
                    lastPressRecent = System.currentTimeMillis()
                    LogFacade.log("Recent pressed")
                    // Leaving through Recents drops any lock overlay and clears the current
                    // package.
                    resetLockStateFor(this@AppOpenDetectService)
                    // Treat recents as System UI opening unless System UI was reported within the last 4s
                    if (System.currentTimeMillis() - PackageAppLockUtils.systemUiTimestamp > 4000) {
                        // Example: systemUiTimestamp 10,000 and now 15,000 gives 5,000 > 4,000, so
                        // System UI is treated as opened and is locked if it is a locked item.
                        handleAppOpened("com.android.systemui")
                    }
                }

                override fun onHomeKey() {
                    LogFacade.log("Home pressed")
                    // ignore lock for 15s after Home pressed
                    ignoreLockUntil = System.currentTimeMillis() + 15000
                    lastPressHome = System.currentTimeMillis()
                    // Leaving with Home clears the lock state, just as Recents does.
                    resetLockStateFor(this@AppOpenDetectService)
                }
            }
            homeKeyReceiver?.register()
        }
    }

    /**
     * Called from both onDestroy and onScreenOff.
     */
    private fun unregisterAppListeners() {
        LogFacade.log("Unregistering app listeners")
        // Runs in a coroutine that is not awaited, so the listener may still be active when this
        // returns. startAppListeners waits for it before starting again.
        stopListenJob = CoroutineScope(Dispatchers.IO).launch { PackageAppLockUtils.stopListenForAppEvent() }
        // Stop time limit watching
        com.talrinia.lockit.timer.applock.utils.AppLimitUtils.getInstance().stopWatching()
        // Unregister Home / Recent receiver
        homeKeyReceiver?.unregister()
        // Cleared so the next startAppListeners registers a fresh watcher.
        homeKeyReceiver = null
    }

    /** Clear overlay, close activity, reset current pkg and re-enable locking. */
    private fun resetLockState() {
        AppLockUtils.instance.run {
            // Order: remove the overlay, close the lock activity, forget the current package, then
            // allow locking again.
            clearOverlay(); closeLockActivity(); setCurrentPackage(null); setLockEnabled(true)
        }
        // Dismiss any app-time-limit overlay
        com.talrinia.lockit.timer.applock.utils.AppLimitUtils.getInstance().dismissOverlay()
    }

    /**
     * On ACTIVITY_STOPPED it finishes a lock activity that belongs to the closed package, but
     * never the one guarding this app itself. It then always calls showLockEngagedActivity, which
     * returns early for that same code.
     */
    private fun handleAppClosed(pkgClosed: String, code: Int?) {
        if (code == UsageEvents.Event.ACTIVITY_STOPPED) {
            LockActivity.activityRef?.get()?.let { act ->
                if (act !is LockActivityForThisApp && act.resolvePackageName() == pkgClosed) {
                    act.finish()
                }
            }
        }
        showLockEngagedActivity(pkgClosed, code)
    }

    /**
     * A chain of guards in which any one returns early. Throttle example: lastFinishMillis 10,000
     * and now 12,500 gives 2,500 < 3,000, so nothing is shown.
     */
    private fun showLockEngagedActivity(pkgClosed: String, code: Int?) {
        when {
            ConnectionMonitor.isActive() -> return
            pkgClosed == "com.android.settings" -> return
        }
        // Proceeds only while LockActivity reports that it is finishing.
        if (!LockActivity.finishing) return

        if (code == UsageEvents.Event.ACTIVITY_STOPPED) return

        val now = System.currentTimeMillis()
        val lastOpenThrottleTime = (now - LockActivity.lastFinishMillis) < 3000
        if (lastOpenThrottleTime) return

        val tooSoon = now < ignoreLockUntil
        if (tooSoon) return

        val activity = LockActivity.activityRef?.get()
        // Skips if a lock activity is still alive, meaning it is not finishing and not destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) return

        val withinLockTime = AppLockUtils.instance.isWithinLockTime(pkgClosed)
        // A null result passes; only an explicit false stops here.
        if (withinLockTime == false) return

        // Only packages in lockedItems get the engaged screen; the item supplies both the name and
        // the package extras.
        val lockEngagedItem = AppLockUtils.instance.lockedItems.firstOrNull { it.pkg == pkgClosed }
            ?: return

        // Started from the application context, so NEW_TASK is required; CLEAR_TASK replaces any
        // existing task of that activity.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = AppContextHolder.context
                val intent = Intent(context, LockEngagedActivity::class.java).apply {
                    flags =
                        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("app_name", lockEngagedItem.name)
                    putExtra("pkg_name", lockEngagedItem.pkg)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Decide if given app requires PIN. */
    private fun handleAppOpened(pkgOpening: String, bypassLock: Boolean = false) {
        LogFacade.log("App open: $pkgOpening")
        // Starts as false and is read right after checkLimit, so only callbacks that ran by then
        // can request a lock. The onLimit branch never sets it, so a limit screen is never shown
        // together with a lock.
        val lock = Ref.BooleanRef()
        AppLockUtils.instance.isWithinLockTime(pkgOpening).apply {
            val appLimitUtils = AppLimitUtils.getInstance()
            // Inside apply, `this` is the Boolean? from isWithinLockTime, which the branches below
            // test.
            appLimitUtils.checkLimit(pkgOpening,
                onNoItem = {
                    when (AppLockUtils.instance.isUnlockStillValid) {
                        true -> lock.element = false
                        // `this` is the Boolean? from isWithinLockTime. Null counts as within lock
                        // time, so only an explicit false skips the lock. While the unlock holds, no
                        // lock is requested here.
                        false -> if (this == null || this) lock.element = true
                    }
                },
                onTimeLeft = {
                    when (AppLockUtils.instance.isUnlockStillValid) {
                        true -> lock.element = false
                        false -> if (this == null || this) lock.element = true
                    }
                    // Show blocked screen whenever app is in blocking period
                    appLimitUtils.updateCurrentPkg(pkgOpening)
                },
                onLimit = {
                    appLimitUtils.showLimitScreen(this@AppOpenDetectService, pkgOpening)
                })
        }

        // Forces no lock, but any callback that already ran (such as the limit screen) keeps its
        // effect.
        if (bypassLock) {
            lock.element = false
        }
        when {
            !lock.element -> return
            // A repeat open of the current package clears it and skips the lock. Example: current
            // "x", open "x" → current becomes null and there is no lock, so a later open of "x"
            // can lock again.
            AppLockUtils.instance.getCurrentPackage() == pkgOpening -> {
                // If app is already opened
                AppLockUtils.instance.setCurrentPackage(null)
                return
            }

            else -> {}
        }

        // Clear the overlay when a different app was opened before this one
        if (lastOpenedPkg.isNotEmpty() && lastOpenedPkg != pkgOpening) {
            AppLockUtils.instance.clearOverlay()
        }

        // Assistant packages are never locked, but the overlay cleanup above still applies to
        // them.
        if (pkgOpening in AssistantApps.INSTANCE.getPackages()) return

        // Matches the opened package against the locked packages; the block runs once if found,
        // otherwise nothing more happens.
        AppLockUtils.instance.lockedItems
            .map { it.pkg }
            .find { pkg -> pkg == pkgOpening }
            ?.apply {
                val isFakeCrashEnabled = AppFakeCrashUtils.getInstance().fakeCrashEnabled
                val isFakeCrashSuppressed = AppFakeCrashUtils.getInstance().suppressed
                val isPackageInstaller = pkgOpening in PackageInstallerApps.INSTANCE.getPackages()
                // With fake crash active, the user is sent home and shown the crash overlay
                // instead of the PIN. Package installers always get the normal lock.
                if (isFakeCrashEnabled && !isFakeCrashSuppressed && !isPackageInstaller) {
                    // Go back to home launcher
                    PackageAppLockUtils.backToHomeLauncher(this@AppOpenDetectService)

                    // Display fake crash overlay
                    AppFakeCrashUtils.getInstance()
                        .showOverlay(this@AppOpenDetectService, pkgOpening)
                    return
                } else {
                    lastOpenedPkg = pkgOpening
                }

                // Ignore lock events for at least one more second
                val ignoreUntil = System.currentTimeMillis() + 1000
                // The window is only extended, never shortened; for example, a 15s window from a
                // Home press is kept.
                if (ignoreLockUntil < ignoreUntil) {
                    ignoreLockUntil = ignoreUntil
                }
                AppLockUtils.instance.showLock(pkgOpening)
            }
    }

    companion object {
        /**
         * Companion-level, so it is shared by every instance and by the static helpers.
         */
        private var serviceActive = false

        private fun createPackageInstallReceiver(): PackageInstallReceiver {
            return PackageInstallReceiver()
        }

        /**
         * True if either the flag set in onStartCommand or the system service query says the
         * service is running.
         */
        fun isServiceRunning() = serviceActive || ServiceUtils.isServiceRunning(
            AppOpenDetectService::class.java
        )

        /**
         * getMyMemoryState fills in the info for this process. Any importance other than
         * IMPORTANCE_FOREGROUND counts as background.
         */
        fun isInBackground(): Boolean {
            val info = ActivityManager.RunningAppProcessInfo().apply {
                ActivityManager.getMyMemoryState(this)
            }
            val importance = info.importance
            val inBackground = importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            LogFacade.log(
                "isInBackground ${info.processName} $importance $inBackground"
            )
            return inBackground
        }

        fun start(context: Context, serviceStartFrom: String) {
            if (!PrefsStore.getBoolean("APPLOCK_ENABLED")) return
            if (isServiceRunning()) {
                LogFacade.log("Service already running -> skip")
                return
            } else {
                LogFacade.log("Service not running -> start")
            }
            FirebaseCrashlytics.getInstance().log("AppOpenDetectService - AppOpenDetectService.start - serviceStartFrom: \"$serviceStartFrom\"")
            // On API 26+ the start is skipped only when a permission is missing and the app is in
            // the background. Example: overlay granted, usage access missing, in background →
            // return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !(AppLockPermissionUtils.isOverlayPermissionGranted(context) && AppLockPermissionUtils.isUsageStatsPermissionGranted(context)) && isInBackground()) {
                return
            }

            Intent(
                context,
                AppOpenDetectService::class.java
            ).apply {
                // Read back in onStartCommand, where it is only logged.
                putExtra("service_start_from", serviceStartFrom)
            }.also { context.startService(it) }
        }

        /**
         * Works without an instance: it clears the flag, asks for the stop, and also stops the
         * listeners directly instead of relying on onDestroy alone.
         */
        fun stopService() {
            LogFacade.log("Stop Service command received, stopping...")
            serviceActive = false
            ServiceUtils.stopService(AppOpenDetectService::class.java)
            // Replaces any earlier job; this is the job the next startAppListeners waits for.
            stopListenJob = CoroutineScope(Dispatchers.IO).launch {
                PackageAppLockUtils.stopListenForAppEvent()
            }
            ScreenOnOffPingPong.getInstance().stopListenForEvent()
            com.talrinia.lockit.timer.applock.utils.AppLimitUtils.getInstance().stopWatching()
        }

        // The last pending stop of the app-event listener, which a later start waits for
        @Volatile
        private var stopListenJob: Job? = null

        // Timestamp (ms) until which lock events should be ignored (set when Home/Recent pressed)
        var ignoreLockUntil: Long = 0L
        /**
         * Millisecond timestamps of the last Recents and Home presses, set by the key watcher.
         */
        var lastPressRecent: Long = 0L
        var lastPressHome: Long = 0L

        /**
         * Called by the screen callback registered in onCreate.
         */
        private fun onScreenOn(service: AppOpenDetectService) {
            LogFacade.log("Screen on")
            service.startAppListeners()
        }

        /**
         * Tears down the listeners first, then records the screen-off through setScreenOffFlag.
         */
        private fun onScreenOff(service: AppOpenDetectService) {
            LogFacade.log("Screen off")
            service.unregisterAppListeners()
            // Relock mode UNTIL_SCREEN_OFF: the last unlock ends here.
            AppLockUtils.instance.setScreenOffFlag(0)
        }

        private fun openApp(
            service: AppOpenDetectService, pkgOpening: String
        ) {
            // Normal open path; lock bypass defaults to false.
            service.handleAppOpened(pkgOpening)
        }

        private fun onAppClosed(
            service: AppOpenDetectService,
            pkgClosed: String,
            code: Int?
        ) {
            LogFacade.log("App close: $pkgClosed")
            // The close is handled before the time-limit tracker forgets the package.
            service.handleAppClosed(pkgClosed, code)
            // Clean App Usage & Current Pkg
            AppLimitUtils.getInstance().clearCurrentPkg(pkgClosed)
        }

        private fun openAppBypassingLock(
            service: AppOpenDetectService, pkgOpening: String
        ) {
            // Same decision path, but with the lock forced off.
            service.handleAppOpened(pkgOpening, true)
        }

        private fun onAppTimeUp(
            service: AppOpenDetectService, pkg: String
        ) {
            // Called by the time-limit watcher when a package's allowed time runs out.
            AppLimitUtils.getInstance().showLimitScreen(service, pkg)
        }

        private fun resetLockStateFor(service: AppOpenDetectService) {
            // Lets the key-watcher callbacks reset state through the companion.
            service.resetLockState()
        }
    }
}
