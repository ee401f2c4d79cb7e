/*
 * Returns the lock time items from the shared AppLockUtils instance, passed through unchanged.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.utils.AppLockUtils

suspend fun loadAppLockTimeList(): List<AppLockTimeItem> {
    return AppLockUtils.instance.getLockTimeItems()
}
