/*
 * Hosts the Compose home screen and connects its activity-result callbacks, lifecycle hooks and
 * startup work to a lazily created HomeViewModel. onCreate runs the startup checks, and
 * AppLockPermissionUtils.askPermissionPlan decides which permission and recovery-email steps
 * apply. onStart makes sure an FCM token is stored, fetching one from Firebase when none is saved.
 * onResume preloads ads and starts AppOpenDetectService at most once per AD_RELOAD_TIME. The
 * result launchers are registered as fields so they exist before the activity starts, as
 * registerForActivityResult requires.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.services.FcmTokenManager
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.ThemeAssetManager
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.LogFacade
import app.settings.AdHelper
import app.settings.BannerAdManager
import app.settings.InterstitialAdManager
import app.settings.NativeAdManager
import prefs.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity() {
    /**
     * Created on first use through ViewModelProvider, so the launcher callbacks and the lifecycle
     * methods share one instance.
     */
    val viewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }
    /**
     * Time in milliseconds of the last resume that reloaded ads. Starting at zero lets the first
     * resume reload.
     */
    private var lastResumeTime = 0L

    @Composable override fun MainContentCompose() { HomeCompose() }

    // ==================== Result Launchers ====================

    val appLimitTimeUpdateLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Both the limit-time launcher and the add-app launcher refresh the limited apps only
            // on RESULT_OK. A cancelled result leaves the list as it is.
            viewModel.reloadLimitedApps()
        }
    }

    val addAppToLimitLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reloadLimitedApps()
        }
    }


    /**
     * Runs for every result, cancel included: it calls setCheckToShowLock(true), clears the
     * pending permission flow and ends device-admin loading. Only RESULT_OK marks device admin as
     * active.
     */
    val permissionSettingsLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        setCheckToShowLock(true)
        AppLockPermissionUtils.setPermissionFlowPending(false)
        viewModel.deviceAdminLoading.value = false

        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.deviceAdminActive.value = true
        }
    }

    /**
     * setCheckToShowLock(true) is called whatever the result code is.
     */
    val introductionResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        setCheckToShowLock(true)

        if (result.resultCode == Activity.RESULT_OK) {
            if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) {
                PrefsStore.getLong("SELF_OPEN_APP_COUNT")
            }
        }
    }

    /**
     * The whole ActivityResult is passed on, and the view model decides how to handle it.
     */
    val lockTimeSettingsLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            viewModel.onLockTimeSettingsResult(result)
        }

    // ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Under the default and skip-email plans, the boolean returned by checkPermissions is
        // passed to setCheckToShowLock.
        if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_DEFAULT
            || AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION
        ) {
            setCheckToShowLock(
                viewModel.checkPermissions(this))
        }

        // A bare CoroutineScope on the IO dispatcher is not tied to the activity, so the theme
        // reload is not cancelled when the activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            ThemeAssetManager.getInstance().reloadTheme()
        }

        // The callback given to the view model requests permissions only under the default or
        // skip-email plan. Under any other plan it does nothing.
        val requestPermissionsFunc: () -> Unit = {
            if (
                AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_DEFAULT
                || AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION
            ) {
                viewModel.requestPermissions(this)
            }
        }

        viewModel.setRequestPermissionsCallback(this, requestPermissionsFunc)
        viewModel.executeSmartLock(this)
        viewModel.processOnHomeOpen(this) {}
        viewModel.reloadAlertNewAppInstall()
        viewModel.refreshBiometricState()
        viewModel.reloadRelockMode()
        viewModel.checkRateMe(this, "FromOnOpenApp")
        viewModel.checkShouldAskDeviceAdmin(this)

        // PLAN_DEFAULT adds nothing here. The other handled plans may open the recovery email
        // screen.
        when (AppLockPermissionUtils.askPermissionPlan) {
            AskPermissionPlan.PLAN_NEW_DMB,
            AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> {
                // The observer uses this activity as lifecycle owner. Each time the value is true,
                // it logs the completion event, clears the pending permission dialog and requests
                // permissions. It also replays a lock that was waiting, but only when both the
                // pending item and the pending mode are set.
                viewModel.allPermissionsGranted.observe(this@HomeActivity) { isPermissionsGranted ->
                    if (isPermissionsGranted) {
                        AnalyticsHelper.getInstance().logCustomEvent("tutorial_page_required_perms_completed", null)
                        notifyListener(false)
                        viewModel.pendingPermissionDialog.value = false
                        viewModel.requestPermissions(this)

                        if (viewModel.pendingLockItem != null && viewModel.pendingLockMode != null) {
                            viewModel.setLockApp(
                                this,
                                viewModel.pendingLockItem!!,
                                viewModel.pendingLockMode!!,
                                false
                            )
                        }
                    }
                }

                // e.g. a SELF_OPEN_APP_COUNT of 3 with an empty RECOVERY_EMAIL opens the screen
                // with argument 1. A count of 2 or 4, or any stored email, does not.
                if (PrefsStore.getLong(
                        "SELF_OPEN_APP_COUNT"
                    ) == 3L && PrefsStore.getString(
                        "RECOVERY_EMAIL"
                    ).isEmpty()
                ) {
                    viewModel.openSetRecoveryEmail(this, 1)
                }
            }

            AskPermissionPlan.PLAN_DEFAULT -> {}
            AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> {
                // Permissions are checked once here instead of being observed. The email screen is
                // considered only if they are already granted when onCreate runs.
                val isPermissionsGranted = viewModel.checkPermissions(this)

                if (isPermissionsGranted) {
                    if (PrefsStore.getLong(
                            "SELF_OPEN_APP_COUNT"
                        ) == 3L && PrefsStore.getString(
                            "RECOVERY_EMAIL"
                        ).isEmpty()
                    ) {
                        viewModel.openSetRecoveryEmail(this, 1)
                    }
                }
            }
        }

        AnalyticsHelper.getInstance().logOpenAppTime()
        AnalyticsHelper.getInstance().logUserOpenDay()
        AnalyticsHelper.getInstance().logScreenView("HomeActivity")
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first.
        viewModel.onHomeResume(this)
        viewModel.noOp()

        val fcmManager = FcmTokenManager.instance
        // The saved token is loaded into the manager first, with an empty default, so the check
        // below tests what was stored.
        fcmManager.setFcmToken(PrefsStore.getString("FCM_TOKEN", ""))
        DebugLog.logCaller("FCM_TOKEN: ${fcmManager.getFcmToken()}")

        val token = fcmManager.getFcmToken()
        if (token.isNullOrEmpty()) {
            // With no token, one is fetched asynchronously. On success it is saved and uploaded
            // only while APPLOCK_ENABLED is true. A failure is only logged, so nothing is saved
            // and the next onStart tries again.
            Firebase.messaging.token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    DebugLog.logCaller("Fetching FCM registration token failed ${task.exception}")
                    return@addOnCompleteListener
                }

                val fetched = task.result
                LogFacade.log("FCM_TOKEN: $fetched")
                PrefsStore.putString("FCM_TOKEN", fetched)
                if (PrefsStore.getBoolean("APPLOCK_ENABLED")) {
                    FcmTokenManager.instance.uploadOngoingToken()
                }
            }
        } else {
            // When a token is already known, the manager refreshes the ongoing registration
            // instead of fetching a new token.
            fcmManager.refreshOngoingRegistration()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips the release when no normal banner exists.
        BannerAdManager.getNormBanner()?.releaseAd()
    }

    override fun onResume() {
        super.onResume()

        // Reload ads at most once per AD_RELOAD_TIME.
        val now = System.currentTimeMillis()
        // e.g. with the last reload at 1,000,000 ms, a resume at 1,500,000 is skipped because the
        // gap is 500,000. A resume at 1,950,000 reloads, because 950,000 is greater than 900,000.
        if (now - lastResumeTime > AD_RELOAD_TIME) {
            lastResumeTime = now
            NativeAdManager.preloadNativeB()
            NativeAdManager.preloadNativeA()
            InterstitialAdManager.loadInterstitialC()
            InterstitialAdManager.loadInterstitialD()
            InterstitialAdManager.loadInterstitialE()
            AdHelper.preloadInterstitial()

            // The service start shares the same throttle as the ad loads.
            AppOpenDetectService.start(this, "on HomeActivity resume")
        }
    }

    companion object {
        /**
         * 900000 ms, or fifteen minutes, compared against differences of System.currentTimeMillis.
         */
        private const val AD_RELOAD_TIME = 900000L
    }
}
