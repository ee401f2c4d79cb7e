/*
 * Builds a three-step password change screen. A full-screen background image sits under a
 * transparent Scaffold whose body is a pager the user cannot swipe, above a page indicator, with a
 * top bar for back navigation and an ad banner at the bottom. ChangePasswordCompose copies the
 * view model's step LiveData into local state, and that state drives the indicator and the back
 * logic. The pager is moved separately, by each page's completion callback or by back navigation,
 * so the step and the page have to be changed together.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageFullscreenCompose
import alvirix.module.compose.extentions.appClickableNoRipple
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.PagerIndicator
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.talrinia.lockit.timer.applock.values.ChangePasswordMode
import com.blankj.utilcode.util.SizeUtils
import app.components.AppBoxCentered
import app.components.AppColumnCentered
import app.components.AppIcon
import app.components.spacerHeightDp
import config.ConfigSource
import kotlinx.coroutines.launch
import app.resource.DrawableResources
import app.resource.StringResource
import app.changepassword.steps.EnterNewPasswordCompose
import app.changepassword.steps.VerifyNewPasswordCompose
import app.changepassword.steps.enterCurrentPassword
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer

@Composable
fun ChangePasswordCompose() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel: ChangePasswordViewModel = viewModel()
    // Seeded from the LiveData's current value so the first frame already has a step; after that
    // it is updated only by the observer registered below.
    val currentStep = remember { mutableStateOf(viewModel.stepStateExposed.value) }
    val title = remember { mutableStateOf(context.getString(StringResource.introduction_set_password_title)) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the lifecycle owner, so a new owner re-registers. onDispose removes the observer,
    // so no old observer keeps writing into this state. Steps 0, 1 and 2 map to titles; any other
    // value gives an empty string.
    DisposableEffect(lifecycleOwner) {
        val stepObserver = Observer<Int> { value ->
            currentStep.value = value
            title.value = when(value) {
                0 -> context.getString(StringResource.change_password_confirm_old_password)
                1 -> context.getString(StringResource.change_password_set_new_title)
                2 -> context.getString(StringResource.change_password_verify_new_title)
                else -> ""
            }
        }
        viewModel.stepStateExposed.observe(lifecycleOwner, stepObserver)
        onDispose { viewModel.stepStateExposed.removeObserver(stepObserver) }
    }

    val mode = viewModel.modeState.observeAsState()
    // The reset flow starts on page 1 and skips entering the current password. Any other mode
    // starts on page 0, including null before the LiveData has a value. rememberPagerState reads
    // initialPage only when the state is first created.
    val initialPage = if (mode.value == ChangePasswordMode.RESET_PASSWORD_FLOW) 1 else 0

    // The fixed count of 3 matches the three page branches in SetNewPasswordPager.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 3 })

    Box(modifier = Modifier.fillMaxSize()) {
        ImageFullscreenCompose(imageSource = DrawableResources.lock_bgr_3)
        Scaffold(modifier = Modifier, content = { paddingValues ->

            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                // Weight 1 gives the pager all the height left after the indicator and the two
                // 16dp spacers.
                Column(modifier = Modifier.weight(1f)) {
                    SetNewPasswordPager(pagerState = pagerState)
                }
                spacerHeightDp(16)
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    val pageCount = 3
                    // The indicator is 1-based and follows the view model step, not
                    // pagerState.currentPage. For example, step 0 shows position 1 and step 2
                    // shows position 3.
                    PagerIndicator(pageCount, currentStep.value!! + 1)
                }
                spacerHeightDp(16)
            }

        }, topBar = {
            val navigationOnClick: () -> Unit = {
                when {
                    // Back on the first step closes the screen. The as? cast means nothing happens
                    // if the context is not a ChangePasswordActivity.
                    currentStep.value == 0 -> (context as? ChangePasswordActivity)?.finish()
                    // In the reset flow page 1 is the first page, so back closes the screen
                    // instead of returning to the skipped current-password page.
                    currentStep.value == 1 && mode.value == ChangePasswordMode.RESET_PASSWORD_FLOW -> {
                        (context as? ChangePasswordActivity)?.finish()
                    }
                    else -> {
                        // Clamped at 0, so step 2 goes back to 1 and step 1 goes back to 0.
                        // passwordSlotState is set to null before the step changes.
                        val prevStep = maxOf(currentStep.value!! - 1, 0)
                        viewModel.passwordSlotState.value = null
                        viewModel.setStep(prevStep)
                        // The pager has to be scrolled here as well, because it is not bound to
                        // the view model step and user swiping is disabled.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(prevStep)
                        }
                    }
                }
            }
            BaseTopAppBarContent(
                title = "",
                onNavigationClick = navigationOnClick,
                actions = {
                    if (viewModel.isResetFlow()) {
                        // In the reset flow the action slot is an empty 48dp box with no ripple
                        // that still runs the same back logic. Otherwise a visible back icon is
                        // shown.
                        AppBoxCentered(modifier = Modifier.appClickableNoRipple { navigationOnClick() }.size(48.dp)) {
                        }
                    } else {
                        AppIcon(
                            icon = DrawableResources.ic_back,
                            tint = LocalAppColors.current.iconColor,
                            onClick = navigationOnClick
                        )
                    }
                })
        }, bottomBar = {
            Column {
                AdmobBannerCompose(tag = "ChangePasswordCompose")
                // The navigation-bar-height spacer is added only when the config flag is false.
                // The height comes in pixels and is converted to dp with SizeUtils.
                if (ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR").not()) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp)
                            .background(MaterialTheme.colorScheme.background)
                    )
                }
            }
        }, containerColor = Color.Transparent)
    }

}

@Composable
fun SetNewPasswordPager(pagerState: PagerState) {
    val context = LocalContext.current
    // viewModel() resolves against the nearest ViewModelStoreOwner, so this is the same instance
    // ChangePasswordCompose uses.
    val viewModel: ChangePasswordViewModel = viewModel()
    val coroutineScope = rememberCoroutineScope()

    // With user scrolling off, pages change only through the callbacks below and the back handler.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        userScrollEnabled = false,
    ) { page ->
        if (page == 0) {
            // Each completion callback only animates the pager to the next page; no setStep call
            // is made here.
            enterCurrentPassword() {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(1)
                }
            }
        } else if (page == 1) {
            EnterNewPasswordCompose(){
                coroutineScope.launch {
                    pagerState.animateScrollToPage(2)
                }
            }
        } else if (page == 2) {
            // The column is split 1:5:1, so the header gets one seventh of the page height and the
            // verify step gets five sevenths.
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                val showHeader = remember { mutableStateOf(true) }
                AppColumnCentered(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    if (showHeader.value) {
                        Text(
                            text = stringResource(StringResource.change_password_verify_new_title),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                AppColumnCentered(modifier = Modifier.weight(5f)) {
                    // A verified new code is saved by the step itself; the screen then closes with
                    // RESULT_OK through the interstitial.
                    VerifyNewPasswordCompose(onSuccess = {
                        (context as? ChangePasswordActivity)?.let { viewModel.confirmAndFinish(it) }
                    })
                }
                // This empty box takes the last seventh of the height, balancing the header so the
                // verify step stays vertically centred.
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}
