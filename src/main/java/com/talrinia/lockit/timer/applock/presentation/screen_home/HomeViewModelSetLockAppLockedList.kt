/*
 * Replaces the view model's lockedApps state with the given list.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

internal fun HomeViewModel.setLockAppLockedList(appLockedList: List<AppToLockItem>) {
    lockedApps.value = appLockedList
}
