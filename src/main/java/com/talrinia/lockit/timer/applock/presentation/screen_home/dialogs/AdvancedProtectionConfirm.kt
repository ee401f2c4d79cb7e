/*
 * Two Compose dialogs confirm turning device-admin protection off or on. Each gets HomeViewModel
 * from viewModel() and the host from LocalContext, then passes ConfirmDialog's OK and cancel
 * buttons to private handlers. Every handler hides its dialog by resetting a visibility flag on
 * the view model, and calls notifyListener(false) when the context is a BaseActivity. Steps that
 * need a HomeActivity or a LifecycleOwner go through safe casts, so they are skipped for any other
 * context type.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resource.StringResource

/**
 * viewModel() resolves against the current ViewModelStoreOwner, so these dialogs share one
 * HomeViewModel instance with other callers under that owner.
 */
@Composable
fun AdvancedProtectionConfirmDisableDialog() {
    val context = LocalContext.current
    val viewModel: HomeViewModel = viewModel()

    ConfirmDialog(
        title = stringResource(StringResource.home_tab_settings_advanced_protections),
        message = stringResource(StringResource.device_admin_off_desc),
        primaryButtonText = stringResource(StringResource.ok),
        secondaryButtonText = stringResource(StringResource.cancel),
        primaryAction = { onDisableConfirm(context, viewModel) },
        secondaryAction = { onDisableCancel(viewModel, context) }
    )
}

/**
 * Removes device admin first, then clears confirmDisableProtectionVisible and permissionGranted.
 */
private fun onDisableConfirm(context: Context, viewModel: HomeViewModel) {
    AppLockPermissionUtils.removeDeviceAdmin(context)

    (context as? HomeActivity)?.let {
        // This is skipped silently when the context is not a HomeActivity, but removeDeviceAdmin
        // above has already run.
        it.setCheckToShowLock(false)
    }
    viewModel.confirmDisableProtectionVisible.value = false
    viewModel.deviceAdminActive.value = false
    // deviceAdminLoading goes true and is cleared 200 ms later; if the context is not a LifecycleOwner, it
    // stays true.
    viewModel.deviceAdminLoading.value = true
    (context as? LifecycleOwner)?.lifecycleScope?.launch {
        delay(200)
        viewModel.deviceAdminLoading.value = false
    }
    (context as? BaseActivity)?.notifyListener(false)
}

/**
 * Cancelling leaves device admin in place and only clears confirmDisableProtectionVisible.
 */
private fun onDisableCancel(viewModel: HomeViewModel, context: Context) {
    viewModel.confirmDisableProtectionVisible.value = false
    (context as? BaseActivity)?.notifyListener(false)
}

@Composable
fun AdvancedProtectionConfirmEnableDialog() {
    val context = LocalContext.current
    val viewModel: HomeViewModel = viewModel()

    ConfirmDialog(
        title = stringResource(StringResource.home_tab_settings_advanced_protections),
        message = stringResource(StringResource.device_admin_desc),
        primaryButtonText = stringResource(StringResource.ok),
        secondaryButtonText = stringResource(StringResource.cancel),
        primaryAction = { onEnableConfirm(viewModel, context) },
        secondaryAction = { onEnableCancel(viewModel, context) },
    )
}

/**
 * Cancelling resets confirmEnableProtectionVisible without launching the device-admin request.
 */
private fun onEnableCancel(viewModel: HomeViewModel, context: Context) {
    viewModel.confirmEnableProtectionVisible.value = false
    (context as? BaseActivity)?.notifyListener(false)
}

/**
 * The loading flag, the pending flag and the bypass deadline are all written before the intent is
 * launched, so they are already set when the settings screen opens.
 */
private fun onEnableConfirm(viewModel: HomeViewModel, context: Context) {
    viewModel.deviceAdminLoading.value = true
    AppLockPermissionUtils.setPermissionFlowPending(true)
    
    // The deadline is wall-clock time. At currentTimeMillis 1,000,000 the bypass lasts until
    // 1,060,000.
    val bypassDurationMs = 60000L // 60 seconds bypass
    val bypassUntil = System.currentTimeMillis() + bypassDurationMs
    PackageAppLockUtils.setSettingsBypassUntil(bypassUntil)
    
    (context as? HomeActivity)?.let {
        // Without a HomeActivity no request is launched, but the pending flag, the bypass deadline
        // and the loading state set above stay in place.
        it.permissionSettingsLauncher.launch(
            AppLockPermissionUtils.createDeviceAdminIntent(context)
        )
        it.setCheckToShowLock(false)
    }
    viewModel.confirmEnableProtectionVisible.value = false
    (context as? BaseActivity)?.notifyListener(false)
}
