package com.talrinia.lockit.timer.applock.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.LogFacade
import app.filter.SettingsAndInstallerApps
import app.filter.WirelessSettingsApps
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.blankj.utilcode.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ConnectionMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

object PackageAppLockUtils {
    private var lastOpenPackage: String? = null
    private var lastOpenTime: Long? = null
    private var lastClosedPackage: String? = null
    private var listeningEnabled = true
    private var listenJob: Job? = null
    private var lastEventTimestamp: Long = 0
    private var emptyQueryCount = 0
    private var lastQueryTime: Long = 0
    /**
     * Polling backs off as empty polls pile up. Keep the thresholds descending and end with -1 so
     * every count matches some entry.
     */
    private val pollingConfigs = arrayOf(
        PollingConfig(2950, 3000L),
        PollingConfig(1650, 2000L),
        PollingConfig(1050, 1000L),
        PollingConfig(650, 550L),
        PollingConfig(360, 250L),
        PollingConfig(-1, 135L)
    )
    // Cached allowed packages to avoid repeated queries
    private var cachedAllowedPackages: Set<String>? = null
    /**
     * Set to true from outside to force the next check to reload the package list.
     */
    var packageListStale: Boolean = true
    
    fun backToHomeLauncher(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is required when the context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failure is recorded, not rethrown, so the caller continues with the current app
            // still showing.
            FirebaseCrashlytics.getInstance().recordException(
                Exception("backToHomeLauncher error, check your launcher - $e")
            )
        }
    }

    // Refresh the cached allowed packages list
    private fun refreshAllowedPackages(context: Context) {
        // The flag is cleared before fetching, so a stale mark set during the fetch survives. If
        // the fetch throws, the old cache stays and the flag remains false.
        packageListStale = false
        cachedAllowedPackages = InstalledAppsRepository.getInstance().getKnownPackageNames(context)
    }

    // Bypass short list to skip checking for apps that have been unlocked recently
    private val bypassHistory = mutableListOf<Pair<String, Long>>()
    // unlock list to track apps that have been unlocked recently, 
    // so we can add them to bypass history when they open
    private val unlockHistory = mutableListOf<Pair<String, Long>>()

    // Synchronization lock for thread-safe access to bypassHistory/unlockHistory
    private val lock = Any()

    // Bypass unlock next open setting
    @JvmField var settingsBypassUntil: Long = 0
    fun setSettingsBypassUntil(until: Long) { settingsBypassUntil = until }
    
    // Cleanup constants
    private var lastCleanupTime: Long = 0
    private val CLEANUP_INTERVAL_MS = 30_000L  // 30 seconds - run cleanup at most every 30 seconds
    private val BYPASS_EXPIRY_MS = 4000L       // Bypass entries expire after 4 seconds
    private val UNLOCK_EXPIRY_MS = 300_000L    // Unlock entries expire after 5 minutes

    /**
     * Clean up expired bypass and unlock entries.
     * Called periodically from listenForAppEvents loop to prevent unbounded memory growth.
     */
    private fun cleanupExpiredEntries(currentTime: Long) {
        synchronized(lock) {
            // Remove expired bypass entries (older than 4 seconds)
            bypassHistory.removeAll { currentTime - it.second > BYPASS_EXPIRY_MS }
            // Remove expired unlock entries (older than 5 minutes)
            unlockHistory.removeAll { currentTime - it.second > UNLOCK_EXPIRY_MS }
        }
    }

    /**
     * Maps raw event type numbers to names for logging; unmatched values are logged with their
     * number.
     */
    private fun logUsageEvent(event: UsageEvents.Event) {
        val pkgName = event.packageName
        
        when (event.eventType) {
            0 -> DebugLog.logCaller("$pkgName NONE")
            1 -> DebugLog.logCaller("$pkgName MOVE_TO_FOREGROUND / ACTIVITY_RESUMED")
            2 -> DebugLog.logCaller("$pkgName MOVE_TO_BACKGROUND / ACTIVITY_PAUSED")
            3 -> DebugLog.logCaller("$pkgName END_OF_DAY")
            4 -> DebugLog.logCaller("$pkgName CONTINUE_PREVIOUS_DAY")
            5 -> DebugLog.logCaller("$pkgName CONFIGURATION_CHANGE")
            6 -> DebugLog.logCaller("$pkgName SYSTEM_INTERACTION")
            7 -> DebugLog.logCaller("$pkgName USER_INTERACTION")
            8 -> DebugLog.logCaller("$pkgName SHORTCUT_INVOCATION")
            9 -> DebugLog.logCaller("$pkgName CHOOSER_ACTION")
            10 -> DebugLog.logCaller("$pkgName NOTIFICATION_SEEN")
            11 -> DebugLog.logCaller("$pkgName STANDBY_BUCKET_CHANGED")
            12 -> DebugLog.logCaller("$pkgName NOTIFICATION_INTERRUPTION")
            13 -> DebugLog.logCaller("$pkgName SLICE_PINNED_PRIV")
            14 -> DebugLog.logCaller("$pkgName SLICE_PINNED")
            15 -> DebugLog.logCaller("$pkgName SCREEN_INTERACTIVE")
            16 -> DebugLog.logCaller("$pkgName SCREEN_NON_INTERACTIVE")
            17 -> DebugLog.logCaller("$pkgName KEYGUARD_SHOWN")
            18 -> DebugLog.logCaller("$pkgName KEYGUARD_HIDDEN")
            19 -> DebugLog.logCaller("$pkgName FOREGROUND_SERVICE_START")
            20 -> DebugLog.logCaller("$pkgName FOREGROUND_SERVICE_STOP")
            21 -> DebugLog.logCaller("$pkgName CONTINUING_FOREGROUND_SERVICE")
            22 -> DebugLog.logCaller("$pkgName ROLLOVER_FOREGROUND_SERVICE")
            23 -> DebugLog.logCaller("$pkgName ACTIVITY_STOPPED")
            24 -> DebugLog.logCaller("$pkgName ACTIVITY_DESTROYED")
            25 -> DebugLog.logCaller("$pkgName FLUSH_TO_DISK")
            26 -> DebugLog.logCaller("$pkgName DEVICE_SHUTDOWN")
            27 -> DebugLog.logCaller("$pkgName DEVICE_STARTUP")
            28 -> DebugLog.logCaller("$pkgName USER_UNLOCKED")
            29 -> DebugLog.logCaller("$pkgName USER_STOPPED")
            30 -> DebugLog.logCaller("$pkgName LOCUS_ID_SET")
            31 -> DebugLog.logCaller("$pkgName APP_COMPONENT_USED")
            else -> DebugLog.logCaller("$pkgName UNKNOWN_EVENT_TYPE: ${event.eventType}")
        }
    }

    /**
     * Result data class for latest usage query
     * @property pkgOpen Package name of app that was opened
     * @property pkgOpenTime Time when app was opened (MOVE_TO_FOREGROUND event)
     * @property pkgClose Package name of app that was closed
     * @property pkgCloseEvent Event type of the close event (MOVE_TO_BACKGROUND or ACTIVITY_STOPPED)
     * @property pkgCloseTime Time when app was closed
     */
    data class UsageResult(
        val pkgOpen: String?,
        val pkgOpenTime: Long?,
        val pkgClose: String?,
        val pkgCloseEvent: Int?,
        val pkgCloseTime: Long?
    )
    
    /**
     * Read on first use, not at object creation.
     */
    private val ownPackageName: String by lazy { AppContextHolder.context.packageName }

    private data class PollingConfig(val threshold: Int, val delay: Long)
    
    // Threshold for determining if an app open/close event is a quick reopen
    private const val QUICK_REOPEN_THRESHOLD_MS = 250L

    /**
     * Get status of last opened and closed apps via UsageStats.
     * Use ACTIVITY_RESUMED(MOVE_TO_FOREGROUND) and ACTIVITY_PAUSED(MOVE_TO_BACKGROUND) to determine usage behavior.
     * @param context Used to access UsageStatsManager.
     * @return UsageResult containing the latest opened/closed app and last open time.
     */
    private fun queryLatestUsage(context: Context): UsageResult {
        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val currentTime = System.currentTimeMillis()
        lastQueryTime = currentTime

        // Use lastEventTimestamp as the boundary to avoid missing events between poll rounds.
        // Keep a 60s fallback cap to avoid collecting too many stale events.
        val fallbackStart = currentTime - 60_000L
        // Reads back 500 ms before the last processed event, but never more than 60 s; the first
        // poll looks back 10 s. With now = 100000 and last = 99000 the query starts at 98500,
        // while last = 10000 is capped to 40000.
        val queryStart = if (lastEventTimestamp > 0) {
            maxOf(lastEventTimestamp - 500, fallbackStart)
        } else {
            currentTime - 10_000L
        }
        // The end reaches 500 ms past the query time so events stamped slightly ahead of this
        // clock are included.
        val stats = usageStatsManager.queryEvents(queryStart, lastQueryTime + 500)
        val sessionEvents = ArrayList<Event>(10)
        
        while (stats.hasNextEvent()) {
            val event = Event()
            stats.getNextEvent(event)
            
            // Skip events we've already processed but keep events occurring after the last processed timestamp
            if (event.timeStamp > lastEventTimestamp) {
                sessionEvents.add(event)
            }
        }

        // Update emptyQueryCount for dynamic polling adjustment
        if (sessionEvents.isEmpty()) {
            emptyQueryCount += 1
            return UsageResult(null, null, null, null, null)
        }
        emptyQueryCount = 0
        // The last event read becomes the new boundary, so the next poll returns only later
        // events.
        lastEventTimestamp = sessionEvents[sessionEvents.size - 1].timeStamp


        val latestOpen = sessionEvents
            .lastOrNull { it.eventType == Event.MOVE_TO_FOREGROUND }
        val latestClosed = sessionEvents
            .lastOrNull { it.eventType == Event.MOVE_TO_BACKGROUND || it.eventType == Event.ACTIVITY_STOPPED }

        // Logging only; it does not change the returned result.
        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("======= =======================")
            sessionEvents
                .reversed()  // newest first
                .filter { it.packageName == "com.brave.browser" }
                .forEach { event -> logUsageEvent(event) }

            if (latestOpen != null) {
                DebugLog.logCaller("appOpen ${latestOpen.packageName} + ${latestOpen.timeStamp}")
            }

            if (latestOpen != null) {
                val latestOpenTime = latestOpen.timeStamp

                val deltaHomePressed = latestOpenTime - AppOpenDetectService.lastPressHome
                val deltaRecentPressed = latestOpenTime - AppOpenDetectService.lastPressRecent
                if (deltaRecentPressed < 10_000L || deltaHomePressed < 10_000L) {
                    DebugLog.logCaller("deltaRecentPressed: $deltaRecentPressed, deltaHomePressed: $deltaHomePressed")
                }
            }

            if (latestClosed != null)
                DebugLog.logCaller("appClose ${latestClosed.packageName} + ${latestClosed.timeStamp}")
            DebugLog.logCaller("======================== ======")
        }

        if (latestOpen != null) {
            val latestOpenTime = latestOpen.timeStamp
            val latestOpenPackage = latestOpen.packageName
            
            val deltaHomePressed = latestOpenTime - AppOpenDetectService.lastPressHome
            val deltaRecentPressed = latestOpenTime - AppOpenDetectService.lastPressRecent

            // Skip the open event if the user quickly pressed home/recent + opened it again within 351ms
            if (deltaRecentPressed in 0..350 || deltaHomePressed in 0..350) {
                // Update timestamp but don't process this event
                lastEventTimestamp = sessionEvents[sessionEvents.size - 1].timeStamp
                // A close is still reported, unless it is of the app that opened again after it.
                val close = latestClosed?.takeIf {
                    it.packageName != latestOpenPackage || it.timeStamp >= latestOpenTime
                }
                return UsageResult(null, null, close?.packageName, close?.eventType, close?.timeStamp)
            }
        
            // Check if close event is from settings/playstore and quickly reopened
            if (latestClosed != null) {
                val latestClosedPackage = latestClosed.packageName

                // When the same package both closed and reopened within the quick-reopen window,
                // the whole result is dropped, including the close, so onAppClose does not fire
                // either.
                if (latestOpenPackage == latestClosedPackage) {
                    if (isQuickReopen(latestClosed, latestOpen, "com.android.settings", "Settings") ||
                        isQuickReopen(latestClosed, latestOpen, "com.android.vending", "Play Store")
                    ) {
                        return UsageResult(null, null, null, null, null)
                    }
                }
            }
        }

        // In case both open and close events exist
        if (latestOpen != null && latestClosed != null) {
            // An open newer than a close of the same package means it is in front again, so the
            // close is dropped. Equal or older timestamps fall through and report both.
            if (latestOpen.packageName == latestClosed.packageName) {
                val deltaOpen = latestOpen.timeStamp - latestClosed.timeStamp
                if (deltaOpen > 0) {
                    return UsageResult(latestOpen.packageName, latestOpen.timeStamp, null, null, null)
                }
            }
        }

        return UsageResult(
            latestOpen?.packageName,
            latestOpen?.timeStamp,
            latestClosed?.packageName,
            latestClosed?.eventType,
            latestClosed?.timeStamp
        )
    }
    
    private fun isQuickReopen(
        closeEvent: Event,
        openEvent: Event,
        appPkg: String,
        appName: String
    ): Boolean {
        if (closeEvent.packageName != appPkg) return false
        
        // abs lets either order of the open and close events count as quick.
        val delta = abs(openEvent.timeStamp - closeEvent.timeStamp)
        if (delta < QUICK_REOPEN_THRESHOLD_MS) {
            DebugLog.logCaller("Detected $appName app open and close in quick succession, ignoring")
            return true
        } else if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("Detected $appName app open and close with delay, processing normally (delta: $delta ms)")
        }
        
        return false
    }

    /**
     * Handle special cases for wireless settings apps and settings app
     * @return true if the package was handled (either by performing action or blocking)
     */
    private fun handleSpecialCases(
        pkg: String,
        closePkg: String?,
        onAppOpen: (String) -> Unit
    ): Boolean {
        // Check if package is a wireless settings app
        if (WirelessSettingsApps.packages.contains(pkg)) {
            // Launched in a new scope without waiting, so true is returned before onAppOpen runs.
            CoroutineScope(Dispatchers.Main).launch {
                onAppOpen(pkg)
            }
            return true
        }

        // Check if settings app is opening a wireless settings section
        if (pkg == "com.android.settings" && closePkg != null) {
            if (WirelessSettingsApps.packages.contains(closePkg)) {
                return true
            }
        }
        return false
    }

    /**
     * Check if a package is in the allowed/installed apps list
     */
    private fun isAllowedPackage(context: Context, pkg: String): Boolean {
        // Always allow settings and installers
        if (SettingsAndInstallerApps.packages.contains(pkg)) {
            return true
        }

        // Refresh cached list if stale
        if (packageListStale) {
            refreshAllowedPackages(context)
        }
        
        // If the cache is still null, each call queries the repository directly.
        return cachedAllowedPackages?.contains(pkg)
            ?: InstalledAppsRepository.getInstance().getKnownPackageNames(context).contains(pkg)
    }

    /**
     * Check if a package is a system package (should not touch)
     */
    private fun isSystemPackage(pkg: String): Boolean {
        // Exact package names only; matches are skipped before any bypass or lock handling.
        val systemPackages = setOf(
            "com.google.android.permissioncontroller",
            "com.android.permissioncontroller",
            "com.google.android.permission",
            "com.miui.securitycenter",
            "com.xiaomi.mipicks",
            "com.xiaomi.discover"
        )
        return systemPackages.contains(pkg)
    }

    fun onAppUnlocked(pkg: String, isAddToBypassHistory: Boolean = true) {
        LogFacade.log("Just unlocked $pkg")
        val currentTime = System.currentTimeMillis()

        // Track time when unlocked
        if (isAddToBypassHistory) {
            // With false, neither list changes; only the log and the System UI timestamp are
            // updated.
            synchronized(lock) {
                unlockHistory.removeAll { currentTime - it.second > UNLOCK_EXPIRY_MS }
                unlockHistory.add(Pair(pkg, currentTime))
                
                // Also track in bypass history
                bypassHistory.removeAll { currentTime - it.second > BYPASS_EXPIRY_MS }
                bypassHistory.add(Pair(pkg, currentTime))
            }
        }


        // Remember when System UI was unlocked
        if (pkg == "com.android.systemui") {
            systemUiTimestamp = currentTime
        }
    }

    fun openApp(packageName: String) {
        AppUtils.launchApp(packageName)
    }

    fun openAppSettings(packageName: String) {
        AppUtils.launchAppDetailsSettings(packageName)
    }


    /**
     * Check if we should bypass auth (grace/unlocked) for the given package.
     * Returns true when the package was just unlocked within the grace window.
     */
    fun shouldBypass(pkg: String, closePkg: String?, now: Long): Boolean {
        // The return inside forEach leaves shouldBypass itself. onAppUnlocked is called with
        // false, so it does not touch the lists being iterated.
        synchronized(lock) {
            if (bypassHistory.isNotEmpty()) {
                bypassHistory.forEach { (openedPkg, unlockTime) ->
                    if (openedPkg == pkg && now - unlockTime < BYPASS_EXPIRY_MS) {
                        LogFacade.log("Bypass Unlocked due to recent unlocked this app $pkg")
                        onAppUnlocked(pkg, false)
                        return true
                    }
                }
            }
        }

        // Bypass if Settings is next open
        if (System.currentTimeMillis() < settingsBypassUntil &&  pkg == "com.android.settings") {
            // Each bypassed Settings open pushes the window 2 s further, so repeated Settings
            // opens keep passing while each lands inside the window.
            settingsBypassUntil = System.currentTimeMillis() + 2000
            LogFacade.log("Bypass Unlocked due isBypassSettingNextOpen $pkg")
            onAppUnlocked(pkg, false)
            return true
        }

        // A closed package that was unlocked gets a bypass stamped now and loses its unlock entry,
        // so reopening it within 4 s passes once per unlock. This runs even when the method
        // returns false.
        closePkg?.takeIf { close ->
            synchronized(lock) { unlockHistory.any { (unlockedPkg, _) -> unlockedPkg == close } }
        }?.let { close ->
            LogFacade.log("Update bypass app list $close")
            synchronized(lock) {
                bypassHistory.add(Pair(close, now))
                unlockHistory.removeAll { (unlockedPkg, _) -> unlockedPkg == close }
            }
        }

        return false
    }

    /**
     * Start listening for app open/close events.
     * @param context Context used to access system services
     * @param onAppOpen Callback when user opens an app
     * @param onAppClose Callback when user closes an app
     */
    fun startListenForAppEvent(
        context: Context,
        onAppOpen: (String) -> Unit,
        onAppClose: (String, Int?) -> Unit,
        onAppBypassed: (String) -> Unit
    ) {
        // Only one loop runs. A second call while a job exists is ignored, callbacks included.
        if (listenJob != null) return
        // Zero makes the first query use the 10 s look-back instead of a stale boundary.
        lastEventTimestamp = 0
        emptyQueryCount = 0
        lastCleanupTime = System.currentTimeMillis()
        lastQueryTime = lastCleanupTime
        
        // Initialize the package list cache
        if (packageListStale) {
            CoroutineScope(Dispatchers.IO).launch {
                refreshAllowedPackages(context)
            }
        }
        listeningEnabled = true
        // The loop polls on IO; each callback is switched to Main before it runs.
        listenJob = CoroutineScope(Dispatchers.IO).launch {
            listenForAppEvents(context, onAppOpen, onAppClose, onAppBypassed)
        }
    }

    var systemUiTimestamp = 0L
    private var skipNextCheck = false

    /**
     * Main event loop that polls for app events and processes them
     */
    private suspend fun listenForAppEvents(
        context: Context,
        onAppOpen: (String) -> Unit,
        onAppClose: (String, Int?) -> Unit,
        onAppBypassed: (String) -> Unit
    ) {
        while (listeningEnabled) {
            // Adjust polling rate based on consecutive empty queries
            val pollingDelay = pollingConfigs.first { (emptyQueryCount > it.threshold) }.delay
            delay(pollingDelay)
            
            val results = queryLatestUsage(context)
            val pkg = results.pkgOpen
            val closePkg = results.pkgClose

            // Notify when a different app has been closed
            closePkg?.takeIf { it.isNotEmpty() && closePkg != lastClosedPackage }?.also { close ->
                withContext(Dispatchers.Main) {
                    onAppClose(close, results.pkgCloseEvent)
                }
                lastClosedPackage = close
            }

            // Opens are deduplicated by package and open time together, so the same package with a
            // newer open time is handled again.
            if (pkg.isNullOrEmpty() || (pkg == lastOpenPackage && results.pkgOpenTime == lastOpenTime))
                continue

            // Skip our own app
            if (pkg == ownPackageName) continue

            // Skip system packages
            if (isSystemPackage(pkg)) {
                skipNextCheck = true
                continue
            }

            // Update tracking
            LogFacade.log("Open: $pkg Close: $closePkg")
            InstalledAppsRepository.getInstance().recordAppOpen(pkg)
            lastOpenPackage = pkg
            lastOpenTime = results.pkgOpenTime
            
            // Periodically clean up expired bypass/unlock entries to prevent memory leaks
            val currentTime = lastQueryTime
            // Cleanup runs only when an open gets past the filters above, at most once per 30 s.
            if (currentTime - lastCleanupTime > CLEANUP_INTERVAL_MS) {
                cleanupExpiredEntries(currentTime)
                lastCleanupTime = currentTime
            }
            
            if (shouldBypass(pkg, closePkg, lastQueryTime)) {
                withContext(Dispatchers.Main) {
                    onAppBypassed(pkg)
                }
                continue
            }

            // 1. Handle wireless settings apps
            if (handleSpecialCases(pkg, closePkg, onAppOpen)) {
                continue
            }

            // 2. Check if app is allowed
            if (isAllowedPackage(context, pkg)) {
                withContext(Dispatchers.Main) {
                    onAppOpen(pkg)
                }
                continue
            }
        }
    }

    /**
     * Stop listening for app open/close events.
     */
    suspend fun stopListenForAppEvent() {
        // listeningEnabled is cleared too, so the loop condition also ends it. The cancel takes
        // effect at the next suspension point.
        withContext(Dispatchers.Default) {
            listenJob?.cancel()
            listenJob = null
            listeningEnabled = false
            lastOpenPackage = null
            synchronized(lock) {
                unlockHistory.clear()
                bypassHistory.clear()
            }
            lastClosedPackage = null
        }
    }
}
