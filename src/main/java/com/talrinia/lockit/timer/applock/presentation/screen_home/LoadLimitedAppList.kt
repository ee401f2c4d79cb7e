/*
 * Returns the limit time items loaded by the shared AppLimitUtils instance, passed through
 * unchanged.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils

suspend fun loadLimitedAppList(): List<AppLimitTimeItem> {
    return AppLimitUtils.getInstance().loadItems()
}
