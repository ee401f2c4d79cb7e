package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs

import alvirix.module.common.utils.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.dialogs.RequestAccessDialog
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils

/**
 * Kotlin twin of ExplainNotificationPermissionDialogKt.java. Requests notification access (type 7,
 * request code 10201) only when the context is a BaseActivity; any other context draws nothing.
 */
@Composable
fun ExplainNotificationPermissionDialog() {
    val activity = LocalContext.current as? BaseActivity ?: return
    val onResult = remember(activity) {
        { result: Boolean -> handleNotificationPermissionResult(activity, result) }
    }
    RequestAccessDialog(activity, 7, 10201, onResult)
}

/** Always calls notifyListener(false) first, whatever the result. */
private fun handleNotificationPermissionResult(baseActivity: BaseActivity, result: Boolean) {
    baseActivity.notifyListener(false)
    if (result) {
        PackageAppLockUtils.setSettingsBypassUntil(System.currentTimeMillis() + 15000)
    }
    if (!result) {
        AnalyticsHelper.getInstance().logCustomEvent("tutorial_page_required_perms_completed", null)
        baseActivity.setResult(-1)
    }
}
