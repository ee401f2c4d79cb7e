/*
 * Posts the keyword filter result to appLockTimeMap, the same value the condition filters update.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.values.AppCategory

 internal suspend fun filterInstalledAppsByKeywordResult(
    viewModel: HomeViewModel,
    filterResult: Map<AppCategory, List<AppItem>>
) {
    viewModel.appLockTimeMap.value = filterResult
}
