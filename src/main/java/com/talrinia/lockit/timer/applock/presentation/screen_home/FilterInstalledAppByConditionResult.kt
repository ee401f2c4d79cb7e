/*
 * Posts a complete category-to-apps filter result to appLockTimeMap, replacing the shown list in
 * one step.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.values.AppCategory

internal suspend fun filterInstalledAppByConditionResult(
    viewModel: HomeViewModel,
    filterResult: Map<AppCategory, List<AppItem>>
) {
    viewModel.appLockTimeMap.value = filterResult
}
