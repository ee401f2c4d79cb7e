/*
 * Gathers the checks and settings-screen launches for the permissions the app lock relies on:
 * usage access, drawing over other apps, ignoring battery optimizations, device admin and the
 * permission named by MiuiUtils. The open methods follow one sequence on a new coroutine. They set
 * permissionFlowPending, register a pending action with AppPermissionWatcherServices, start the
 * watcher keyed by a settings action string, wait 250 ms and then open the settings screen. When
 * the IS_SHOW_GUIDE_OVERLAY_ON_SETTINGS flag is on and the device is not API 26, a second
 * coroutine waits 868 ms and shows SettingGuideActivity. The pending action's destination comes
 * from askPermissionPlan, a code read once from ConfigSource and then kept in PrefsStore.
 */
package com.talrinia.lockit.timer.applock.utils

import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.resource.DrawableResources
import app.resource.StringResource
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.presentation.dialogs.SettingGuideActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.receivers.AppDeviceAdminEventReceiver
import com.talrinia.lockit.timer.applock.services.AppPermissionWatcherServices
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ConfigSource
import prefs.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate")
object AppLockPermissionUtils {

    /**
     * Each of the four open methods sets this to true when it starts. In this object it is cleared
     * only through setPermissionFlowPending or by the failure path of the background-permission
     * opener.
     */
    private var permissionFlowPending = false

    /**
     * Up to API 29 (Q) the intent carries only the action. Above that it also carries a package
     * Uri, so on API 30 the data is "package:" followed by this app's package name.
     */
    fun createUsageAccessIntent(context: Context): Intent {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        } else {
            Intent(
                Settings.ACTION_USAGE_ACCESS_SETTINGS,
                "package:${context.packageName}".toUri()
            )
        }
    }

    /**
     * Checks every permission against PackageManager.PERMISSION_GRANTED. Because all() is true on
     * an empty collection, an empty array returns true.
     */
    fun hasPermissions(context: Context, permissions: Array<out String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun createDeviceAdminIntent(context: Context): Intent {
        // Passes a timestamp 15,000 ms ahead. A call at t = 1,000,000 ms passes 1,015,000.
        PackageAppLockUtils.setSettingsBypassUntil(System.currentTimeMillis() + 15_000)
        return Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
            // The component must be the same AppDeviceAdminEventReceiver used by removeDeviceAdmin
            // and isDeviceAdminActive, or the three will refer to different admins.
            putExtra(
                DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                ComponentName(context, AppDeviceAdminEventReceiver::class.java)
            )
            putExtra(
                DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                context.getString(StringResource.device_admin_desc)
            )
        }
    }

    /**
     * Removes the admin registered for AppDeviceAdminEventReceiver, the same component that
     * isDeviceAdminActive checks.
     */
    fun removeDeviceAdmin(context: Context) {
        (context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .removeActiveAdmin(
                ComponentName(context, AppDeviceAdminEventReceiver::class.java)
            )
    }

    /**
     * Opens usage-access settings. The pending action is registered before the watcher starts, so
     * it is already in place when the watcher begins.
     */
    fun openUsageStatsPermissionSettings(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            permissionFlowPending = true
            // Set pending action to run when permission is granted
            AppPermissionWatcherServices.setPendingAction {
                // When permission is granted, navigate to appropriate activity based on plan
                val targetIntent = when (askPermissionPlan) {
                    // The when has no else branch, so these four cases cover every
                    // AskPermissionPlan value. Two plans lead to IntroductionActivity and two lead
                    // to HomeActivity.
                    AskPermissionPlan.PLAN_DEFAULT,
                    AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> IntroductionActivity::class.java

                    AskPermissionPlan.PLAN_NEW_DMB,
                    AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> HomeActivity::class.java
                }.let {
                    Intent(context, it)
                }

                context.startActivity(targetIntent)
            }

            // A failure to start the watcher is only printed, and the settings screen still opens.
            // In that case nothing may run the pending action.
            try {
                AppPermissionWatcherServices.startWatching(
                    context,
                    Settings.ACTION_USAGE_ACCESS_SETTINGS
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Leaves a 250 ms gap between starting the watcher and launching settings.
            delay(250)
            // If the screen built by createUsageAccessIntent cannot be started, the plain action
            // without a package Uri is tried next.
            try {
                context.startActivity(createUsageAccessIntent(context))
            } catch (e: Exception) {
                e.printStackTrace()

                @Suppress("DEPRECATION")
                context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            // The scope is created just for this call, so cancelling it once the launch is done
            // ends its job.
            cancel()
        }

        // Runs alongside the launch coroutine, not after it. On API 26 no guide is shown whatever
        // the flag says.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O &&
            ConfigSource.getBoolean("IS_SHOW_GUIDE_OVERLAY_ON_SETTINGS")
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // 868 ms is longer than the 250 ms launch delay, so the guide is requested after
                // the settings screen.
                delay(868)
                // If the user has already granted access by now, the guide is skipped.
                if (isUsageStatsPermissionGranted(context)) {
                    return@launch
                }

                // Refreshes the 15,000 ms deadline so it is counted from when the guide appears.
                PackageAppLockUtils.setSettingsBypassUntil(System.currentTimeMillis() + 15_000)
                Intent(context, SettingGuideActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    // Passes resource ids under string keys, so these key names must match what
                    // SettingGuideActivity reads.
                    putExtra("extra_title_res_id", StringResource.setting_guide_usage_stats_title)
                    putExtra("extra_desc_res_id", StringResource.setting_guide_usage_stats_desc)
                    putExtra("extra_img_res_id", DrawableResources.img_ask_permission_banner_full_3)
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }

    fun isUsageStatsPermissionGranted(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val service = applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // From API 29 unsafeCheckOpNoThrow is used. Older versions fall back to the deprecated
        // checkOpNoThrow with the same arguments.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        } else {
            @Suppress("DEPRECATION")
            service.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        }
        // Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
        // return false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Follows the usage-access flow with two differences: there is no fallback intent, and the
     * settings screen is started on the IO dispatcher.
     */
    fun openOverlayPermissionSettings(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            permissionFlowPending = true
            // Set pending action to run when permission is granted
            AppPermissionWatcherServices.setPendingAction {
                // When permission is granted, navigate to appropriate activity based on plan
                val targetIntent = when (askPermissionPlan) {
                    AskPermissionPlan.PLAN_DEFAULT,
                    AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> IntroductionActivity::class.java

                    AskPermissionPlan.PLAN_NEW_DMB,
                    AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> HomeActivity::class.java
                }.let {
                    Intent(context, it)
                }

                context.startActivity(targetIntent)
            }

            try {
                AppPermissionWatcherServices.startWatching(
                    context,
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            delay(250)
            // Up to API 28 (P) the action goes without data. Later versions add
            // "package:<packageName>" so the screen opens for this app.
            withContext(Dispatchers.IO) {
                context.startActivity(
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    } else {
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            "package:${context.packageName}".toUri()
                        )
                    }
                )
            }
            cancel()
        }

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O &&
            ConfigSource.getBoolean("IS_SHOW_GUIDE_OVERLAY_ON_SETTINGS")
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(868)
                // The guide is skipped if overlay permission is already granted after the 868 ms
                // wait.
                if (isOverlayPermissionGranted(context)) {
                    return@launch
                }

                PackageAppLockUtils.setSettingsBypassUntil(System.currentTimeMillis() + 15_000)
                Intent(context, SettingGuideActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    putExtra("extra_title_res_id", StringResource.setting_guide_overlay_title)
                    putExtra("extra_desc_res_id", StringResource.setting_guide_overlay_desc)
                    putExtra(
                        "extra_img_res_id",
                        DrawableResources.img_ask_permission_banner_full_4
                    )
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }

    fun isOverlayPermissionGranted(context: Context): Boolean {
        // Asks the system directly on each call, so the result reflects any change the user made
        // in settings.
        return Settings.canDrawOverlays(context)
    }

    /**
     * Unlike the other openers, the pending action always goes to HomeActivity, whatever the plan.
     * No guide overlay is shown either.
     */
    fun openBatteryOptimizationsPermissionSettings(
        context: Context,
        onPermissionGranted: (() -> Unit)?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            permissionFlowPending = true
            // Set pending action to return to HomeActivity when permission is granted
            AppPermissionWatcherServices.setPendingAction {
                // A null callback is skipped. The callback runs before HomeActivity is started.
                onPermissionGranted?.invoke()

                context.startActivity(Intent(context, HomeActivity::class.java))
            }

            try {
                AppPermissionWatcherServices.startWatching(
                    context,
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            delay(250)
            withContext(Dispatchers.IO) {
                // The deadline is set right before this launch, and createDeviceAdminIntent sets
                // it the same way.
                PackageAppLockUtils.setSettingsBypassUntil(System.currentTimeMillis() + 15_000)
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ).apply {
                    // This request action is given this app's package as "package:<packageName>"
                    // data.
                    data = "package:${context.packageName}".toUri()
                }.also {
                    context.startActivity(it)
                }
            }
            cancel()
        }
    }

    fun isBatteryOptimizationIgnored(context: Context? = null): Boolean {
        // With no argument, the context held by AppContextHolder is used, so callers without a
        // Context can still check.
        val appContext = context ?: AppContextHolder.context
        val packageName = appContext.packageName
        val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(packageName)
    }

    fun isDeviceAdminActive(context: Context): Boolean {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return dpm.isAdminActive(
            ComponentName(context, AppDeviceAdminEventReceiver::class.java)
        )
    }

    val askPermissionPlan: AskPermissionPlan get() {
        // Codes 0 to 3 each map to one plan. Any other code, such as -1 or 7, falls back to
        // PLAN_DEFAULT.
        return when (getAskPermissionPlanCode()) {
            0 -> AskPermissionPlan.PLAN_DEFAULT
            1 -> AskPermissionPlan.PLAN_NEW_DMB
            2 -> AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION
            3 -> AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN
            else -> AskPermissionPlan.PLAN_DEFAULT
        }
    }

    @Suppress("ConstPropertyName")
    private const val ConstAskNecessaryPermissionPlan = "ASK_NECESSARY_PERMISSION_PLAN"

    // Cached plan code; fetched from the config source on first use
    fun getAskPermissionPlanCode(): Int {
        // -1 means nothing is stored. For example, on the first call the store gives -1,
        // ConfigSource returns 2, 2 is saved and returned, and later calls read 2 straight from
        // PrefsStore.
        val value = PrefsStore.getInt(ConstAskNecessaryPermissionPlan, -1)
        if (value == -1) {
            // If the config itself returns -1, that value is stored too. The next call then sees
            // -1 and fetches from ConfigSource again.
            val newValue = ConfigSource.getInt(ConstAskNecessaryPermissionPlan)
            PrefsStore.putInt(ConstAskNecessaryPermissionPlan, newValue)
            return newValue
        }
        return value
    }

    /** Permission pages of the introduction: overlay and usage access, plus background start on MIUI. */
    val permissionPageCount: Int get() = if (MiuiUtils.isMiui()) 3 else 2

    val backgroundPermissionMode: Int get() {
        // Returns 3 when MiuiUtils.isNewVersion() is true, otherwise 2.
        return if (MiuiUtils.isNewVersion()) {
            3
        } else {
            2
        }
    }

    fun openXiaomiStartActivityFromBackgroundPermissionSettings(context: Context) {
        // Here the watcher starts before the pending action is registered, and both steps sit
        // inside the try. A failure in any step, including building or launching the MiuiUtils
        // intent, goes to the catch.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                permissionFlowPending = true
                // The watcher key is the string form of MiuiUtils.getPermission(), not a Settings
                // action.
                AppPermissionWatcherServices.startWatching(
                    context,
                    MiuiUtils.getPermission().toString()
                )
                // Set pending action to run when permission is granted
                AppPermissionWatcherServices.setPendingAction {
                    // When permission is granted, navigate to appropriate activity based on plan
                    val targetIntent = when (askPermissionPlan) {
                        AskPermissionPlan.PLAN_DEFAULT,
                        AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> IntroductionActivity::class.java

                        AskPermissionPlan.PLAN_NEW_DMB,
                        AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> HomeActivity::class.java
                    }.let {
                        Intent(context, it)
                    }

                    context.startActivity(targetIntent)
                }

                delay(250)
                withContext(Dispatchers.IO) {
                    val intent = MiuiUtils.createPermissionSettingsIntent(context)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                // On failure the pending flag is cleared, this app's details page in settings is
                // opened and the exception is sent to Crashlytics.
                permissionFlowPending = false
                e.printStackTrace()
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            cancel()
        }


        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O &&
            ConfigSource.getBoolean("IS_SHOW_GUIDE_OVERLAY_ON_SETTINGS")
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // This guide does not check whether the permission is granted. With the flag on,
                // it appears after 868 ms every time.
                delay(868)
                PackageAppLockUtils.setSettingsBypassUntil(System.currentTimeMillis() + 15_000)
                Intent(context, SettingGuideActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    putExtra(
                        "extra_title_res_id",
                        StringResource.setting_guide_open_new_window_in_background_title
                    )
                    putExtra(
                        "extra_desc_res_id",
                        StringResource.setting_guide_open_new_window_in_background_desc
                    )
                    putExtra(
                        "extra_img_res_id",
                        DrawableResources.img_ask_permission_banner_full_5
                    )
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }

    /**
     * Check if permission flow is pending (the user was sent to a settings screen)
     */
    fun isPermissionFlowPending(): Boolean {
        return permissionFlowPending
    }

    /**
     * Set permission flow state
     */
    fun setPermissionFlowPending(pending: Boolean) {
        permissionFlowPending = pending
    }
}
