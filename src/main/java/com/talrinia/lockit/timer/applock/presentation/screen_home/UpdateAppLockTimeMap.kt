/*
 * Replaces the view model's app lock time map value with the given category map; the map is
 * assigned as is, not copied.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.values.AppCategory

fun updateAppLockTimeMap(viewModel: HomeViewModel, installedAppsFromDevice: Map<AppCategory, List<AppItem>>) {
    viewModel.appLockTimeMap.value = installedAppsFromDevice
}
