/*
 * Pushes a finished smart-lock scan into the home view model: it stores the chosen and locked
 * apps, shows the smart-lock dialog, tells the hosting activity, then refilters the list.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.content.Context
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import com.talrinia.lockit.timer.applock.values.AppFilterCondition

internal suspend fun executeSmartLockApply(
    viewModel: HomeViewModel,
    appsWillBeLocked: ArrayList<AppItem>,
    lockedAppsList: List<AppToLockItem>,
    context: Context
) {
    viewModel.installedApps.value = appsWillBeLocked
    viewModel.lockedApps.value = lockedAppsList
    viewModel.smartLockDialogVisible.value = true
    (context as? BaseActivity)?.notifyListener(true)

    // A null condition falls back to DEFAULT, so the refilter still has a condition to use.
    val condition = viewModel.filterCondition.value ?: AppFilterCondition.DEFAULT

    viewModel.filterInstalledAppByCondition(context, condition, true)
}
