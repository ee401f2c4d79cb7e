/*
 * Copies the locked items from the shared AppLockUtils instance into a new read-only list.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import com.talrinia.lockit.timer.applock.utils.AppLockUtils

suspend fun loadAppLockedList(): List<AppToLockItem> {
    return AppLockUtils.instance.lockedItems.toList()
}
