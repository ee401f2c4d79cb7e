/*
 * Calls the given loader with true when the cached list is null or empty and false otherwise, then
 * returns its map unchanged.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.values.AppCategory

suspend fun loadInstalledApps(execLoadAppList: suspend (Boolean) -> Map<AppCategory, List<AppItem>>, cachedInstalledApps: ArrayList<AppItem>?): Map<AppCategory, List<AppItem>> {
    return execLoadAppList(cachedInstalledApps.isNullOrEmpty())
}
