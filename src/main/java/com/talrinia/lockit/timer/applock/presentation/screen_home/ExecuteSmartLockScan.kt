/*
 * Picks apps for smart lock and applies the lock. It keeps filtered installed apps that are
 * outside the camera/social set and are either in the media/messaging set or system apps, adds the
 * package installer and sometimes the system UI, locks them in AppLockUtils, then publishes on the
 * main thread.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.content.Context
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppType
import com.talrinia.lockit.timer.applock.values.LockMode
import app.filter.CameraAndSocialApps
import app.filter.MediaAndMessagingApps
import config.ConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun executeSmartLockScan(context: Context, viewModel: HomeViewModel) {
    val apps = InstalledAppsRepository.getInstance().getFilteredApps(context)
    val list = ArrayList<AppItem>()
    for (app in apps) {
        // The exclusion wins, so a system app listed under camera/social stays out of the list.
        if (!CameraAndSocialApps.INSTANCE.getPackages().contains(app.pkg)
            && (MediaAndMessagingApps.INSTANCE.getPackages().contains(app.pkg) || app.appType == AppType.SYSTEM)
        ) {
            list.add(app)
        }
    }

    val instance =
        InstalledAppsRepository.getInstance()
            .getAppItem(context, "com.google.android.packageinstaller")
    if (instance != null) {
        list.add(instance)
    }

    val isLockRecentDefault = ConfigSource.getInt("IS_LOCK_RECENT_DEFAULT")
    // && binds tighter than ||, so 1 always adds system UI, while 2 adds it only when navBarHidden
    // is not true; null counts as not hidden.
    if (isLockRecentDefault == 1 || isLockRecentDefault == 2 && BaseActivity.navBarHidden != true) {
        val instance2 =
            InstalledAppsRepository.getInstance().getAppItem(context, "com.android.systemui")
        if (instance2 != null) {
            list.add(instance2)
        }
    }

    AppLockUtils.instance.updateAppLocks(list, LockMode.LOCK)

    val lockedItems = AppLockUtils.instance.lockedItems

    // Apply results on main thread
    withContext(Dispatchers.Main) {
        executeSmartLockApply(viewModel, list, lockedItems, context)
    }
}
