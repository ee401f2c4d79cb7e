package com.talrinia.lockit.timer.applock.values

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector
import com.talrinia.lockit.timer.applock.R

/** The buttons of the fake "app has stopped" dialog, drawn in this order. */
enum class FakeCrashButtons(val icon: ImageVector, val titleResId: Int) {
    AppInfo(Icons.Outlined.Info, R.string.fake_app_crash_app_info_button),
    CloseApp(Icons.Filled.Close, R.string.fake_app_crash_close_button),
}
