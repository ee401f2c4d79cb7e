/*
 * Tracks and enforces per-app daily time limits. A singleton keeps an in-memory cache of
 * AppLimitTimeItem rows, loaded lazily from the Room DAO, and every save or delete goes through
 * that cache. startWatching polls the package last set by updateCurrentPkg about every three
 * seconds, adds the elapsed time to today's usage, and hands off to checkLimit to choose among no
 * limit, time left or limit reached. When the limit is reached, showLimitScreen opens either an
 * activity or a full-screen overlay window. The overlay's buttons can dismiss it or grant extra
 * time through addAdditionalTime.
 */
package com.talrinia.lockit.timer.applock.utils

import config.ConnectionMonitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.currentStateAsState
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import alvirix.module.common.utils.DebugLog
import alvirix.module.compose.theme.AppTheme
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.common_components.AppLimitReachedCompose
import com.talrinia.lockit.timer.applock.presentation.screen_lock.applimitreached.AppLimitReachedActivity
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.blankj.utilcode.util.ScreenUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.filter.NoPackages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Comparator
import java.util.concurrent.TimeUnit

class AppLimitUtils {

    /**
     * getInstance returns the single shared instance, created when SingletonHolder is first
     * accessed.
     */
    companion object{
        fun getInstance() = SingletonHolder.instance
    }

    private object SingletonHolder{
        val instance = AppLimitUtils()
    }

    /**
     * Owns one overlay window: show builds the window parameters and adds a
     * LimitReachedOverlayView, and dismiss removes it and clears the state so show can run again.
     */
    class LimitOverlay(
        private val context: Context,
        private val pkgInfo: AppItem,
        private val onDismiss: () -> Unit,
        private val onAddTime: Function1<Long, Unit>
    ) {

        // Check if overlay is currently displayed
        var added = false
            private set

        private var overlayView: LimitReachedOverlayView? = null
        private var windowManager: WindowManager? = null
        private var viewRef: WeakReference<LimitReachedOverlayView>? = null
        private var tickCount = 0

        /**
         * Show Limit reached overlay
         */
        fun show() {
            // Guards against adding a second view while one is already attached.
            if (added || overlayView != null) return
            added = true

            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // The height is the full screen height from ScreenUtils rather than MATCH_PARENT, and
            // gravity is set to BOTTOM below, so the window reaches the bottom edge.
            val layoutParams =
                WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(),
                    // TYPE_APPLICATION_OVERLAY on O and later, TYPE_PHONE before
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            or WindowManager.LayoutParams.FLAG_FULLSCREEN
                            or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                            or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    PixelFormat.TRANSLUCENT
                )
            layoutParams.apply {
                alpha = 1f
                windowAnimations = android.R.style.Animation_Dialog
                gravity = Gravity.BOTTOM
            }

            // The view receives onTick rather than onDismiss, so each dismiss from the compose UI
            // also advances the counter in onTick.
            overlayView = LimitReachedOverlayView(context, pkgInfo, ::onTick, onAddTime)
            viewRef = WeakReference(overlayView)

            windowManager?.addView(overlayView, layoutParams)

        }

        /**
         * Calls onDismiss on every call; from the third call on, it also removes the view through
         * a freshly fetched WindowManager, using the weak reference.
         */
        private fun onTick() {
            onDismiss()
            tickCount++
            if (tickCount >= 3) {
                viewRef?.get()?.let {
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .removeView(it)
                }
            }
        }

        /**
         * Dismiss Limit reached overlay
         */
        fun dismiss() {
            // Does nothing when no view is held, so repeated calls are harmless; added is reset
            // only when a view is actually removed.
            val view = overlayView ?: return
            added = false
            windowManager?.removeView(view)
            overlayView = null
        }


        /**
         * Returns true when there is no view or when the view's lifecycle has reached DESTROYED,
         * and false while a live view is held.
         */
        fun isViewAlive() = overlayView?.let { it.isDestroyed() } ?: true
    }

    /**
     * A FrameLayout that hosts the compose limit screen and acts as its own lifecycle and
     * saved-state owner, because a window added through WindowManager has no activity to provide
     * them.
     */
    @SuppressLint("ViewConstructor")
    class LimitReachedOverlayView(
        context: Context,
        private val pkgInfo: AppItem,
        private val onDismiss: () -> Unit,
        private val onAddTime: Function1<Long, Unit>
    ) : FrameLayout(context), SavedStateRegistryOwner {


        /**
         * Moves to RESUMED when the view is attached and to DESTROYED when it is detached; the
         * compose content reads this state.
         */
        private val lifecycleRegistry = LifecycleRegistry(this)
        private val savedStateController: SavedStateRegistryController = SavedStateRegistryController.create(this)
        private val composeView: ComposeView

        init {
            setViewTreeLifecycleOwner(this)
            setViewTreeSavedStateRegistryOwner(this)

            // The saved-state registry has to be attached and restored before ComposeView first
            // composes; null means there is no earlier state to restore.
            savedStateController.performAttach()
            savedStateController.performRestore(null)

            // Set ComposeView
            composeView = ComposeView(context).apply {
                setViewTreeLifecycleOwner(this@LimitReachedOverlayView)
                setViewTreeSavedStateRegistryOwner(this@LimitReachedOverlayView)
                setContent {
                    // Content is emitted only while the lifecycle is not DESTROYED, so nothing is
                    // drawn after the view has been detached.
                    val state by lifecycleRegistry.currentStateAsState()
                    if (state != Lifecycle.State.DESTROYED) {
                        AppTheme(darkTheme = false) {
                            AppLimitReachedCompose(
                                pkgInfo,
                                onDismiss,
                            ) {
                                onAddTime(it)
                            }
                        }
                    }
                }
            }

            // Add child view to layout
            addView(composeView)
        }

        // Consume every key event so the overlay cannot be closed with hardware keys
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_UP) {
                when (event.keyCode) {
                }
            }
            // Returning true for every event, whatever its action or key code, keeps the events
            // from reaching any other handler.
            return true
        }

        fun isDestroyed(): Boolean {
            return lifecycleRegistry.currentState == Lifecycle.State.DESTROYED
        }

        /**
         * LifecycleOwner and SavedStateRegistryOwner members, backed by the registry and
         * controller created above.
         */
        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        override val savedStateRegistry: SavedStateRegistry
            get() = savedStateController.savedStateRegistry


        // Lifecycle management
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Once DESTROYED, the registry does not move again, so attaching the same view a
            // second time does not bring it back to life.
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                // Disposal happens only on the first detach, together with the move to DESTROYED.
                composeView.disposeComposition() // Dispose Compose
            }
        }

    }

    /**
     * Orders items by the slug of the app name, or of the package name when there is no app info.
     * Each argument is cast to AppLimitTimeItem, so only lists of that type can be sorted with it.
     */
    class LimitTimeComparator : Comparator<Any?> {
        override fun compare(item1: Any?, item2: Any?): Int {
            item1 as AppLimitTimeItem
            item2 as AppLimitTimeItem
            return compareValues(
                SlugUtils.instance.toSlug(item1.getAppInfo()?.name?: item1.pkg),
                SlugUtils.instance.toSlug(item2.getAppInfo()?.name?: item2.pkg),
            )
        }
    }

    private val tag = "LimitUtils"
    private var overlay: LimitOverlay? = null
    /**
     * Null until the first load; after that it is the single source that the search, find and save
     * methods read.
     */
    private var cachedItems: MutableList<AppLimitTimeItem>? = null
    /**
     * Keeps the polling loop in startWatching running; stopWatching clears it and also cancels the
     * job.
     */
    private var watching = false
    /**
     * The foreground package whose time is counted; null pauses counting.
     */
    private var currentPkg: String? = null
    private var watchJob: Job? = null

    /**
     * @param sort Return a copy of the items sorted by app name
     */
    fun loadItems(sort: Boolean = true): List<AppLimitTimeItem> {
        // Reads the DAO only once; later calls reuse the cache until the process ends.
        if(cachedItems == null){
            cachedItems = AppDatabase.getInstance().database.appLimitTimeDao().getAll().toMutableList()
        }
        return if(sort) {
            // When sorted, the result is a sorted copy and the cache keeps its order. When
            // unsorted, the cached list itself is returned, not a copy.
            cachedItems!!.toMutableList().apply {
                if (this.size > 1) {
                    sortWith(LimitTimeComparator())
                }
            }
        }else{
            cachedItems!!
        }
    }

    /**
     * Linear search by package name; returns the first match, or null when no item has that
     * package.
     */
    fun findItem(pkg: String): AppLimitTimeItem?{
        if(cachedItems == null){
            loadItems()
        }
        cachedItems?.forEach { item ->
            if (item.pkg == pkg) {
                return item
            }
        }
        return null
    }

    /**
     * Update the cached item and, if [saveToDb] is set, the database
     */
    fun saveItem(item: AppLimitTimeItem, saveToDb: Boolean = true){
        // The database is written before the cache is loaded, so if the cache was still null, a
        // fresh load already includes this row.
        if (saveToDb) {
            AppDatabase.getInstance().database.appLimitTimeDao().insert(item)
        }
        if(cachedItems == null){
            loadItems()
        }
        // Matching uses AppLimitTimeItem equality: an equal item is replaced in place, otherwise
        // the item is appended.
        val index = cachedItems!!.indexOf(item)
        if (index < 0) {
            cachedItems!!.add(item)
        } else {
            cachedItems!![index] = item
        }
    }

    /**
     * Save application time usage
     */
    fun saveItems(items: List<AppLimitTimeItem>, saveToDb: Boolean) {
        if (saveToDb) {
            AppDatabase.getInstance().database.appLimitTimeDao().insertAll(items)
        }
        if(cachedItems == null){
            loadItems()
        }
        for (item in items) {
            val index = cachedItems!!.indexOf(item)
            if (index < 0) {
                cachedItems!!.add(item)
            } else {
                cachedItems!![index] = item
            }
        }
    }

    /**
     * Deletes from the database first and then from the cache. The cache entry is removed only
     * when an equal item is found.
     */
    fun deleteItem(item: AppLimitTimeItem){
        AppDatabase.getInstance().database.appLimitTimeDao().delete(item)

        if(cachedItems == null){
            loadItems()
        }
        val deleteIndex = cachedItems?.indexOf(item)
        if(deleteIndex!! > -1){
            cachedItems?.removeAt(deleteIndex)
        }
    }

    /**
     * Only the app name from getAppInfo is compared, so an item without app info never matches a
     * non-blank query.
     */
    private fun matchesPackage(
        query: String,
        item: AppLimitTimeItem
    ): Boolean {
        val items = mutableListOf<String>()
        item.getAppInfo()?.let {
            items.add(it.name)
        }
        return items.any { slug ->
            SlugUtils.instance.slugsMatch(slug, query)
        }
    }

    /**
     * A blank query returns the cached list itself; any other query returns a new filtered list.
     */
    fun searchItems(query: String): List<AppLimitTimeItem>? {
        if(cachedItems == null){
            loadItems()
        }
        return if (query.isEmpty() || query.isBlank()) {
            cachedItems
        } else {
            cachedItems?.filter { item ->
                matchesPackage(query, item)
            }?.toMutableList()
        }
    }


    fun updateCurrentPkg(pkg: String?) {
        currentPkg = pkg
    }

    /**
     * Clear the current foreground package if it is [pkg]
     */
    fun clearCurrentPkg(pkg: String?) {
        // Only clears the package when it still equals pkg, so a stale clear cannot wipe out a
        // newer package set by updateCurrentPkg.
        if (currentPkg != pkg) {
            return
        }
        currentPkg = null
    }

    /**
     * Check the usage of [pkg] against today's limit and call the matching callback
     */
    fun checkLimit(
        pkg: String,
        onNoItem: () -> Unit,
        onTimeLeft: () -> Unit,
        onLimit: () -> Unit
    ) {
        val app = findItem(pkg)
        if (app == null) {
            onNoItem()
            return
        }

        // On a new day, usage is reset to zero for today, the extra time is cleared, and the
        // result is saved before the comparison.
        val currentUsage = if(TimeFormatUtils.getTodayDayInWeek() == app.currentTimeUsage.dayInWeek){
            app.currentTimeUsage
        }else{
            app.apply {
                currentTimeUsage = UsageTime(TimeFormatUtils.getTodayDayInWeek(), 0L)
                additionalTimes = 0L
            }
            saveItem(app)
            app.currentTimeUsage
        }


        var additionTime = app.additionalTimes
        // -1 grants a whole day of extra time
        if(additionTime == -1L){
            additionTime = TimeUnit.DAYS.toMillis(1)
        }
        val currentDayInWeek = TimeFormatUtils.getTodayDayInWeek()
        val limitGroup = app.times[app.times.indexOfFirst { group ->
            group.dayInWeek == currentDayInWeek
        }]
        // No limit set for today
        if(!limitGroup.enabled){
            onNoItem()
            return
        }

        // The limit is inclusive. With a range of 3,600,000 and extra time of 600,000, usage of
        // 4,200,000 still calls onTimeLeft, and 4,200,001 calls onLimit. A null range counts as
        // zero.
        if(currentUsage.usageTime <= (limitGroup.range ?: 0L) + additionTime){
            onTimeLeft()
        }else{
            onLimit()
        }
    }

    /**
     * Show the limit reached screen for [pkg]: an activity for listed packages, an overlay otherwise
     **/

    fun showLimitScreen(context: Context, pkg: String) {
        // Packages listed in NoPackages.packages get the activity; all other packages get the
        // overlay window.
        if(NoPackages.packages.contains(pkg)){
            // start Lock limit reached screen
            startLimitActivity(context, pkg)
        }else{
            // Lock overlay
            showLimitOverlay(context, pkg)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context; the package travels in
     * the pkg_name extra.
     */
    fun startLimitActivity(context: Context, pkg: String){
        context.startActivity(Intent(context, AppLimitReachedActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("pkg_name", pkg)
        })

    }

    fun showLimitOverlay(context: Context, pkg: String){
        // Returns without showing anything when the app item cannot be resolved or the overlay
        // permission is missing; the permission case is recorded to Crashlytics.
        val pkgInfo = InstalledAppsRepository.getInstance().getAppItem(context, pkg) ?: return
        if(!AppLockPermissionUtils.isOverlayPermissionGranted(AppContextHolder.context)){
            FirebaseCrashlytics.getInstance().recordException(Exception("AppLimit: Overlay permission denied -> return"))
            return
        }

        // Skips creating a new overlay while an existing one still holds a view that is not
        // destroyed.
        if(overlay != null && !overlay!!.isViewAlive()){
            return
        }

        // The view is built and added on the main thread whatever thread calls this. The overlay
        // field is assigned only when the coroutine runs.
        CoroutineScope(Dispatchers.Main).launch {
            // Dismiss sends the user to the home launcher and then removes the overlay. Adding
            // time removes the overlay, extends the limit, and sets the package back as current so
            // counting resumes.
            overlay = LimitOverlay(context, pkgInfo, {
                PackageAppLockUtils.backToHomeLauncher(context)
                getInstance().dismissOverlay()
            }){ additionTimeMilis ->
                getInstance().dismissOverlay()
                getInstance().addAdditionalTime(pkg, additionTimeMilis)
                getInstance().updateCurrentPkg(pkg)
            }
            overlay?.show()
        }
    }
    /**
     * Add more time for current app active; a negative value replaces the extra time
     */
    fun addAdditionalTime(pkg: String, milis: Long) {
        val app = findItem(pkg) ?: return
        // Non-negative values accumulate. A negative value replaces the total, for example -1,
        // which checkLimit reads as a whole extra day.
        if (milis >= 0) {
            app.apply {
                additionalTimes += milis
            }
        } else {
            app.apply {
                additionalTimes = milis
            }
        }
        saveItem(app)
    }

    fun dismissOverlay(){
        // Sets the detection service's ignoreLockUntil 15,000 ms ahead before removing the overlay
        // and dropping the reference.
        AppOpenDetectService.ignoreLockUntil = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15)
        overlay?.dismiss()
        overlay = null
    }

    // Polls the foreground app and counts its usage time

    fun startWatching(onLimitReached: (String) -> Unit) {
        // Only one watch job runs at a time; a second call does nothing until stopWatching has
        // cleared the job.
        if(watchJob != null){
            return
        }
        watching = true
        watchJob = CoroutineScope(Dispatchers.IO).launch {
            var tickCount = 0
            while (watching) {
                val pkg = currentPkg
                // With no foreground package, the loop sleeps 5 seconds and checks again.
                if (pkg == null) {
                    delay(5_000)
                    continue
                }

                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logDebug("App time usage - currentPkgForeground: $pkg")
                }

                // The elapsed time is taken from before the 3-second delay until the onTimeLeft
                // callback, so each tick adds a little over 3,000 ms.
                val startTime = System.currentTimeMillis()
                delay(3_000)

                // While the lock screen is visible, the tick is skipped, no time is counted, and
                // tickCount stays the same.
                if(AppLockUtils.instance.isLockVisible()){
                    DebugLog.logDebug("App time usage - lock screen showing -> not count time: $pkg")
                    delay(2_000)
                    continue
                }else{
                    tickCount++
                }

                checkLimit(pkg,
                    onNoItem = {
                    },
                    onTimeLeft = {
                        findItem(pkg)?.let { limitTimeItem ->
                            limitTimeItem.currentTimeUsage.let { usage ->
                                usage.dayInWeek = TimeFormatUtils.getTodayDayInWeek()
                                // Usage is added to the cached item, so later findItem and
                                // checkLimit calls see it before it reaches the database.
                                usage.usageTime += (System.currentTimeMillis() - startTime)
                            }
                            // Write to the database every 20 ticks
                            saveItem(limitTimeItem, tickCount % 20 == 0)
                            DebugLog.logDebug(
                                "App time usage - onTick: $pkg - ${limitTimeItem.currentTimeUsage.usageTime}"
                            )
                        }

                    },
                    onLimit = {
                        onLimitReached(pkg)
                        DebugLog.logDebug("App time usage - onLimitReached: $pkg")
                        findItem(pkg)?.let { limitTimeItem ->
                            saveItem(limitTimeItem)
                            // Clearing the package idles the loop until updateCurrentPkg is called
                            // again, for example after extra time is granted.
                            currentPkg = null
                        }
                    }
                )

            }
        }
    }

    /**
     * Clears the flag and cancels the job, so a later startWatching call can start a fresh loop.
     */
    fun stopWatching() {
        watching = false
        watchJob?.cancel()
        watchJob = null
        currentPkg = null
    }
}
