package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.content.Context
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

/**
 * Runs on the main thread, called from executeSmartLockScan. Passing true to filterByCondition
 * asks for the category-by-category refresh.
 */
internal suspend fun executeSmartLockApply(
    viewModel: HomeViewModel,
    appsWillBeLocked: ArrayList<AppItem>,
    lockedAppsList: List<AppToLockItem>,
    context: Context
) {
    viewModel.installedApps.value = appsWillBeLocked
    viewModel.limitedApps.value = lockedAppsList
    viewModel.askForAccessibility.value = true
    (context as? BaseActivity)?.notifyListener(true)

    val condition = viewModel.filterCondition.value

    viewModel.filterByCondition(context, condition, true)
}
