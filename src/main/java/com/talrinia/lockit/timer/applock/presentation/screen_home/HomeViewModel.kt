/*
 * Backs the home screen: it holds the LiveData that the screen observes (installed-app maps, lock
 * and limit items, permission results and dialog flags) and reacts to the screen's actions.
 * Loading and filtering run on the IO dispatcher and hand off to package-level functions of the
 * same name, and those functions publish their results back to this object. The
 * appKeywordFiltering flag is shared between the keyword filter, the condition filter and
 * processOnHomeOpen, so only one of them runs at a time. checkPermissions refreshes the permission
 * LiveData, and onHomeResume, checkRateMe and checkShouldAskDeviceAdmin call it first. Under the
 * two PLAN_NEW_DMB plans, adding or locking an app shows the permission dialog instead until every
 * permission is granted.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import config.ConfigSource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.LockTimeSettingsActivity
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitActivity
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate.AppLimitTimeUpdateActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.feedback.FeedbackActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail.SetRecoveryEmailActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.AdvancedSettingsActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.theme.LockThemeListActivity
import com.talrinia.lockit.timer.applock.utils.AnalyticsTracker
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.utils.BiometricHelper
import com.talrinia.lockit.timer.applock.utils.MiuiUtils
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.talrinia.lockit.timer.applock.values.LockMode
import com.talrinia.lockit.timer.applock.values.RelockMode
import prefs.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rateme.RateMeDefaults
import app.ratedialog.RateMeDialog
import app.settings.LockSettings
import app.settings.AdHelper
import alvirix.module.common.utils.PermissionUtils

class HomeViewModel : ViewModel() {
    /**
     * Set the first time onHomeResume finds every permission granted, so the battery prompt,
     * device-admin read, permission analytics and requestPermissionsCallback run once per
     * ViewModel instance.
     */
    private var homeOpened = false
    /**
     * This class only ever sets it to true; while it is true, each call to
     * filterLimitAppListByKeyword is dropped.
     */
    var limitKeywordFiltering = false
    /**
     * This class sets it to true in the keyword filter and the condition filter and never clears
     * it. While it is true, processOnHomeOpen and both filters return at once.
     */
    var appKeywordFiltering = false
    /**
     * True while setLockApp's coroutine is changing a lock; a call made in that window returns
     * without changing anything and without recording a pending item.
     */
    private var isSettingLock = false

    /**
     * Holds the app whose lock request was stopped by missing permissions under a PLAN_NEW_DMB
     * plan, paired with pendingLockMode. Only setLockApp writes it.
     */
    var pendingLockItem: AppItem? = null
        private set
    var pendingLockMode: LockMode? = null
        private set

    /**
     * Each LiveData is created on first access, and its .value is written only from the main
     * thread in this class.
     */
    val installedAppsMap by lazy { MutableLiveData<Map<String, AppItem>>(emptyMap()) }
    val installedApps by lazy { MutableLiveData<List<AppItem>>(ArrayList()) }
    val lockedApps by lazy { MutableLiveData<List<AppToLockItem>>(ArrayList()) }
    val appLockTimeList by lazy { MutableLiveData<List<AppLockTimeItem>>(ArrayList()) }
    val justLockedApp by lazy { MutableLiveData<AppItem?>() }
    val justUnlockedApp by lazy { MutableLiveData<AppItem?>() }
    val lockTimeItem by lazy { MutableLiveData<AppLockTimeItem?>() }
    /**
     * Starts as true until processOnHomeOpen or setAppLockEnabled reads APPLOCK_ENABLED from
     * PrefsStore.
     */
    val appLockEnabled by lazy { MutableLiveData(true) }
    val alertNewAppInstallEnabled by lazy { MutableLiveData(false) }
    val biometricEnabled by lazy { MutableLiveData(false) }
    val deviceAdminActive by lazy { MutableLiveData(false) }
    val deviceAdminPending by lazy { MutableLiveData(false) }
    /** Asks for the advanced-protection enable confirmation (settings tab switch on). */
    val confirmEnableProtectionVisible by lazy { MutableLiveData(false) }
    /** Asks for the advanced-protection disable confirmation (settings tab switch off). */
    val confirmDisableProtectionVisible by lazy { MutableLiveData(false) }
    /**
     * Shows SEC_5 until reloadRelockMode or setRelockMode replaces it.
     */
    val relockMode by lazy { MutableLiveData(RelockMode.SEC_5) }
    val limitedApps by lazy { MutableLiveData<List<AppLimitTimeItem>>(ArrayList()) }
    val installedAppsState by lazy { MutableLiveData(false) }
    val appLockTimeMap by lazy { MutableLiveData<Map<AppCategory, List<AppItem>>>(emptyMap()) }
    private val limitTimeMap by lazy { MutableLiveData<Map<String, AppLimitTimeItem>>(emptyMap()) }
    /**
     * Starts as true and is cleared by processOnHomeOpen after its first publish, and by a
     * condition filter that leaves the APP_LOCKED/APP_NOT_LOCKED pair.
     */
    val isLoading by lazy { MutableLiveData(true) }
    val filterCondition by lazy { MutableLiveData(AppFilterCondition.DEFAULT) }
    val exitDialogVisible by lazy { MutableLiveData(false) }
    val recoveryEmailState by lazy { MutableLiveData(false) }
    val deviceAdminLoading by lazy { MutableLiveData(false) }
    val askForAccessibility by lazy { MutableLiveData(false) }
    val deviceAdminSuggestion by lazy { MutableLiveData(false) }
    val smartLockDialogVisible by lazy { MutableLiveData(false) }
    val overlayPermissionGranted by lazy { MutableLiveData(false) }
    val usageStatsPermissionGranted by lazy { MutableLiveData(false) }
    val miuiPermissionGranted by lazy { MutableLiveData(false) }
    /**
     * How many of the usage-stats, overlay and MIUI permissions checkPermissions found granted (0
     * to 3). onHomeResume uses it to choose the introduction page.
     */
    val grantedPermissionCount by lazy { MutableLiveData<Int?>(0) }
    val allPermissionsGranted by lazy { MutableLiveData(false) }
    val pendingPermissionDialog by lazy { MutableLiveData(false) }
    val limitDialogVisible by lazy { MutableLiveData(false) }
    val appLockDialogVisible by lazy { MutableLiveData(false) }
    private val lockTimeVisible by lazy { MutableLiveData(false) }
    private val accessibilityGranted by lazy { MutableLiveData(false) }
    private val smartLockEnabled by lazy { MutableLiveData(false) }
    val batteryOptimizationDialogVisible by lazy { MutableLiveData(false) }
    val showExplainNotificationDialog by lazy { MutableLiveData(false) }
    // Whether the limited-app list is narrowed by a search keyword
    val limitFilterState by lazy { MutableLiveData(false) }
    /**
     * Set by setRequestPermissionsCallback, where a later call replaces an earlier one, and
     * invoked only on onHomeResume's first fully granted pass.
     */
    private var requestPermissionsCallback: (() -> Unit)? = null
    var keyword = ""
        private set
    /**
     * The keyword of the last limit filter that actually started; updateAppLimitTime re-runs the
     * filter with it.
     */
    private var limitKeyword = ""

    // MIUI devices get an extra tab
    val requiredPermissionCount by lazy {
        // Matches the permissions checkPermissions can count: the MIUI permission is the third and
        // is counted only on MIUI.
        if (MiuiUtils.isMiui()) {
            3
        } else {
            2
        }
    }

    fun filterInstalledAppsByKeyword(context: Context, keyword: String) {
        // This flag is shared with processOnHomeOpen and filterInstalledAppByCondition. A call
        // made while any of them runs only records its keyword, which a running keyword filter
        // applies when it ends.
        this.keyword = keyword
        if (appKeywordFiltering) {
            return
        }
        appKeywordFiltering = true
        // The scope is built for each call instead of using viewModelScope, so its work is not
        // cancelled when the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // The stored keyword property is read rather than the parameter.
            filterInstalledAppsByKeyword(context, this@HomeViewModel)
        }
    }

    /**
     * Unlike the installed-app filter, a call made while a limit filter runs is ignored
     * completely, and limitKeyword keeps the earlier keyword.
     */
    fun filterLimitAppListByKeyword(keyword: String) {
        if (limitKeywordFiltering) {
            return
        }
        limitKeywordFiltering = true
        limitKeyword = keyword
        CoroutineScope(Dispatchers.IO).launch {
            filterLimitAppListByKeyword(this@HomeViewModel, keyword)
        }
    }

    /**
     * Under either PLAN_NEW_DMB plan with a permission missing, this shows the permission dialog
     * and tells the activity's listener instead of opening the add screen. In every other case the
     * add screen opens only when the context is a HomeActivity.
     */
    fun onAddAppClicked(context: Context) {
        if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_DMB ||
            AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN
        ) {
            if (allPermissionsGranted.value != true) {
                pendingPermissionDialog.value = true
                (context as? BaseActivity)?.notifyListener(true)
                return
            }
        }
        (context as? HomeActivity)?.addAppToLimitLauncher?.launch(
            Intent(
                context,
                AddAppToLimitActivity::class.java
            )
        )
    }

    fun openAdvancedSettings(context: Context) {
        context.startActivity(Intent(context, AdvancedSettingsActivity::class.java))
    }

    fun openLockThemeList(context: Context) {
        context.startActivity(Intent(context, LockThemeListActivity::class.java))
    }

    fun openChangePassword(context: Context) {
        context.startActivity(Intent(context, ChangePasswordActivity::class.java))
    }

    fun openFeedback(context: Context) {
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }

    /**
     * The extras "pkg_name" and "day_of_week" are the keys the update screen reads. If the context
     * is not a HomeActivity, nothing is launched.
     */
    fun openAppLimitTimeUpdate(context: Context, pkgName: String, dayOfWeek: Int) {
        (context as? HomeActivity)?.appLimitTimeUpdateLauncher?.let {
            val intent = Intent(context, AppLimitTimeUpdateActivity::class.java)
                .apply {
                    putExtra("pkg_name", pkgName)
                    putExtra("day_of_week", dayOfWeek)
                }
            it.launch(intent)
        }
    }

    /**
     * Only a RESULT_OK that carries the changed item does anything: the lock-time list is reloaded
     * before the item is published, so observers of lockTimeItem see the fresh list. The typed
     * getParcelableExtra overload exists from API 33, which is why the branch splits.
     */
    fun onLockTimeSettingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra(
                    "lock_time_settings_item_changed",
                    AppLockTimeItem::class.java
                )
                    ?.let {
                        reloadLockedApps()
                        lockTimeItem.value = it
                    }
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<AppLockTimeItem>("lock_time_settings_item_changed")
                    ?.let {
                        reloadLockedApps()
                        lockTimeItem.value = it
                    }
            }
        }
    }

    fun openLockTimeSettings(context: Context, pkgName: String) {
        (context as? HomeActivity)?.lockTimeSettingsLauncher?.let {
            val intent = Intent(context, LockTimeSettingsActivity::class.java)
                .apply {
                    putExtra("lock_time_settings_pkg", pkgName)
                }
            it.launch(intent)
        }
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException when nothing can open
     * the link, is swallowed.
     */
    fun openPrivacyPolicy(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://lockapp.example/policy-app-lock.html")
            })
        } catch (_: Exception) {
        }
    }

    /**
     * The context is cast without a check, so a context that is not a BaseActivity throws
     * ClassCastException. notifyListener(true) here is matched by notifyListener(false) when the
     * dialog reports a result.
     */
    fun showRateMeDialog(
        context: Context,
        screen: String,
        showFeedbackDialog: () -> Unit = {},
        closeRateMeDialog: () -> Unit = {},
    ) {
        (context as BaseActivity).apply {
            notifyListener(true)
            RateMeDialog(
                this,
                screen,
                "HomeActivity",
                backgroundColor = R.color.clr_white,
                tintColor = R.color.rate_me_dialog_text_color,
                dimAmount = 0.3f,
                onResult = { isFromExit: Boolean, rateValue: Int ->

                    notifyListener(false)

                    if (rateValue in 1..4) {
                        // A rating of 1 to 4 stars clears this flag, while 0 and 5 leave it
                        // unchanged.
                        PrefsStore.putBoolean("IS_SHOW_RATE_SETTING", false)
                    }

                    if (isFromExit || (rateValue < 5 && rateValue != 0)) {
                        // Leaving through exit, or rating 1 to 4, stores 10000001. That value
                        // fails the rateMeAt < 10000001 test below, so no new threshold is
                        // computed.
                        PrefsStore.putLong("RATE_ME_CONDITION", 10000001L)
                    }

                    val rateMeCounter = PrefsStore.getLong("RATE_ME_COUNTER")
                    val rateMeAt = PrefsStore.getLong("RATE_ME_CONDITION", RateMeDefaults.value())

                    if (rateMeAt < 10000001L && rateMeCounter >= rateMeAt) {
                        // Reached when the stored condition is below 10000001 and the counter has
                        // reached it, which leaves only 5 or 0 outside the exit path. For example,
                        // a 5 with a counter of 10 and COMM_RATE_ME_4STAR_PLUS at 20 stores 30,
                        // and a 0 adds COMM_RATE_ME_BELOW_3STAR_PLUS instead.
                        if (rateValue >= 4) {
                            PrefsStore.putLong(
                                "RATE_ME_CONDITION",
                                rateMeCounter + ConfigSource.getLong("COMM_RATE_ME_4STAR_PLUS")
                            )
                        } else {
                            PrefsStore.putLong(
                                "RATE_ME_CONDITION",
                                rateMeCounter + ConfigSource.getLong("COMM_RATE_ME_BELOW_3STAR_PLUS")
                            )
                        }
                    }
                    if (isFromExit && rateValue < 4) {
                        // From exit with a rating below 4, the feedback screen opens unless the
                        // screen is "FromBeforeExit". showFeedbackDialog runs in both of those
                        // cases.
                        if (screen != "FromBeforeExit") {
                            openFeedback(context)
                        }
                        showFeedbackDialog()
                    } else {
                        closeRateMeDialog()
                    }
                }
            ).show()
        }
    }

    /**
     * Hides the dialog and sends the false notification that pairs with showAppLockDialog.
     */
    fun hideAppLockDialog(context: Context) {
        appLockDialogVisible.value = false
        (context as? BaseActivity)?.notifyListener(false)
    }

    /**
     * Counterpart of showLimitDialog, sending the matching false notification to the listener.
     */
    fun hideLimitDialog(context: Context) {
        limitDialogVisible.value = false
        (context as? BaseActivity)?.notifyListener(false)
    }

    /**
     * screenMode is passed as "set_email_recovery_screen_mode", and the default is 0.
     */
    fun openSetRecoveryEmail(context: Context, screenMode: Int = 0) {
        val intent = Intent(context, SetRecoveryEmailActivity::class.java)
        intent.putExtra("set_email_recovery_screen_mode", screenMode)
        context.startActivity(intent)
    }

    /**
     * Each call counts one step toward the rate-me prompt. Under PLAN_DEFAULT or
     * PLAN_NEW_SKIP_EMAIL_INTRODUCTION it stops when permissions are missing, after
     * checkPermissions has still refreshed the permission LiveData.
     */
    fun checkRateMe(
        activity: HomeActivity,
        screen: String,
        callbackBeforeForceShowRateMeDialog: () -> Unit = {},
        forceShowRateMeDialog: () -> Unit = {},
        showFeedbackDialog: () -> Unit = {},
        closeRateMeDialog: () -> Unit = {},
    ) {
        if (
            (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_DEFAULT || AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION)
            &&
            !checkPermissions(activity)
        ) {
            return
        }
        // No counting happens while the battery-optimization or smart-lock dialog is showing.
        if (batteryOptimizationDialogVisible.value != true && smartLockDialogVisible.value != true) {
            // Example: counter 3 and condition 5 gives 4, which is stored and triggers
            // callbackBeforeForceShowRateMeDialog. Counter 4 gives 5, which matches, so the dialog
            // is forced. A counter that already equals the condition is not incremented, and the
            // dialog shows again.
            var currentCount = PrefsStore.getLong("RATE_ME_COUNTER")
            val conditionCount = PrefsStore.getLong("RATE_ME_CONDITION", RateMeDefaults.value())
            if (currentCount != conditionCount) {
                currentCount += 1
                PrefsStore.putLong("RATE_ME_COUNTER", currentCount)
                if (currentCount != conditionCount) {
                    callbackBeforeForceShowRateMeDialog()
                }
            }
            if (currentCount == conditionCount) {
                forceShowRateMeDialog()
                showRateMeDialog(
                    activity,
                    screen,
                    showFeedbackDialog = showFeedbackDialog,
                    closeRateMeDialog = closeRateMeDialog
                )
            }
        }
    }

    fun shareApp(context: Context) {
        // The shared text is the store listing address built from this app's package name, with
        // the app title as the subject.
        val title = context.getString(R.string.app_title)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + context.packageName
        )
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.label_share_app)))
    }

    /** Refreshes every permission state and returns whether all required permissions are granted. */
    fun checkPermissions(activity: HomeActivity): Boolean {
        // The count starts from 0 and grows by one for each granted permission. Example on a
        // non-MIUI device with usage stats granted and overlay denied: the count is 1 and
        // allPermissionsGranted is false. The MIUI permission is always false off MIUI, so it is
        // never required there.
        grantedPermissionCount.value = 0
        usageStatsPermissionGranted.value = AppLockPermissionUtils.isUsageStatsPermissionGranted(activity)
        if (usageStatsPermissionGranted.value == true) {
            grantedPermissionCount.value = grantedPermissionCount.value?.plus(1)
        }
        overlayPermissionGranted.value = AppLockPermissionUtils.isOverlayPermissionGranted(activity)
        if (overlayPermissionGranted.value == true) {
            grantedPermissionCount.value = grantedPermissionCount.value?.plus(1)
        }
        miuiPermissionGranted.value = if (MiuiUtils.isMiui()) {
            MiuiUtils.checkPermission(activity, MiuiUtils.getPermission())
        } else {
            false
        }
        if (miuiPermissionGranted.value == true) {
            grantedPermissionCount.value = grantedPermissionCount.value?.plus(1)
        }
        allPermissionsGranted.value = if (MiuiUtils.isMiui()) {
            usageStatsPermissionGranted.value == true && overlayPermissionGranted.value == true && miuiPermissionGranted.value == true
        } else {
            usageStatsPermissionGranted.value == true && overlayPermissionGranted.value == true
        }
        return allPermissionsGranted.value == true
    }

    /**
     * Returns without calling onFinish when a keyword or condition filter has set
     * appKeywordFiltering. The five loads run one after another on IO, and every result is
     * published together on the main thread.
     */
    fun processOnHomeOpen(context: Context, onFinish: () -> Unit) {
        if (appKeywordFiltering) {
            return
        }
        viewModelScope.launch {
            // The lambda wraps the package-level execLoadAppList so the load helpers can call it
            // with only the Boolean argument.
            val execLoadAppList: suspend (Boolean) -> Map<AppCategory, List<AppItem>> = {
                com.talrinia.lockit.timer.applock.presentation.screen_home.execLoadAppList(context, it)
            }
            val cachedInstalledApps = withContext(Dispatchers.IO) {
                loadCachedInstalledApps()
            }
            val installedApps = withContext(Dispatchers.IO) {
                loadInstalledApps(execLoadAppList, cachedInstalledApps)
            }
            val appLockTimeListResult = withContext(Dispatchers.IO) {
                loadAppLockTimeList()
            }
            val appLockedList = withContext(Dispatchers.IO) {
                loadAppLockedList()
            }
            val limitedAppList = withContext(Dispatchers.IO) {
                loadLimitedAppList()
            }
            // Cached data is published first so the screen fills at once. The device reload below
            // then replaces appLockTimeMap when there was a cache.
            filterCondition.value = AppFilterCondition.APP_LOCKED
            // filterCondition was set to APP_LOCKED just above by a plain assignment, which runs
            // no filter. The map published here is the one loadInstalledApps built.
            appLockTimeMap.value = installedApps
            appLockTimeList.value = appLockTimeListResult
            lockedApps.value = appLockedList
            limitedApps.value = limitedAppList
            isLoading.value = false
            appLockEnabled.value = PrefsStore.getBoolean("APPLOCK_ENABLED")
            // A null or empty cache skips the device reload, and onFinish runs right after the
            // first publish.
            if (cachedInstalledApps.isNullOrEmpty()) {
                onFinish()
                return@launch
            }
            // Refresh the cached list with the apps currently installed on the device
            val installedAppsFromDevice = withContext(Dispatchers.IO) {
                loadInstalledAppsFromDevice(execLoadAppList)
            }
            // Runs on Main because updateAppLockTimeMap is handed this ViewModel and its LiveData.
            withContext(Dispatchers.Main) {
                updateAppLockTimeMap(this@HomeViewModel, installedAppsFromDevice)
            }
            onFinish()
        }
    }

    /**
     * The item is deleted from AppLimitUtils and the limit list is filtered again with the last
     * keyword. If a limit filter is already running, that re-run is dropped.
     */
    fun updateAppLimitTime(item: AppLimitTimeItem) {
        AppLimitUtils.getInstance().deleteItem(item)
        filterLimitAppListByKeyword(limitKeyword)
    }

    /**
     * Under either PLAN_NEW_DMB plan with a permission missing, the request is stored in
     * pendingLockItem and pendingLockMode and the permission dialog shows. No lock changes.
     */
    fun setLockApp(context: Context, app: AppItem, lockMode: LockMode, showToast: Boolean = true) {
        if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_DMB ||
            AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN
        ) {
            if (allPermissionsGranted.value != true) {
                pendingPermissionDialog.value = true
                (context as? BaseActivity)?.notifyListener(true)
                pendingLockItem = app
                pendingLockMode = lockMode
                return
            }
        }
        if (isSettingLock) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            isSettingLock = true
            AppLockUtils.instance.updateAppLock(app, lockMode)
            // The locked list is read again after the change, so lockedApps matches what
            // AppLockUtils now holds before the row is told to refresh.
            val lockedAppList = loadAppLockedList()
            withContext(Dispatchers.Main) {
                setLockAppLockedList(lockedAppList)
            }
            // The open count is read after the mode change and sent with the lock or unlock event.
            val timeOpen = InstalledAppsRepository.getInstance().getOpenCount(app.pkg)
            // Each branch publishes the change on Main first and then logs its analytics event
            // from the IO thread.
            when (lockMode) {
                LockMode.LOCK -> {
                    withContext(Dispatchers.Main) {
                        setLockApp(this@HomeViewModel, app, showToast)
                    }
                    AnalyticsHelper.getInstance().logCustomEvent("app_lock_ev", Bundle().apply {
                        putString("app_lock_ev_name", app.pkg)
                        putLong("app_lock_ev_time_open", timeOpen)
                    })
                }

                LockMode.UNLOCK -> {
                    withContext(Dispatchers.Main) {
                        setLockAppUnlocked(app, showToast)
                    }
                    AnalyticsHelper.getInstance().logCustomEvent("app_unlock_ev", Bundle().apply {
                        putString("app_unlock_ev_name", app.pkg)
                        putLong("app_unlock_ev_time_open", timeOpen)
                    })
                }
            }
            // Cleared only after the analytics event, so the guard covers the whole change.
            isSettingLock = false
        }
    }

    /**
     * checkPermissions runs first on every resume, and AppLockUtils' lock is switched off while
     * the home screen is showing.
     */
    fun onHomeResume(activity: HomeActivity) {
        val permissionGranted = checkPermissions(activity)
        activity.setCheckToShowLock(true)
        AppLockUtils.instance.setLockEnabled(false)

        if (!permissionGranted) {
            when (AppLockPermissionUtils.askPermissionPlan) {
                AskPermissionPlan.PLAN_DEFAULT -> {
                    // The page offset follows the granted count. For example, with one permission
                    // granted, PLAN_DEFAULT opens page 4 and PLAN_NEW_SKIP_EMAIL_INTRODUCTION
                    // opens page 3. PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN and any other plan do
                    // nothing here.
                    activity.introductionResultLauncher.launch(
                        Intent(
                            activity,
                            IntroductionActivity::class.java
                        ).apply {
                            putExtra(
                                "introduction_page",
                                (grantedPermissionCount.value ?: 0) + 3
                            )
                        }
                    )
                }
                AskPermissionPlan.PLAN_NEW_DMB -> {
                    pendingPermissionDialog.value = true
                }
                AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> {
                    activity.introductionResultLauncher.launch(
                        Intent(
                            activity,
                            IntroductionActivity::class.java
                        ).apply {
                            putExtra(
                                "introduction_page",
                                (grantedPermissionCount.value ?: 0) + 2
                            )
                        }
                    )
                }
                else -> Unit
            }
        } else if (!homeOpened) {
            // Set before the one-time work so that a later resume skips it.
            homeOpened = true
            if (!AppLockPermissionUtils.isBatteryOptimizationIgnored(activity)) {
                batteryOptimizationDialogVisible.value = true
            }
            deviceAdminActive.value = AppLockPermissionUtils.isDeviceAdminActive(activity)
            AnalyticsTracker.getInstance().reportOverlayPermission()
            AnalyticsTracker.getInstance().reportNotificationPermission()
            AnalyticsTracker.getInstance().reportUsageStatsPermission()
            AnalyticsTracker.getInstance().reportXiaomiBackgroundPermission()
            requestPermissionsCallback?.invoke()
        }
    }

    /**
     * The mode is stored through AppLockUtils first, and then the LiveData mirrors it.
     */
    fun setRelockMode(context: Context, mode: RelockMode) {
        AppLockUtils.instance.setRelockMode(mode)
        relockMode.value = mode
    }

    /**
     * Runs only when the remote config allows it and every permission is granted. Each call counts
     * one turn, and the suggestion appears when the running turn count reaches the threshold for
     * the current step.
     */
    fun checkShouldAskDeviceAdmin(activity: HomeActivity) {
        val isConfigAllow = ConfigSource.getBoolean("SHOULD_SHOW_DEVICE_ADMIN_SUGGESTION")
        DebugLog.logDebug("checkShouldAskDeviceAdmin - $isConfigAllow")
        if (!isConfigAllow) return

        if (checkPermissions(activity).not()) return

        // With device admin active, the counters reset to turn 0 and step 2, so a later inactive
        // period starts a fresh schedule.
        if (AppLockPermissionUtils.isDeviceAdminActive(activity)) {
            PrefsStore.putInt("CURRENT_TURN_ASKING_DEVICE_ADMIN_PERMISSION", 0)
            PrefsStore.putInt("NEXT_TURN_TO_ASK_DEVICE_ADMIN_PERMISSION", 2)
            return
        }

        val currentTurnAskingDeviceAdminPermission = PrefsStore.getInt("CURRENT_TURN_ASKING_DEVICE_ADMIN_PERMISSION")
        var nextTurnToAskDeviceAdminPermission = PrefsStore.getInt("NEXT_TURN_TO_ASK_DEVICE_ADMIN_PERMISSION")

        // Turns between suggestions grow: 1, 2, 4, 7, ... (triangular numbers + 1)
        val turnThreshold = (nextTurnToAskDeviceAdminPermission - 1) * nextTurnToAskDeviceAdminPermission / 2 + 1
        // Example from a reset: step 2 gives threshold 2, so turn 1 shows nothing, turn 2 shows
        // the suggestion and step 3 is stored. Step 3's threshold of 4 is reached on turn 4, and
        // then step 4's threshold of 7 applies. The turn counter is never reset while admin stays
        // inactive.
        val newTurn = currentTurnAskingDeviceAdminPermission + 1
        PrefsStore.putInt("CURRENT_TURN_ASKING_DEVICE_ADMIN_PERMISSION", newTurn)
        if (newTurn >= turnThreshold) {
            deviceAdminSuggestion.value = true
            nextTurnToAskDeviceAdminPermission++
            PrefsStore.putInt("NEXT_TURN_TO_ASK_DEVICE_ADMIN_PERMISSION", nextTurnToAskDeviceAdminPermission)
        }
    }

    /**
     * The listener is told only when the visibility actually changes, so repeated calls do not
     * send the notification twice.
     */
    fun setExitDialogVisible(context: Context, show: Boolean) {
        if (exitDialogVisible.value != show) {
            exitDialogVisible.value = show
            (context as? BaseActivity)?.notifyListener(show)
        }
    }

    fun clearLockTimeItem() {
        lockTimeItem.value = null
    }

    /** Marks that smart lock was executed so the smart lock dialog is hidden. */
    fun markSmartLockExecuted(context: Context) {
        // Once this flag is stored, executeSmartLock returns at once on later calls.
        PrefsStore.putBoolean("SMART_LOCK_EXECUTED", true)
        smartLockDialogVisible.value = false
    }

    fun clearJustLockedApp() {
        justLockedApp.value = null
    }

    fun clearJustUnlockedApp() {
        justUnlockedApp.value = null
    }

    fun showAppLockDialog(context: Context) {
        appLockDialogVisible.value = true
        (context as? BaseActivity)?.notifyListener(true)
    }

    /**
     * Does nothing once markSmartLockExecuted has stored SMART_LOCK_EXECUTED. Otherwise the scan
     * runs on IO and reports back through this ViewModel.
     */
    fun executeSmartLock(context: Context) {
        if (PrefsStore.getBoolean("SMART_LOCK_EXECUTED")) return
        CoroutineScope(Dispatchers.IO).launch {
            executeSmartLockScan(context, this@HomeViewModel)
        }
    }

    fun showLimitDialog(context: Context) {
        limitDialogVisible.value = true
        (context as? BaseActivity)?.notifyListener(true)
    }

    fun finishHomeActivity(context: Context) {
        (context as? HomeActivity)?.finish()
    }

    fun reloadLimitedApps() {
        // Loads synchronously on the calling thread and sets .value, so it must be called from the
        // main thread.
        limitedApps.value = AppLimitUtils.getInstance().loadItems()
    }

    fun setAlertNewAppInstall(value: Boolean) {
        PrefsStore.putBoolean("ALERT_NEW_APP_INSTALL_ENABLED", value)
        alertNewAppInstallEnabled.value = value
    }

    fun reloadAlertNewAppInstall() {
        alertNewAppInstallEnabled.value =
            PrefsStore.getBoolean("ALERT_NEW_APP_INSTALL_ENABLED")
    }

    fun setAppLockEnabled(context: Context, value: Boolean) {
        AppLockUtils.instance.switchAppLockState(context, value)
        // The LiveData reads APPLOCK_ENABLED back from PrefsStore instead of using the argument,
        // so it reflects whatever switchAppLockState stored.
        appLockEnabled.value = PrefsStore.getBoolean("APPLOCK_ENABLED")
    }

    fun refreshBiometricState() {
        // Without support or ready hardware, biometricEnabled is left as it is. When biometrics
        // are supported but not available, the stored preference is also switched off.
        if (BiometricHelper.instance.isSupported() && BiometricHelper.instance.isHardwareReady()) {
            val biometricAvailable = BiometricHelper.instance.isAvailable()
            val biometricEnabledOn = PrefsStore.getBoolean("BIOMETRIC_ENABLED")
            if (!biometricAvailable) {
                biometricEnabled.value = false
                PrefsStore.putBoolean("BIOMETRIC_ENABLED", false)
                return
            }
            biometricEnabled.value = biometricEnabledOn
        }
    }

    fun setBiometricEnabled(needEnableOrDisable: Boolean): Boolean {
        // When biometrics are unavailable, a toast is shown and false is returned, and both the
        // preference and the LiveData stay unchanged.
        if (!BiometricHelper.instance.isAvailable()) {
            ToastUtils.showResToast(R.string.biometric_havent_set)
            return false
        }
        PrefsStore.putBoolean("BIOMETRIC_ENABLED", needEnableOrDisable)
        biometricEnabled.value = needEnableOrDisable
        return true
    }

    fun reloadLockedApps() {
        appLockTimeList.value = AppLockUtils.instance.getLockTimeItems()
    }

    fun reloadRelockMode() {
        relockMode.value = LockSettings.INSTANCE.getRelockMode()
    }

    fun noOp() {
    }

    fun filterInstalledAppByCondition(
        context: Context,
        condition: AppFilterCondition,
        triggerReload: Boolean = false
    ) {
        // && binds tighter than ||, so the call returns for the same condition without a reload,
        // or whenever any keyword or condition filter holds the flag.
        if (filterCondition.value == condition && triggerReload.not() || appKeywordFiltering) {
            return
        }
        // Example: moving from APP_LOCKED to APP_NOT_LOCKED makes this true, so isLoading is left
        // alone after filtering. Any move involving another condition clears isLoading once the
        // filter returns.
        val isConditionInList = (filterCondition.value == AppFilterCondition.APP_LOCKED || filterCondition.value == AppFilterCondition.APP_NOT_LOCKED)
                && (condition == AppFilterCondition.APP_LOCKED || condition == AppFilterCondition.APP_NOT_LOCKED)
        appKeywordFiltering = true
        // Published before the background work, so observers see the new condition while the
        // filter runs.
        filterCondition.value = condition
        CoroutineScope(Dispatchers.IO).launch {
            // triggerReload also asks for the category-by-category refresh.
            filterInstalledAppByCondition(context, condition, this@HomeViewModel, triggerReload)
            withContext(Dispatchers.Main) {
                if (!isConditionInList) {
                    isLoading.value = false
                }
            }
        }
    }

    fun setRequestPermissionsCallback(activity: HomeActivity, callback: () -> Unit) {
        requestPermissionsCallback = callback
    }

    /** Asks for the notification permission (API 33 and up) through the explain dialog. */
    fun requestPermissions(activity: HomeActivity) {
        // Below API 33, or when the notification permission is already granted, nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtils.instance.hasNotificationPermission(activity)) {
            showExplainNotificationDialog.value = true
        }
    }

    fun requestOverlayPermission(context: Context) {
        AppLockPermissionUtils.openOverlayPermissionSettings(context)
    }

    fun requestUsageStatsPermission(context: Context) {
        AppLockPermissionUtils.openUsageStatsPermissionSettings(context)
    }

    /** Shows an interstitial before leaving; the matching callback runs when it is done. */
    fun showAdBeforeExit(
        activity: HomeActivity,
        screen: String,
        onAdDismissed: () -> Unit,
        onAdFailed: () -> Unit,
        onAdNotAvailable: () -> Unit
    ) {
        DebugLog.logDebug("showAdBeforeExit - $screen")
        try {
            // A false result from the helper means no ad was shown, so onAdNotAvailable runs.
            // onAdDismissed is handed to the helper, and a thrown exception runs onAdFailed.
            if (!AdHelper.showInterstitialIfEligible(activity, false, onAdDismissed)) {
                onAdNotAvailable()
            }
        } catch (e: Exception) {
            onAdFailed()
        }
    }

    /** Shows (true) or hides (false) the exit confirmation. */
    fun exitApp(context: Context, askToExit: Boolean) {
        setExitDialogVisible(context, askToExit)
    }

    /** The exit confirmation was accepted: the home screen closes. */
    fun handleExitDialogAction(context: Context) {
        // The dialog is hidden first, so the listener receives false before the activity finishes.
        setExitDialogVisible(context, false)
        finishHomeActivity(context)
    }
}
