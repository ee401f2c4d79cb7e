/*
 * Runs the introduction flow as a horizontal pager whose page order depends on
 * AppLockPermissionUtils.askPermissionPlan: password entry, password confirmation, an optional
 * security email step, and then permission pages for overlay, usage statistics and the Xiaomi
 * background-start setting. IntroductionViewModel is resolved from the provided
 * ViewModelStoreOwner, and its LiveData feed the password type, pending value and per-permission
 * granted flags into the pages. Swiping is disabled, so the page only changes when a page callback
 * calls animateScrollToPage on the PagerState passed in by the caller. PagerIndicator draws one
 * dot per step and widens the dot for a 1-based current step.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionViewModel
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.AddSecurityEmailPage
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.PasswordConfirmPage
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.PasswordInputPage
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.PermissionsRequiredPage
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.talrinia.lockit.timer.applock.values.PasswordType
import ui.corner.CornerShapes
import alvirix.module.common.utils.AnalyticsHelper
import app.settings.InterstitialAdManager
import kotlinx.coroutines.launch

/**
 * With PLAN_NEW_SKIP_EMAIL_INTRODUCTION, pages 0 to 4 are password, confirm, overlay, usage stats
 * and Xiaomi. With any other plan, the email page sits at 2 and the permission pages move to 3 to
 * 5. Because neither when has an else branch, a page index outside these ranges renders nothing.
 */
@Composable
fun IntroductionPager(pagerState: PagerState) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Fails with IllegalStateException when no owner is provided. Resolving viewModel() against
    // this owner returns the same instance to every caller that uses the same owner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: IntroductionViewModel = viewModel(viewModelStoreOwner)
    // Scroll animations are launched in a scope tied to this composition, so they are cancelled if
    // the pager leaves composition.
    val scope = rememberCoroutineScope()

    // Starts from the LiveData's current value and falls back to FourDigit only when that value is
    // null at first composition. Later emissions, including null, overwrite it through the
    // observer below.
    val passwordType = remember { mutableStateOf<PasswordType?>(viewModel.getPasswordTypeStateView().value ?: PasswordType.FourDigit) }
    val pendingValue = remember { mutableStateOf<Any?>(viewModel.getPendingValueStateView().value) }
    // Uses remember rather than rememberSaveable, so this flag resets whenever IntroductionPager
    // leaves and re-enters composition.
    val adShown = remember { mutableStateOf(false) }

    // observe runs on every recomposition, but the remembered Observer is the same instance each
    // time. LiveData ignores a repeat registration of the same observer with the same owner, so
    // observers do not pile up.
    viewModel.getPasswordTypeStateView().observe(lifecycleOwner, remember { Observer<PasswordType?> { value -> passwordType.value = value } })
    viewModel.getPendingValueStateView().observe(lifecycleOwner, remember { Observer<Any?> { value -> pendingValue.value = value } })

    // Each flag reads false until its LiveData holds a value. Changes then trigger recomposition
    // of the pages that read it.
    val usageStatsGranted by viewModel.getUsageStatsGrantedState().observeAsState(false)
    val overlayGranted by viewModel.getOverlayGrantedState().observeAsState(false)
    val miuiGranted by viewModel.getMiuiGrantedState().observeAsState(false)
    val permissionFlowActive by viewModel.getPermissionFlowActiveState().observeAsState(false)

    // With userScrollEnabled false, the user cannot swipe ahead of the password or permission
    // steps.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false,
    ) { page ->
        val plan = AppLockPermissionUtils.askPermissionPlan

        // The plan is read inside page content each time a page composes, so the page mapping
        // follows whatever value it holds at that moment.
        if (plan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) {
            when (page) {
                0 -> PasswordInputPage(
                    onComplete = { scope.launch { pagerState.animateScrollToPage(1) } }
                )
                // Hitting the attempt limit sends the user back to page 0 to pick the password
                // again, while confirming moves on to page 2.
                1 -> PasswordConfirmPage(
                    onComplete = {
                        // The ad is shown only the first time the password is confirmed
                        if (!adShown.value) {
                            // The composition's LocalContext must be the IntroductionActivity
                            // itself, or this cast throws ClassCastException.
                            InterstitialAdManager.showInterstitialF(context as IntroductionActivity, null)
                            // Set after the call, so a second confirmation after going back
                            // through onMaxAttempts skips the ad.
                            adShown.value = true
                        }
                        scope.launch { pagerState.animateScrollToPage(2) }
                    },
                    onMaxAttempts = {
                        scope.launch { pagerState.animateScrollToPage(0) }
                    }
                )
                // The arguments passed here are an empty callback, title, description, granted
                // flag, flow-active flag, a callback that asks the ViewModel to show the overlay
                // sheet, and a callback that opens system settings.
                2 -> PermissionsRequiredPage(
                    {},
                    stringResource(R.string.permission_required_show_overlay),
                    stringResource(R.string.permission_required_show_overlay_desc),
                    overlayGranted,
                    permissionFlowActive,
                    { viewModel.showOverlaySheet(context) },
                    {
                        // The ViewModel's next-enabled state is set to false before the user
                        // leaves for the system overlay settings screen.
                        viewModel.setNextEnabled(false)
                        AppLockPermissionUtils.openOverlayPermissionSettings(context)
                    }
                )
                3 -> PermissionsRequiredPage(
                    {},
                    stringResource(R.string.permission_required_usage_statistics),
                    stringResource(R.string.permission_required_usage_statistics_desc),
                    usageStatsGranted,
                    permissionFlowActive,
                    { viewModel.showUsageSheet(context) },
                    {
                        viewModel.setNextEnabled(false)
                        AppLockPermissionUtils.openUsageStatsPermissionSettings(context)
                    }
                )
                // Only six arguments are passed here, against seven on the other permission pages,
                // and no sheet callback is supplied. The trailing lambda binds to the last
                // parameter, so the parameter left out must have a default.
                4 -> PermissionsRequiredPage(
                    {},
                    stringResource(R.string.permission_required_xiaomi_open_intent_background),
                    stringResource(R.string.permission_required_xiaomi_open_intent_background_desc),
                    miuiGranted,
                    permissionFlowActive
                ) {
                    viewModel.setNextEnabled(false)
                    AppLockPermissionUtils.openXiaomiStartActivityFromBackgroundPermissionSettings(context)
                }
            }
        } else {
            when (page) {
                0 -> PasswordInputPage(
                    onComplete = { scope.launch { pagerState.animateScrollToPage(1) } }
                )
                1 -> PasswordConfirmPage(
                    onComplete = { scope.launch { pagerState.animateScrollToPage(2) } },
                    onMaxAttempts = { scope.launch { pagerState.animateScrollToPage(0) } }
                )
                // The email page exists only in this branch, which is why every later page index
                // here is one higher than in the skip-email branch.
                2 -> AddSecurityEmailPage(
                    onSuccess = {
                        viewModel.setStep(3)
                        scope.launch { pagerState.animateScrollToPage(3) }
                        AnalyticsHelper.getInstance().logCustomEvent("tutorial_page_input_email_completed", null)
                    }
                )
                3 -> PermissionsRequiredPage(
                    {},
                    stringResource(R.string.permission_required_show_overlay),
                    stringResource(R.string.permission_required_show_overlay_desc),
                    overlayGranted,
                    permissionFlowActive,
                    { viewModel.showOverlaySheet(context) },
                    {
                        viewModel.setNextEnabled(false)
                        AppLockPermissionUtils.openOverlayPermissionSettings(context)
                    }
                )
                4 -> PermissionsRequiredPage(
                    {},
                    stringResource(R.string.permission_required_usage_statistics),
                    stringResource(R.string.permission_required_usage_statistics_desc),
                    usageStatsGranted,
                    permissionFlowActive,
                    { viewModel.showUsageSheet(context) },
                    {
                        viewModel.setNextEnabled(false)
                        AppLockPermissionUtils.openUsageStatsPermissionSettings(context)
                    }
                )
                5 -> PermissionsRequiredPage(
                    {},
                    stringResource(R.string.permission_required_xiaomi_open_intent_background),
                    stringResource(R.string.permission_required_xiaomi_open_intent_background_desc),
                    miuiGranted,
                    permissionFlowActive
                ) {
                    viewModel.setNextEnabled(false)
                    AppLockPermissionUtils.openXiaomiStartActivityFromBackgroundPermissionSettings(context)
                }
            }
        }
    }
}

/**
 * currentStep is 1-based. For example, with totalSteps 5 and currentStep 2, dot index 1 is
 * selected. A currentStep of 0 or greater than totalSteps selects no dot.
 */
@Composable
fun PagerIndicator(
    totalSteps: Int,
    currentStep: Int
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(8.dp)
    ) {
        repeat(totalSteps) { index ->
            val isSelected = index == currentStep - 1
            // The selected dot grows from 8dp to 32dp over 300 ms. Every other dot shrinks back to
            // 8dp, so the row stays 8dp tall and only its width changes.
            val width by animateDpAsState(
                targetValue = if (isSelected) 32.dp else 8.dp,
                animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                label = "width"
            )
            // Uses the same 300 ms easing as the width, so colour and size change together: full
            // white when selected, white at half alpha otherwise.
            val color by animateColorAsState(
                targetValue = if (isSelected) Color.White else Color.White.copy(alpha = 0.5f),
                animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                label = "color"
            )

            // The rounded background is drawn at the animated size, so the selected dot appears as
            // a pill and the others as small rounded squares.
            Box(
                modifier = Modifier
                    .size(width = width, height = 8.dp)
                    .background(color, CornerShapes.default)
            )
        }
    }
}
