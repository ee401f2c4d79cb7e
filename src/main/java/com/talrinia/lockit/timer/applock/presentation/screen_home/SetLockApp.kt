/*
 * Records the app as the view model's most recently locked app and, only when toast is true, shows
 * a short message built from its name.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import alvirix.module.common.utils.ToastUtils
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.models.AppItem
import app.resource.StringResource

suspend fun setLockApp(viewModel: HomeViewModel, app: AppItem, toast: Boolean) {
    viewModel.justLockedApp.value = app
    if (toast)
        ToastUtils.showTextToast(AppContextHolder.context.getString(StringResource.appname_locked, app.name))
}
