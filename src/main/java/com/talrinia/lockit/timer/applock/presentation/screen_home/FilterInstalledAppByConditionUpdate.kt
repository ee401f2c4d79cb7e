/*
 * Posts the partly built category map to appLockTimeMap; the caller keeps adding to this same map
 * between posts.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.values.AppCategory

 internal suspend fun filterInstalledAppByConditionUpdate(
    viewModel: HomeViewModel,
    tmp: MutableMap<AppCategory, List<AppItem>>
) {
    viewModel.appLockTimeMap.value = tmp
}
