package com.talrinia.lockit.timer.applock.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.AppContextHolder
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivityForThisApp
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera.FileResultCallback
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.services.TakeHiddenPhotoService
import com.talrinia.lockit.timer.applock.values.LockMode
import com.talrinia.lockit.timer.applock.values.LockTimeType
import com.talrinia.lockit.timer.applock.values.RelockMode
import events.ShowLockEvent
import org.greenrobot.eventbus.EventBus
import prefs.PrefsStore
import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The lock engine: the locked apps (table app_to_lock), their lock times (table app_lock_time),
 * the lock switch and the lock screen.
 */
class AppLockUtils private constructor() {
    private val lockDao get() = AppDatabase.getInstance().database.appToLockDao()
    private val lockTimeDao get() = AppDatabase.getInstance().database.appLockTimeDao()

    /** The locked apps, read from the database on first use and kept in step with it. */
    val lockedItems: MutableList<AppToLockItem> by lazy { lockDao.getAll().toMutableList() }

    /** The lock times, read from the database on first use and kept in step with it. */
    private val lockTimes: MutableList<AppLockTimeItem> by lazy { lockTimeDao.getAll().toMutableList() }

    /**
     * Whether this app asks for its own lock when one of its screens starts: set when the app goes
     * to the background, cleared once the user is inside the app.
     */
    @set:JvmName("putLockEnabled")
    var lockEnabled = true

    private var lockVisible = false
    private var currentPackage: String? = null
    private var lastUnlockMillis = 0L
    private var screenOffFlag = 0
    private val listeners = ConcurrentHashMap<String, FileResultCallback>()

    fun setLockEnabled(enabled: Boolean) {
        lockEnabled = enabled
    }

    fun isLockEnabled(): Boolean = lockEnabled

    /** A screen of this app opened from inside the app: it does not ask for the app's own lock. */
    fun onScreenOpened() {
        setLockEnabled(false)
    }

    fun setLockVisible(visible: Boolean) {
        lockVisible = visible
    }

    fun isLockVisible(): Boolean = lockVisible

    /** The package just unlocked; null once the lock screen has closed. */
    fun setCurrentPackage(pkg: String?) {
        currentPackage = pkg
    }

    fun getCurrentPackage(): String? = currentPackage

    fun setLastUnlockMillis(millis: Long) {
        lastUnlockMillis = millis
    }

    /** 1 after an unlock, 0 once the screen has gone off. */
    fun setScreenOffFlag(flag: Int) {
        screenOffFlag = flag
    }

    fun setRelockMode(mode: RelockMode) {
        LockSettings.INSTANCE.setRelockMode(mode)
    }

    /**
     * True while the last unlock still holds under the relock mode (LockSettings.relockMode), so an
     * unlocked app opened again is not locked yet; false once it is to be locked again.
     */
    val isUnlockStillValid: Boolean
        get() {
            val elapsed = System.currentTimeMillis() - lastUnlockMillis
            return when (LockSettings.INSTANCE.relockMode) {
                RelockMode.IMMEDIATELY -> false
                RelockMode.SEC_5 -> elapsed < 5_000
                RelockMode.SEC_15 -> elapsed < 15_000
                RelockMode.SEC_30 -> elapsed < 30_000
                RelockMode.SEC_45 -> elapsed < 45_000
                RelockMode.UNTIL_SCREEN_OFF -> screenOffFlag == 1
                null -> false
            }
        }

    /** The APPLOCK_ENABLED switch: stores it and starts or stops the detection service. */
    fun switchAppLockState(context: Context, enabled: Boolean) {
        PrefsStore.putBoolean("APPLOCK_ENABLED", enabled)
        if (enabled) {
            AppOpenDetectService.start(context, "switchAppLockState")
        } else {
            AppOpenDetectService.stopService()
        }
    }

    fun isAppLocked(pkg: String): Boolean = lockedItems.any { it.pkg == pkg }

    /** Adds the app to app_to_lock (LOCK) or removes it (UNLOCK). */
    fun updateAppLock(app: AppItem?, mode: LockMode) {
        if (app == null) return
        updateAppLocks(listOf(app), mode)
    }

    fun updateAppLocks(apps: List<AppItem>, mode: LockMode) {
        val items = apps.map { it.toLockItem() }
        synchronized(lockedItems) {
            when (mode) {
                LockMode.LOCK -> {
                    lockDao.insertList(items)
                    items.filterNot { it in lockedItems }.forEach { lockedItems.add(it) }
                }
                LockMode.UNLOCK -> {
                    lockDao.deleteList(items)
                    lockedItems.removeAll(items)
                }
            }
        }
    }

    fun updateAppLockByPkg(pkg: String, mode: LockMode) {
        val app = InstalledAppsRepository.getInstance().getAppItem(AppContextHolder.context, pkg)
        updateAppLock(app, mode)
    }

    fun getLockTimeItems(): List<AppLockTimeItem> = synchronized(lockTimes) { lockTimes.toList() }

    fun findTimeItem(pkg: String): AppLockTimeItem? = getLockTimeItems().find { it.pkg == pkg }

    fun saveLockTime(item: AppLockTimeItem) {
        synchronized(lockTimes) {
            lockTimeDao.insert(item)
            lockTimes.remove(item)
            lockTimes.add(item)
        }
    }

    fun deleteLockTime(item: AppLockTimeItem) {
        synchronized(lockTimes) {
            lockTimeDao.delete(item)
            lockTimes.remove(item)
        }
    }

    /**
     * Null when the app has no lock schedule (it is locked at any time), else whether [now] falls
     * in today's window (LockTime.dayInWeek 2 = Monday .. 8 = Sunday). An everyday window that ends
     * before it starts runs into the next day.
     */
    fun isWithinLockTime(pkg: String, now: Long = System.currentTimeMillis()): Boolean? {
        val item = findTimeItem(pkg) ?: return null
        val calendar = Calendar.getInstance().apply { timeInMillis = now }
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val day = if (dayOfWeek == Calendar.SUNDAY) 8 else dayOfWeek
        val time = item.times.find { it.dayInWeek == day } ?: return false
        if (item.type == LockTimeType.EVERYDAY) {
            val start = time.correctStartTime
            val end = time.correctEndTimeEveryday
            val oneDay = 24 * 60 * 60 * 1000L
            return now in start..end || now in (start - oneDay)..(end - oneDay)
        }
        return now in time.correctStartTime..time.correctEndTime
    }

    /** Shows the lock screen for [pkg] over the app being opened. */
    fun showLock(pkg: String) {
        startLockActivity(AppContextHolder.context, pkg)
    }

    /**
     * Starts the lock screen (LockActivityForThisApp for this app's own package) with extra
     * pkg_name. An open lock screen switches to the package instead of a second one starting.
     */
    fun startLockActivity(context: Context, packageName: String) {
        val ownApp = packageName == context.packageName
        val shown = LockActivity.activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (shown != null && (shown is LockActivityForThisApp) == ownApp) {
            if (!ownApp) EventBus.getDefault().post(ShowLockEvent(packageName))
            return
        }
        val target = if (ownApp) LockActivityForThisApp::class.java else LockActivity::class.java
        val intent = Intent(context, target).putExtra("pkg_name", packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Finishes the open lock screen. */
    fun closeLockActivity() {
        LockActivity.activityRef?.get()?.takeIf { !it.isFinishing }?.finish()
    }

    /** Removes the fake-crash overlay shown in place of the lock. */
    fun clearOverlay() {
        AppFakeCrashUtils.getInstance().dismissOverlay()
    }

    /** After wrong passcodes: a hidden photo when the hidden camera is on. */
    fun takeHiddenPhoto(context: Context) {
        if (LockSettings.INSTANCE.isHiddenCameraEnabled) {
            TakeHiddenPhotoService.startCapture(context)
        }
    }

    fun addListener(key: String, callback: FileResultCallback) {
        listeners[key] = callback
    }

    fun removeListener(key: String) {
        listeners.remove(key)
    }

    /** Takes the photo; every listener hears the result. */
    fun registerHiddenCameraCallbacks() {
        TakeHiddenPhotoService.capturePhoto(object : FileResultCallback {
            override fun onMapLoaded(map: TreeMap<*, *>?) {
                listeners.values.forEach { it.onMapLoaded(map) }
            }

            override fun onFileWritten(fileName: String?, bytes: ByteArray?) {
                listeners.values.forEach { it.onFileWritten(fileName, bytes) }
            }

            override fun onError(exception: Exception?) {
                listeners.values.forEach { it.onError(exception) }
            }
        })
    }

    companion object {
        @JvmStatic
        val instance: AppLockUtils by lazy { AppLockUtils() }
    }
}
