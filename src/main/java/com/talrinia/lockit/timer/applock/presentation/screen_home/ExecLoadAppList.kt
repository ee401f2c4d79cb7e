/*
 * Asks the shared installed-apps repository for its app list, grouped by category and filtered
 * with the APP_LOCKED condition.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.content.Context
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition

suspend fun execLoadAppList(context: Context, loadNewListFromDevice: Boolean): Map<AppCategory, List<AppItem>> {
    // These two package names go in as allowLockedPackages, and the caller's flag passes through
    // unchanged as empty.
    val topWhiteListed = arrayOf("com.google.android.packageinstaller", "com.android.systemui")
    return InstalledAppsRepository.getInstance().filterApps(
        context = context,
        filterCond = AppFilterCondition.APP_LOCKED,
        empty = loadNewListFromDevice,
        allowLockedPackages = topWhiteListed
    )
}
