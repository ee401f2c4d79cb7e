/*
 * Builds the home screen: a horizontal pager of tab pages, a bottom bar with the tab row and a
 * banner, and a set of dialogs layered over the pages. The pager state is the single source for
 * the selected tab, since tab clicks scroll the pager and the tab row reads the pager's current
 * page back. Each dialog is shown or hidden by a LiveData flag on HomeViewModel, observed as
 * Compose state, and callbacks and the back handler clear those flags. Pressing back when no
 * confirmation is open leads to the exit flow, and while the exit dialog is visible that flow is
 * disabled.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import config.ConfigSource
import config.ConnectionMonitor
import prefs.PrefsStore

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.extentions.clipRounded
import alvirix.module.compose.theme.AppTextSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.ExitAppConfirmDialog
import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialLockAppUsageStatisticsPermission
import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialLockAppShowOverOtherAppsPermission
import com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOptimizationDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.AdvancedProtectionConfirmDisableDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.AdvancedProtectionConfirmEnableDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.AdvancedProtectionRecommendDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.AskNecessaryPermissionBottomSheet
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.AskNecessaryPermissionFullScreen
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ExplainNotificationPermissionDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.SmartLockNoticeDialog
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.talrinia.lockit.timer.applock.values.HomeTabs
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.AppLimitTab
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.AppLockTab
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.AppSettingsTab
import com.talrinia.lockit.timer.applock.presentation.tab_vault.VaultTab
import com.blankj.utilcode.util.SizeUtils
import app.components.AppColumn
import app.components.AppColumnCentered
import app.components.AppDivider
import app.components.AppIcon
import app.components.AppSpacer
import app.components.AppText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HomeCompose() {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    val scope = rememberCoroutineScope()
    val viewModel = viewModel<HomeViewModel>()
    // Previews get the default plan rather than reading it from AppLockPermissionUtils. The plan
    // value decides below whether the permission bottom sheet or the full-screen permission
    // request is used.
    val askPermissionPlan = if (isPreview) AskPermissionPlan.PLAN_DEFAULT else AppLockPermissionUtils.askPermissionPlan
    // Debug builds can open directly on a given tab
    var initialPage = 0
    // The flags are checked in order, so the first one that is true wins. For example, if both
    // PAGE_3 and PAGE_4 are set, the pager opens on index 2. With no flag set, or outside debug,
    // the pager starts at 0.
    if (ConnectionMonitor.isDebugEnabled()) {
        if (PrefsStore.getBoolean("DEBUG_AUTO_JUMP_PAGE_2")) {
            initialPage = 1
        } else if (PrefsStore.getBoolean("DEBUG_AUTO_JUMP_PAGE_3")) {
            initialPage = 2
        } else if (PrefsStore.getBoolean("DEBUG_AUTO_JUMP_PAGE_4")) {
            initialPage = 3
        }
    }
    // The page count is the number of HomeTabs entries. The lambda is read by the pager whenever
    // it needs the count.
    val pagerState = rememberPagerState(initialPage = initialPage) { HomeTabs.entries.size }
    // derivedStateOf makes readers of activeTab recompose only when the settled page index
    // changes, not on every frame of the pager's scroll offset.
    val activeTab by remember { derivedStateOf { pagerState.currentPage } }
    val showExitDialog by viewModel.exitDialogVisible.observeAsState(false)
    val showSmartLockDialog by viewModel.smartLockDialogVisible.observeAsState(false)
    val pendingPermissionDialog by viewModel.pendingPermissionDialog.observeAsState(false)
    val showLimitDialog by viewModel.limitDialogVisible.observeAsState(false)
    val showOverlayPermissionSheet by viewModel.appLockDialogVisible.observeAsState(false)
    val showBatteryOptimizationDialog by viewModel.batteryOptimizationDialogVisible.observeAsState(false)

    if (ConnectionMonitor.isDebugEnabled()) {
        LaunchedEffect("oneTime") {
            delay(500)
        }
    }

    Scaffold(
        bottomBar = {
            val tabHeight = 64.dp
            val tabTopPadding = 0.dp
            val navigationBarHeight = SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp
            AppColumn {
                AppDivider()
                // The indicator is a transparent box sized to the selected tab, so no line is
                // drawn. Selection shows only through the active icon, the text colour and the
                // font weight below. An empty divider lambda removes the row's default divider.
                TabRow(
                    selectedTabIndex = activeTab,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = LocalAppColors.current.surface,
                    indicator = { tabPositions ->
                        Box(
                            with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[activeTab]) }
                                .fillMaxWidth()
                                .height(tabHeight)
                                .background(Color.Transparent)
                        )
                    },
                    divider = {}
                ) {
                    // Because the loop iterates HomeTabs.entries, each destination's ordinal
                    // equals its index. That keeps the click target at 140 and the activeTab
                    // comparison on the same numbering.
                    HomeTabs.entries.forEachIndexed { index, destination ->
                        Tab(
                            selected = activeTab == index,
                            onClick = {
                                scope.launch {
                                    // The scroll runs in the composition-scoped coroutine because
                                    // animateScrollToPage suspends. The analytics event below is
                                    // logged at once, without waiting for the animation.
                                    pagerState.animateScrollToPage(destination.ordinal)
                                }
                                AnalyticsHelper.getInstance().logClickButtonEvent("HomeActivity_${destination.name}")
                            },
                            modifier = Modifier
                                .height(tabHeight)
                                .clipRounded(12.dp)
                                .padding(top = tabTopPadding),
                            text = null,
                            icon = {
                                AppColumnCentered {
                                    // The active icon and the plain icon are swapped by comparing
                                    // the pager's current page with this tab's index.
                                    AppIcon(
                                        icon = if (activeTab == index)
                                            destination.iconActive
                                        else
                                            destination.icon,
                                        contentDescription = null
                                    )
                                    AppSpacer(5.dp)
                                    // The title is capped to one line with an ellipsis, so long
                                    // labels cannot push the tab taller than tabHeight.
                                    AppText(
                                        text = stringResource(destination.titleResId).toDisplayText(),
                                        color = if (activeTab == index)
                                            LocalAppColors.current.onSurface
                                        else
                                            LocalAppColors.current.onSurfaceVariant,
                                        fontSize = AppTextSize.small,
                                        fontWeight = if (activeTab == index) FontWeight.SemiBold else FontWeight.Normal,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            },
                            selectedContentColor = LocalAppColors.current.onSurface,
                            unselectedContentColor = LocalAppColors.current.onSurfaceVariant
                        )
                    }
                }
                // The banner sits under the tab row, inside the bottom bar. Its height therefore
                // counts toward the Scaffold's bottom inner padding.
                AdmobBannerCompose(Modifier.background(LocalAppColors.current.surface), "HomeCompose")
                // When the system navigation bar is not hidden by config, this spacer fills its
                // height with the surface colour, so the bar sits over a matching background
                // instead of over the tabs.
                if (!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(navigationBarHeight)
                            .background(LocalAppColors.current.surface)
                    )
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(
                    start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = 0.dp,
                    end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = innerPadding.calculateBottomPadding()
                )
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
        ) {
            // Top padding is forced to zero while start, end and bottom come from the Scaffold.
            // Pages therefore reach the top edge but stop above the bottom bar.
            // consumeWindowInsets stops nested content from applying those same insets again.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                Box(Modifier.fillMaxSize()) {
                    // The when has no else branch. A page index matching none of the four
                    // DisplayOrder ordinals renders an empty Box.
                    when (page) {
                        HomeTabs.DisplayOrder.SELF_CONTROL.ordinal -> AppLimitTab()
                        HomeTabs.DisplayOrder.APP_LOCK.ordinal -> AppLockTab()
                        HomeTabs.DisplayOrder.HOME_TAB_NOTICE.ordinal -> VaultTab()
                        HomeTabs.DisplayOrder.HOME_TAB_SETTINGS.ordinal -> AppSettingsTab()
                    }
                }
            }

            // The smart lock notice waits behind the other four prompts. It appears only while the
            // permission, usage-limit, overlay and battery dialogs are all hidden, so at most one
            // of these surfaces is shown at a time.
            if (showSmartLockDialog && !pendingPermissionDialog && !showLimitDialog
                && !showOverlayPermissionSheet && !showBatteryOptimizationDialog
            ) {
                SmartLockNoticeDialog()
            }

            // These flags are observed inline rather than through delegated vals. Each call still
            // subscribes during composition, so a change to the LiveData recomposes this block.
            if (viewModel.showExplainNotificationDialog.observeAsState(false).value) {
                ExplainNotificationPermissionDialog()
            }

            if (viewModel.confirmDisableProtectionVisible.observeAsState(false).value) {
                AdvancedProtectionConfirmDisableDialog()
            }

            if (viewModel.confirmEnableProtectionVisible.observeAsState(false).value) {
                AdvancedProtectionConfirmEnableDialog()
            }

            if (viewModel.deviceAdminSuggestion.observeAsState(false).value) {
                AdvancedProtectionRecommendDialog()
            }

            // The bottom sheet needs both the pending flag and the PLAN_NEW_DMB plan. Under any
            // other plan, the pending flag shows nothing here.
            if (pendingPermissionDialog && askPermissionPlan == AskPermissionPlan.PLAN_NEW_DMB) {
                AskNecessaryPermissionBottomSheet()
            }

            // Both buttons run the same hideLimitDialog call, so primary and secondary close the
            // tutorial the same way.
            if (showLimitDialog) {
                TutorialLockAppUsageStatisticsPermission(
                    onPrimary = { viewModel.hideLimitDialog(context) },
                    onSecondary = { viewModel.hideLimitDialog(context) })
            }

            if (showOverlayPermissionSheet) {
                // The title is resolved here in composition, because stringResource is a
                // composable call and cannot run inside the callbacks.
                val title = stringResource(R.string.tutorial_app_lock_overlay_dialog_title)
                TutorialLockAppShowOverOtherAppsPermission(
                    title,
                    onPrimary = { viewModel.hideAppLockDialog(context) },
                    onSecondary = { viewModel.hideAppLockDialog(context) })
            }

            // Confirm clears the flag and starts AppOpenDetectService with a reason string.
            // Dismiss only clears the flag.
            if (showBatteryOptimizationDialog) {
                BatteryOptimizationDialog(
                    onConfirm = {
                        viewModel.batteryOptimizationDialogVisible.value = false
                        AppOpenDetectService.start(context, "on Home BatteryOptimizationDialog")
                    },
                    onDismiss = {
                        viewModel.batteryOptimizationDialogVisible.value = false
                    })
            }
        }
    }

    // The full-screen request depends only on the plan, not on pendingPermissionDialog. It sits
    // outside the Scaffold, so it is emitted whenever this plan is active.
    if (askPermissionPlan == AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN) {
        AskNecessaryPermissionFullScreen()
    }

    // The first callback goes to handleExitDialogAction. The other two both call exitApp with
    // false, unlike the back-handler path, which passes true.
    if (showExitDialog) {
        ExitAppConfirmDialog(
            { viewModel.handleExitDialogAction(context) },
            { viewModel.exitApp(context, false) },
            { viewModel.exitApp(context, false) })
    }

    // Disabling the handler while the exit dialog is visible lets back presses reach the dialog
    // instead of starting a second exit attempt.
    BackHandler(enabled = !showExitDialog) {
        // Back first closes an open confirmation, otherwise goes through the exit flow
        if (viewModel.confirmEnableProtectionVisible.value == true) {
            viewModel.confirmEnableProtectionVisible.value = false
            (context as? BaseActivity)?.notifyListener(false)
            return@BackHandler
        }
        if (viewModel.confirmDisableProtectionVisible.value == true) {
            viewModel.confirmDisableProtectionVisible.value = false
            (context as? BaseActivity)?.notifyListener(false)
            return@BackHandler
        }
        if (viewModel.pendingPermissionDialog.value == true) {
            viewModel.pendingPermissionDialog.value = false
            (context as? BaseActivity)?.notifyListener(false)
            return@BackHandler
        }
        // Every outcome of the exit ad calls exitApp with true: shown, failed or not available.
        // Exiting therefore never depends on the ad. The cast requires this composable to be
        // hosted by a HomeActivity.
        viewModel.showAdBeforeExit(
            context as HomeActivity,
            "FromBeforeExit",
            { viewModel.exitApp(context, true) },
            onAdFailed = { viewModel.exitApp(context, true) },
            onAdNotAvailable = { viewModel.exitApp(context, true) })
    }
}
