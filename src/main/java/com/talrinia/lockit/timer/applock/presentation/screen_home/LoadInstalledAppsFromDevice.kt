/*
 * Calls the given loader with a fixed true flag, whatever is cached; with execLoadAppList that
 * flag becomes loadNewListFromDevice.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.values.AppCategory

suspend fun loadInstalledAppsFromDevice(execLoadAppList: suspend (Boolean) -> Map<AppCategory, List<AppItem>>): Map<AppCategory, List<AppItem>> {
    return execLoadAppList(true)
}
