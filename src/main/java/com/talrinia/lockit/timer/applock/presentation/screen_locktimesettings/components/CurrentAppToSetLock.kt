package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components

import alvirix.module.compose.theme.LocalAppColors
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.common_components.AppIconAndLabel
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import lockTime.LockTimeSettingsViewModel

/** Icon and name of the app whose lock time is being set. */
@Composable
fun CurrentAppToSetLock() {
    val viewModel: LockTimeSettingsViewModel = viewModel()
    val appItem by viewModel.appItemState.observeAsState(viewModel.appItemState.value)
    val item = appItem ?: return
    val iconState = remember(item.pkg) { mutableStateOf<Bitmap?>(item.icon) }
    LaunchedEffect(item.pkg) {
        if (iconState.value == null) iconState.value = InstalledAppsRepository.loadIcon(item.pkg)
    }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        AppIconAndLabel(
            large = false,
            label = item.name,
            color = LocalAppColors.current.textPrimary,
            iconSize = 48,
            useLauncherIcon = false,
            iconState = iconState,
            item = item
        )()
    }
}
