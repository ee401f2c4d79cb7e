/*
 * Returns the repository's cached installed apps, or a new empty list when the repository returns
 * null.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository

suspend fun loadCachedInstalledApps(): ArrayList<AppItem> {
    return InstalledAppsRepository.getInstance().getInstalledApps() ?: ArrayList()
}
