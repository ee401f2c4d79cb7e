/*
 * Runs the introduction flow as one pager screen: password setup and verification pages, then an
 * optional recovery email page and the permission pages, with the page count chosen by the active
 * permission plan. Step, permission and sheet flags come from IntroductionViewModel LiveData as
 * Compose state. A remembered routine runs whenever the step or a permission flag changes. It sets
 * the title and, once the permission for the current page is granted, moves the view model step
 * and the pager forward together. Back presses, top bar actions and the permission sheets and
 * battery dialog all go through the same view model, so step state and pager position must be
 * changed together.
 */
@file:JvmName("IntroductionComposeKt")

package com.talrinia.lockit.timer.applock.presentation.screen_introduction

import alvirix.module.common.utils.AnalyticsHelper
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialLockAppShowOverOtherAppsPermission
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarActionsTextButton
import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialLockAppUsageStatisticsPermission
import com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOptimizationDialog
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.IntroductionPager
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.PagerIndicator
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.MiuiUtils
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.talrinia.lockit.timer.applock.values.PasswordType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.components.AppSpacer

/**
 * Passing initialPage opens the pager at that page and seeds the view model step once. It also
 * drops the guard flag from the permission effect's keys and makes back on pages 2 to 4 close the
 * task instead of returning to page 0.
 */
@Composable
fun IntroductionCompose(initialPage: Int? = null) {
    val context = LocalContext.current
    // In inspection mode the page count is fixed, so a preview never reads AppLockPermissionUtils.
    val isPreview = LocalInspectionMode.current
    val scope = rememberCoroutineScope()
    val viewModel: IntroductionViewModel = viewModel()
    // This runs only once, so later recompositions and configuration changes keep the step the
    // user has reached instead of setting it back to initialPage.
    rememberSaveable {
        if (initialPage != null) {
            viewModel.setStep(initialPage)
        }
        // The returned Boolean is not used; it only gives rememberSaveable a value to store, so
        // the seeding block is kept and skipped on later compositions.
        true
    }
    // Number of pages depends on the permission plan; the preview shows a fixed count
    val pageCount = if (isPreview) {
        4
    } else {
        // Example with permissionPageCount of 3: the skip-email plan gives 5 pages (two password
        // pages plus three permission pages), the default gives 6 because the email page is added,
        // and both DMB plans give 2 whatever the count.
        when (AppLockPermissionUtils.askPermissionPlan) {
            AskPermissionPlan.PLAN_NEW_DMB, AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> 2
            AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> AppLockPermissionUtils.permissionPageCount + 2
            else -> AppLockPermissionUtils.permissionPageCount + 3
        }
    }

    // Both branches read pageCount through a lambda, so the pager picks up a new count on
    // recomposition; the start page is initialPage, or 0 when none is given.
    val pagerState = initialPage?.let { pager ->
        rememberPagerState(initialPage = pager) { pageCount }
    } ?: rememberPagerState(initialPage = 0) { pageCount }
    var title by remember { mutableStateOf("") }
    val email by viewModel.getRecoveryEmailState().observeAsState("")
    val showUsagePermissionSheet by viewModel.getUsageSheetState().observeAsState(false)
    val showBatteryOptimizationDialog by viewModel.getBatteryDialogState().observeAsState(false)
    val showOverlayPermissionSheet by viewModel.getOverlaySheetState().observeAsState(false)
    val isPermissionFlowActive by viewModel.getPermissionFlowActiveState().observeAsState(false)
    val grantedPermissionCount by viewModel.getGrantedCountState().observeAsState(0)
    // This flag is pulsed true for 500 ms just before each automatic advance, and back on a
    // permission page finishes the activity only while it is true.
    val canFinishOnBack by viewModel.getCanFinishOnBack().observeAsState(false)
    // --- Introduction steps ---
    val currentStep by viewModel.getStepState().observeAsState(0)
    // The first, second and third flags map to overlay, usage statistics and MIUI state in that
    // order, matching firstPermissionStep to thirdPermissionStep below.
    val isSecondPermissionGranted by viewModel.getUsageStatsGrantedState().observeAsState(false)
    val isFirstPermissionGranted by viewModel.getOverlayGrantedState().observeAsState(false)
    val isThirdPermissionGranted by viewModel.getMiuiGrantedState().observeAsState(false)
    // Guard flag for execInLaunchEffect. When no initialPage is given it is also an effect key, so
    // setting it back to false runs the check again.
    var isLaunchEffectCheckPermissionRunning by remember { mutableStateOf(false) }

    LaunchedEffect(currentStep) {
        // Entering the permission step index triggers a status refresh, so the granted flags are
        // current before the permission effect reads them.
        if (currentStep == viewModel.getPermissionStepIndex()) {
            viewModel.refreshStatus(context)
        }
    }

    // Updates the title and moves on once the permission of the current step is granted
    val execInLaunchEffect: () -> Unit = remember {
        {
            // Prevent duplicate execution
            if (!isLaunchEffectCheckPermissionRunning) {
                // Set before any work so a second trigger returns at once. Each branch that clears
                // it lets the next key change run the check again.
                isLaunchEffectCheckPermissionRunning = true
                // The step is read from the LiveData when the lambda runs, because the lambda is
                // remembered once and is not rebuilt with each new composition.
                val step = viewModel.getStepState().value
                title = when (step) {
                    0 -> context.getString(R.string.introduction_set_password_title)
                    1 -> context.getString(R.string.introduction_verify_password_title)
                    2 -> context.getString(
                        if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) {
                            R.string.permission_required_dialog_title
                        } else {
                            R.string.introduction_add_security_email_title
                        }
                    )
                    3, 4, 5 -> context.getString(R.string.permission_required_dialog_title)
                    else -> ""
                }
                // The skip-email plan has no email page, so its permission pages are 2, 3 and 4;
                // other plans shift them to 3, 4 and 5.
                val firstPermissionStep =
                    if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) 2 else 3
                val secondPermissionStep =
                    if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) 3 else 4
                val thirdPermissionStep =
                    if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) 4 else 5
                when (step) {
                    firstPermissionStep -> {
                        if (isFirstPermissionGranted == true) {
                            // Timeline after the overlay is granted: the back-finish window is
                            // open for 500 ms, a further 500 ms passes, then the step and pager
                            // advance, roughly one second in all.
                            scope.launch {
                                viewModel.getCanFinishOnBack().value = true
                                delay(500)
                                viewModel.getCanFinishOnBack().value = false
                                delay(500)
                                // setStep does not scroll, so both currentPage reads see the same
                                // page: on page 3 the step becomes 4 and the pager scrolls to 4.
                                viewModel.setStep(pagerState.currentPage + 1)
                                // --- Animate to next page after logic ---
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                // Status is refreshed only if Next was already enabled before this
                                // call, then Next is enabled either way.
                                if (viewModel.isNextEnabled()) viewModel.refreshStatus(context)
                                viewModel.setNextEnabled(true)
                                isLaunchEffectCheckPermissionRunning = false
                            }
                        } else {
                            isLaunchEffectCheckPermissionRunning = false
                        }
                    }
                    secondPermissionStep -> {
                        if (isSecondPermissionGranted == true) {
                            // On MIUI, usage permission leads to the extra MIUI page. Elsewhere
                            // the page stays put and only Next is enabled.
                            if (MiuiUtils.isMiui()) {
                                scope.launch {
                                    viewModel.getCanFinishOnBack().value = true
                                    delay(500)
                                    viewModel.getCanFinishOnBack().value = false
                                    delay(500)
                                    viewModel.setStep(pagerState.currentPage + 1)
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    if (viewModel.isNextEnabled()) viewModel.refreshStatus(context)
                                    viewModel.setNextEnabled(true)
                                    isLaunchEffectCheckPermissionRunning = false
                                }
                            } else {
                                if (viewModel.isNextEnabled()) viewModel.refreshStatus(context)
                                viewModel.setNextEnabled(true)
                            }
                        } else {
                            isLaunchEffectCheckPermissionRunning = false
                        }
                    }
                    thirdPermissionStep -> {
                        // The third permission page is the last, so a grant here only refreshes
                        // and enables Next, with no page change.
                        if (isThirdPermissionGranted == true) {
                            if (viewModel.isNextEnabled()) viewModel.refreshStatus(context)
                            viewModel.setNextEnabled(true)
                            isLaunchEffectCheckPermissionRunning = false
                        } else {
                            isLaunchEffectCheckPermissionRunning = false
                        }
                    }
                    else -> isLaunchEffectCheckPermissionRunning = false
                }
            }
        }
    }

    if (initialPage == null) {
        // Starting fresh, the guard flag is a key, so clearing it runs the check again. This picks
        // up a grant that arrived while an earlier run was still busy.
        LaunchedEffect(
            currentStep,
            isSecondPermissionGranted,
            isFirstPermissionGranted,
            isThirdPermissionGranted,
            isLaunchEffectCheckPermissionRunning
        ) {
            execInLaunchEffect()
        }
    } else {
        // When opened at a given page, only step and permission changes restart the check.
        LaunchedEffect(currentStep, isSecondPermissionGranted, isFirstPermissionGranted, isThirdPermissionGranted) {
            execInLaunchEffect()
        }
    }

    // Handles back actions depending on the current step
    val funcOnClickBack: () -> Unit = funcOnClickBack@{
        // If the context is not an IntroductionActivity, the finish calls are skipped but step
        // resets and scrolling still happen.
        val activity = (context as? IntroductionActivity)
        when (currentStep) {
            0 -> {
                // finishAffinity closes this activity and those below it in the same task, so back
                // on the first page leaves the flow.
                activity?.finishAffinity()
            }
            1 -> {
                // Back to the first page
                viewModel.setPendingValue(null)
                viewModel.setStep(0)
                viewModel.setCurrentStep(0)
                scope.launch {
                    pagerState.animateScrollToPage(0)
                }
            }
            2 -> {
                // Under the skip-email plan, page 2 is a permission page and follows the same
                // rules as pages 3 and 4. Otherwise it is the email page and goes back to page 0.
                if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) {
                    // While the permission flow is active, back finishes only inside the 500 ms
                    // window opened before an auto-advance and is otherwise ignored.
                    if (isPermissionFlowActive == true) {
                        if (canFinishOnBack == true) {
                            activity?.finish()
                        }
                    } else {
                        // When the screen was opened straight at this page, back leaves the task
                        // instead of showing the password pages.
                        if (initialPage == 2) {
                            activity?.finishAffinity()
                            return@funcOnClickBack
                        }
                        // Normal flow: reset to first page
                        viewModel.setPendingValue(null)
                        viewModel.setStep(0)
                        viewModel.setCurrentStep(0)
                        scope.launch {
                            pagerState.animateScrollToPage(0)
                        }
                    }
                } else {
                    // Normal flow: reset to first page
                    viewModel.setPendingValue(null)
                    viewModel.setStep(0)
                    viewModel.setCurrentStep(0)
                    scope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                }
            }
            // Steps above 4 match no branch, so back does nothing there.
            3, 4 -> {
                if (isPermissionFlowActive == true) {
                    if (canFinishOnBack == true) {
                        activity?.finish()
                    }
                } else {
                    if (initialPage == 3 || initialPage == 4) {
                        activity?.finishAffinity()
                        return@funcOnClickBack
                    }
                    // Normal flow: reset to first page
                    viewModel.setPendingValue(null)
                    viewModel.setStep(0)
                    viewModel.setCurrentStep(0)
                    scope.launch {
                        pagerState.animateScrollToPage(0)
                    }
                }
            }
        }
    }
    // The handler is always enabled, so system back goes through funcOnClickBack on every page.
    BackHandler { funcOnClickBack() }

    // --- Main compose UI ---
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.bg_introducttion),
            contentDescription = "Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Scaffold(
            topBar = {
                val topBarTitle = if (pagerState.currentPage in 2..4) {
                    // The top bar title follows the pager page, not the title state, and covers
                    // pages 2 to 4 under every plan.
                    stringResource(R.string.permission_required_dialog_title)
                } else {
                    ""
                }
                // 8 hides the back icon on the first step, 0 shows it
                val backIconVisibility = if (currentStep == 0) 8 else 0
                BaseTopAppBarContent(
                    title = topBarTitle,
                    onNavigationClick = { funcOnClickBack() },
                    navigationIconFlag = backIconVisibility,
                    actions = {
                        val emailStep =
                            if (AppLockPermissionUtils.askPermissionPlan != AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) 2 else -1
                        if (currentStep == emailStep) {
                            // Skip is shown only while no email is set. It jumps to page 3, the
                            // first permission page in plans that have the email page. Under the
                            // skip-email plan emailStep is -1 and never matches.
                            if (email.isNullOrEmpty()) {
                                BaseTopAppBarActionsTextButton(stringResource(R.string.skip), onClick = {
                                    viewModel.setStep(3)
                                    scope.launch {
                                        pagerState.animateScrollToPage(3)
                                    }
                                    AnalyticsHelper.getInstance().logClickButtonEvent("tutorial_page_input_email_skipped")
                                })
                            }
                        } else if (currentStep!! >= viewModel.getPermissionStepIndex()) {
                            // Before the flow is active the button shows progress such as "1/3",
                            // and tapping it does nothing. Once the flow is active it reads done
                            // and returns RESULT_OK.
                            val buttonText = if (isPermissionFlowActive == true) {
                                stringResource(R.string.done)
                            } else {
                                "$grantedPermissionCount/${viewModel.getRequiredPermissionCount()}"
                            }
                            BaseTopAppBarActionsTextButton(buttonText, onClick = {
                                if (isPermissionFlowActive == true) {
                                    AnalyticsHelper.getInstance().logClickButtonEvent("tutorial_page_required_perms_completed")
                                    (context as? IntroductionActivity)?.setResult(Activity.RESULT_OK)
                                    (context as? IntroductionActivity)?.finish()
                                }
                            })
                        }
                    },
                    showDivider = false,
                    isTopAppBar = true
                )
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            val lifecycleOwner = LocalLifecycleOwner.current
            var passwordType by remember {
                // The initial value comes from the LiveData's current value, or FourDigit when it
                // has none.
                mutableStateOf(viewModel.getPasswordTypeStateView().value ?: PasswordType.FourDigit)
            }
            // The Observer is remembered, so later compositions pass the same instance and owner
            // again, which LiveData ignores instead of adding another observer.
            viewModel.getPasswordTypeStateView().observe(lifecycleOwner, remember { Observer<PasswordType> { passwordType = it } })
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center
            ) {
                // The pager takes all vertical space left after the spacers and indicator.
                Column(modifier = Modifier.weight(8f)) {
                    IntroductionPager(pagerState)
                }
                AppSpacer(14)
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // The indicator gets the step counted from 1, so step 2 marks the third dot.
                    PagerIndicator(pageCount, currentStep!! + 1)
                }
                AppSpacer(16)
            }
        }
    }

    // Both sheet callbacks refresh status, so the granted flags are read again however the sheet
    // closes.
    if (showUsagePermissionSheet == true) {
        TutorialLockAppUsageStatisticsPermission(
            { viewModel.refreshStatus(context) },
            { viewModel.refreshStatus(context) }
        )
    }
    if (showOverlayPermissionSheet == true) {
        // Both callbacks hide the overlay sheet through the view model, which also takes the
        // context.
        TutorialLockAppShowOverOtherAppsPermission(
            stringResource(R.string.tutorial_app_lock_overlay_dialog_title),
            { viewModel.hideOverlaySheet(context) },
            { viewModel.hideOverlaySheet(context) }
        )
    }
    if (showBatteryOptimizationDialog == true) {
        BatteryOptimizationDialog(
            {
                // Confirming hides the dialog first. The activity steps below run only when the
                // context is an IntroductionActivity, while dismissing just hides the dialog.
                viewModel.getBatteryDialogState().value = false
                val activity = (context as? IntroductionActivity)
                if (activity != null) {
                    // The flow is marked inactive before RESULT_OK is set and proceedToNext is
                    // called.
                    activity.setPermissionFlowActive(false)
                    AnalyticsHelper.getInstance().logClickButtonEvent("tutorial_page_required_perms_completed")
                    // Let IntroductionActivity own the completion flow
                    activity.setResult(Activity.RESULT_OK)
                    activity.proceedToNext()
                }
            },
            { viewModel.getBatteryDialogState().value = false }
        )
    }
}
