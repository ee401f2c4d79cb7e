package com.talrinia.lockit.timer.applock.presentation.screen_home

import alvirix.module.common.utils.ToastUtils
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.models.AppItem
import app.resource.StringResource

/**
 * Stores the app in justUnlockedApp every time; the toast, naming the app, appears only when
 * showToast is true.
 */
internal fun HomeViewModel.setLockAppUnlocked(app: AppItem, showToast: Boolean) {
    justUnlockedApp.value = app

    if (showToast) {
        ToastUtils.showTextToast(
            AppContextHolder.context.getString(
                StringResource.appname_unlocked,
                app.name
            )
        )
    }
}
