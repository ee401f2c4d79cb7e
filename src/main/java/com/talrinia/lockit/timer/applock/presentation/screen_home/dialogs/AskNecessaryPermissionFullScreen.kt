/*
 * Shows a full-screen bottom sheet that lists the permissions the app lock needs, each with its
 * granted state and a button that opens the matching system settings screen. A lifecycle-bound
 * observer on vm.pendingPermissionDialog opens and closes the sheet by launching the sheet state's
 * show or hide on a remembered coroutine scope, and the observer is removed when the effect is
 * disposed. The per-permission flags and the granted count are HomeViewModel LiveData values read
 * as Compose state, so each row switches from its button to a check mark once the view model
 * reports the grant. Click handlers are small private functions that either ask the view model for
 * an info dialog or call setCheckToShowLock(false) on the host activity before opening settings.
 * The third row is added only on MIUI or in a preview.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs

import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppButtonText
import app.components.AppText
import app.components.spacerHeightDp
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarActionsText
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideCompose
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.MiuiUtils
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because the bottom sheet scaffold and its state holders used below are
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskNecessaryPermissionFullScreen() {
    val context = LocalContext.current
    // viewModel() resolves from the nearest ViewModelStoreOwner, so this screen shares that
    // owner's HomeViewModel instead of creating its own.
    val vm: HomeViewModel = viewModel()

    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes show() go straight to the fully expanded state, so the
    // sheet covers the screen with no half-open step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // Show or hide the permission sheet whenever the view model requests it
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on vm and lifecycleOwner: if either changes, onDispose removes the old observer before
    // a new one is registered, so this composable never holds two observers at once.
    DisposableEffect(vm, lifecycleOwner) {
        val observer = Observer<Boolean> {
            // show() and hide() are suspending animations and need a coroutine; the remembered
            // scope outlives recompositions and is cancelled when this composable leaves the
            // composition.
            coroutineScope.launch {
                if (it) {
                    scaffoldState.bottomSheetState.show()
                } else {
                    scaffoldState.bottomSheetState.hide()
                }
            }
        }
        // Delivery follows lifecycleOwner, so values arrive only while it is at least STARTED, and
        // a value already set before registration is delivered at once, opening the sheet on first
        // composition if it is true.
        vm.pendingPermissionDialog.observe(lifecycleOwner, observer)
        onDispose { vm.pendingPermissionDialog.removeObserver(observer) }
    }
    // Each default applies until its LiveData emits, so every row starts in the not-granted state
    // with its grant button showing.
    val usageStatsGranted by vm.usageStatsPermissionGranted.observeAsState(false)
    val overlayGranted by vm.overlayPermissionGranted.observeAsState(false)
    val xiaomiGranted by vm.miuiPermissionGranted.observeAsState(false)
    val grantedPermissionCount by vm.grantedPermissionCount.observeAsState(0)
    // LocalInspectionMode is true in IDE previews, which lets the MIUI row render there too.
    val isMIUI = MiuiUtils.isMiui() || LocalInspectionMode.current

    // A zero peek height, an empty drag handle and disabled swiping mean the hidden sheet takes no
    // space and cannot be dragged, so it closes through the navigation click or the view model.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetDragHandle = {},
        sheetSwipeEnabled = false,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                BaseTopAppBarContent(
                    title = stringResource(StringResource.permission_required_dialog_title),
                    onNavigationClick = { dismissPendingPermissionDialog(vm, context) },
                    actions = @Composable {
                        // This is display only, since its click does nothing. It shows grantedPermissionCount
                        // out of requiredPermissionCount and reads 0 until the counter emits.
                        BaseTopAppBarActionsText(text = "$grantedPermissionCount/${vm.requiredPermissionCount}", onClick = {})
                    }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // aspectRatio sets height to width divided by 1.778; a 360dp-wide screen gives
                    // a banner about 202dp tall.
                    ImageBasedOnGlideCompose(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.778f),
                        imageSource = DrawableResources.img_ask_permission_banner_full,
                    )

                    spacerHeightDp(20)

                    PermissionBox(
                        title = stringResource(StringResource.permission_required_show_overlay),
                        description = stringResource(StringResource.permission_required_show_overlay_desc),
                        isGranted = overlayGranted,
                        onInfoClick = { onOverlayInfoClick(vm, context) },
                        onGrantClick = { onOverlayGrantClick(context) }
                    )

                    spacerHeightDp(16)

                    PermissionBox(
                        title = stringResource(StringResource.permission_required_usage_statistics),
                        description = stringResource(StringResource.permission_required_usage_statistics_desc),
                        isGranted = usageStatsGranted,
                        onInfoClick = { onUsageStatsInfoClick(vm, context) },
                        onGrantClick = { onUsageStatsGrantClick(context) }
                    )

                    if (isMIUI) {
                        spacerHeightDp(16)
                        // This row passes onInfoClick = null, so PermissionBox draws no info
                        // button for it.
                        PermissionBox(
                            title = stringResource(StringResource.permission_required_xiaomi_open_intent_background),
                            description = stringResource(StringResource.permission_required_xiaomi_open_intent_background_desc),
                            isGranted = xiaomiGranted,
                            onInfoClick = null,
                            onGrantClick = { onBackgroundGrantClick(context) }
                        )
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = {}
        )
}

/**
 * Lays out one permission row: a title with an optional info button, a description, then either
 * the grant button or a green check depending on isGranted, with 14dp spacers separating the
 * parts.
 */
@Composable
fun PermissionBox(
    title: String,
    description: String,
    isGranted: Boolean,
    onInfoClick: (() -> Unit)? = null,
    onGrantClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spacerHeightDp(14)

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    title,
                    color = LocalAppColors.current.primaryTextColor,
                    fontSize = AppFontSize.title,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis
                )
                // The 48dp IconButton exists only when a callback is supplied; its content lambda
                // is empty, so it draws no icon of its own.
                if (onInfoClick != null) {
                    IconButton(
                        onClick = onInfoClick,
                        modifier = Modifier.size(48.dp)
                    ) {
                    }
                }
            }

            AppText(
                description,
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                color = LocalAppColors.current.primaryTextColor,
                fontSize = AppFontSize.body,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis
            )
        }

        spacerHeightDp(14)

        // The branch is decided on each recomposition, so when the caller's granted flag turns
        // true the button is replaced by the check icon without other state.
        if (!isGranted) {
            AppButtonText(
                text = stringResource(StringResource.grant_access),
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .height(52.dp)
                    .fillMaxWidth(),
                onClick = onGrantClick
            )
        } else {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = "AskUsageStatisticsDone",
                modifier = Modifier.size(32.dp),
                tint = Color.Green
            )
        }

        spacerHeightDp(14)

    }
}

/**
 * Writing false here triggers the observer registered above, which hides the sheet;
 * LiveData.setValue must run on the main thread, which holds for a click callback.
 * notifyListener(false) runs only when the context is a BaseActivity, since the safe cast yields
 * null otherwise.
 */
private fun dismissPendingPermissionDialog(vm: HomeViewModel, context: Context) {
    vm.pendingPermissionDialog.value = false
    (context as? BaseActivity)?.notifyListener(false)
}

/**
 * The info click hands the context to the view model, which shows the related dialog.
 */
private fun onOverlayInfoClick(vm: HomeViewModel, context: Context) {
    vm.showAppLockDialog(context)
}

/**
 * setCheckToShowLock(false) runs only if the context is a HomeActivity; either way the overlay
 * settings screen is still opened.
 */
private fun onOverlayGrantClick(context: Context) {
    (context as? HomeActivity)?.setCheckToShowLock(false)
    AppLockPermissionUtils.openOverlayPermissionSettings(context)
}

/**
 * Same pattern as the overlay info click, but for the usage statistics row.
 */
private fun onUsageStatsInfoClick(vm: HomeViewModel, context: Context) {
    vm.showLimitDialog(context)
}

/**
 * Like the overlay grant handler, it calls setCheckToShowLock(false) before leaving for the usage
 * access settings.
 */
private fun onUsageStatsGrantClick(context: Context) {
    (context as? HomeActivity)?.setCheckToShowLock(false)
    AppLockPermissionUtils.openUsageStatsPermissionSettings(context)
}

/**
 * Used only by the MIUI row; it makes the same setCheckToShowLock(false) call before opening the
 * background-start settings.
 */
private fun onBackgroundGrantClick(context: Context) {
    (context as? HomeActivity)?.setCheckToShowLock(false)
    AppLockPermissionUtils.openXiaomiStartActivityFromBackgroundPermissionSettings(context)
}
