/*
 * A Compose dialog recommends device-admin protection. Its OK button starts the device-admin
 * request through HomeActivity's permission launcher, and both buttons clear deviceAdminSuggestion
 * so the recommendation is dismissed. The host comes from LocalContext, so the launch is skipped
 * when that context is not a HomeActivity.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import app.resource.StringResource

@Composable
fun AdvancedProtectionRecommendDialog() {
    val context = LocalContext.current
    val viewModel: HomeViewModel = viewModel()

    ConfirmDialog(
        title = stringResource(StringResource.home_tab_settings_advanced_protections),
        message = stringResource(StringResource.device_admin_recommendation),
        primaryButtonText = stringResource(StringResource.ok),
        secondaryButtonText = stringResource(StringResource.cancel),
        primaryAction = { onRecommendConfirm(context, viewModel) },
        secondaryAction = { onRecommendCancel(viewModel) }
    )
}

/**
 * Launches the same device-admin request as the enable dialog, but sets no bypass deadline and
 * does not touch deviceAdminLoading.
 */
private fun onRecommendConfirm(context: Context, viewModel: HomeViewModel) {
    AppLockPermissionUtils.setPermissionFlowPending(true)
    (context as? HomeActivity)?.let {
        it.permissionSettingsLauncher.launch(
            AppLockPermissionUtils.createDeviceAdminIntent(context)
        )
        it.setCheckToShowLock(false)
    }
    // This is cleared after the launch attempt, so the suggestion is dismissed even when nothing
    // was launched.
    viewModel.deviceAdminSuggestion.value = false
}

/**
 * This handler takes no context because it only clears the suggestion. Unlike the cancel handlers
 * in the enable and disable dialogs, it does not call notifyListener.
 */
private fun onRecommendCancel(viewModel: HomeViewModel) {
    viewModel.deviceAdminSuggestion.value = false
}
