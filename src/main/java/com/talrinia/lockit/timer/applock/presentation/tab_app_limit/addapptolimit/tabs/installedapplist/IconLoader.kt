package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository

// Loads the app icon only once, when the state does not hold one yet.
internal suspend fun loadIconInto(item: AppItem, iconState: MutableState<Bitmap?>) {
    // Returns early once an icon is set, so repeated calls skip loading.
    if (iconState.value != null) return
    val bmp = InstalledAppsRepository.loadIcon(item.pkg)
    // A null result keeps the state empty, so the next call tries again.
    iconState.value = bmp
}
