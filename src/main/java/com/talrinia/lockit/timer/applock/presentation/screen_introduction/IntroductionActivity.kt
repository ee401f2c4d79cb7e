/*
 * Runs the introduction and permission onboarding screen. onCreate reads the requested page and,
 * for two permission plans, sends the view model's all-checks-passed state to onPermissionChecked;
 * it also loads the recovery email and the default password type. Passed checks, a granted runtime
 * permission or a dialog result can each lead to proceedToNext. That method starts the app-open
 * detection service and then either finishes or shows an interstitial before opening HomeActivity
 * in a fresh task. onStart reloads the interstitial and refreshes permission status once the step
 * index reaches the permission step.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import app.settings.AdHelper
import app.settings.InterstitialAdManager
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.dialogs.RequestAccessDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.services.AppPermissionWatcherServices
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.blankj.utilcode.util.BarUtils
import app.AppContextHolder
import java.lang.ref.WeakReference

class IntroductionActivity : BaseActivity() {
    companion object

    /**
     * Stays null until onCreate and is -1 when the intent has no "introduction_page" extra; pages
     * 2 and 3 make proceedToNext finish instead of going home.
     */
    private var introductionPage: Int? = null
    val viewModel: IntroductionViewModel by lazy { ViewModelProvider(this).get(IntroductionViewModel::class.java) }

    private fun onPermissionChecked(value: Boolean) {
        if (value) {
            // A passed check does nothing while no password type is set.
            if (LockSettings.INSTANCE.getPasswordType() == null) {
                return
            }
            // While battery optimisation still applies, the flow stays active and the battery dialog
            // is shown instead of continuing.
            if (!AppLockPermissionUtils.isBatteryOptimizationIgnored(this)) {
                setPermissionFlowActive(true)
                viewModel.getBatteryDialogState().value = true
            } else {
                AnalyticsHelper.getInstance().logClickButtonEvent("tutorial_page_required_perms_completed")
                setResult(Activity.RESULT_OK)
                proceedToNext()
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is inspected, so an empty result array is ignored, and only
        // request code 10201 is handled.
        grantResults.firstOrNull()?.let { result ->
            when (requestCode) {
                10201 ->
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        setPermissionFlowActive(false)
                        AnalyticsHelper.getInstance().logClickButtonEvent("tutorial_page_required_perms_completed")
                        setResult(Activity.RESULT_OK)
                        proceedToNext()
                    } else {
                        // The dialog's outcome is routed to onPermissionResult.
                        RequestAccessDialog(this, 7, 10201) { result ->
                            onPermissionResult(result)
                        }
                    }
            }
        }
    }

    /** Shown by the compose screen as the permission flow state (its Done button, loading pages). */
    fun setPermissionFlowActive(active: Boolean) {
        viewModel.getPermissionFlowActiveState().value = active
    }

    private fun onPermissionResult(result: Boolean) {
        // The flow flag is cleared for every dialog outcome, before the result is checked.
        setPermissionFlowActive(false)
        if (!result) {
            AnalyticsHelper.getInstance().logClickButtonEvent("tutorial_page_required_perms_completed")
            setResult(Activity.RESULT_OK)
            proceedToNext()
        }
    }

    @Composable
    override fun MainContentCompose() {
        // A missing page extra (-1) is passed on as null, and a null page stays null.
        IntroductionCompose(introductionPage.takeIf { it != -1 })
    }

    fun proceedToNext() {
        AppOpenDetectService.start(AppContextHolder.context, "startFrom: IntroductionActivity")
        // Example: a page of 2 or 3 just closes this activity; any other value, including null,
        // goes on to the ad and HomeActivity.
        if (introductionPage != 2 && introductionPage != 3) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                BarUtils.setStatusBarColor(this, Color.BLACK)
                BarUtils.setNavBarColor(this, Color.BLACK)
            }

            // The ad callback holds the activity only weakly, so it does not keep a destroyed
            // activity alive; if the activity has been collected, nothing is launched.
            val ctx = WeakReference(this)
            AdHelper.showInterstitialIfEligible(this, false) {
                ctx.get()?.run {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
                        BarUtils.setNavBarColor(this, Color.TRANSPARENT)
                    }

                    // NEW_TASK together with CLEAR_TASK clears the existing task, so this activity
                    // is not left behind HomeActivity.
                    Intent(this, HomeActivity::class.java).run {
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(this)
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    val accountPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // A cancelled result or one without the "authAccount" extra leaves the recovery email
            // unchanged.
            result.data?.getStringExtra("authAccount")?.let {
                viewModel.setRecoveryEmail(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Under any other plan, check results are never observed here, so onPermissionChecked does
        // not run.
        if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_DEFAULT ||
            AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION
        ) {
            viewModel.getAllChecksPassedState().observe(this) { value -> onPermissionChecked(value) }
        }

        // The page and the edge-to-edge setting are set before super.onCreate, so both are in
        // place before the base class runs its setup.
        introductionPage = intent?.getIntExtra("introduction_page", -1)
        setEdgeToEdge(false)

        super.onCreate(savedInstanceState)
        viewModel.loadRecoveryEmail()
        viewModel.applyDefaultPasswordType()
        AnalyticsHelper.getInstance().logScreenView("IntroductionActivity")
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.logCaller(" ${this::class.java.simpleName} onDestroy")
    }

    override fun onStart() {
        super.onStart()

        InterstitialAdManager.loadInterstitialF()

        // A null step counts as 0, so no refresh happens until the step is at least the permission
        // step index (e.g. step 3 with index 2 refreshes).
        if ((viewModel.getStepStateView().value ?: 0) >= viewModel.getPermissionStepIndex()) {
            viewModel.refreshStatus(this)
        }

        // Runs on every start, including a return from system permission screens.
        AppPermissionWatcherServices.triggerPermissionGranted(this)
    }

}
