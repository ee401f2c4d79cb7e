package com.talrinia.lockit.timer.applock.presentation.tab_settings

import androidx.compose.runtime.Composable
import com.talrinia.lockit.timer.applock.base.BaseActivity2

class DebugConsoleActivity : BaseActivity2() {

    /**
     * Only renders the preview; unlike AppLimitTimeUpdateActivity, this screen never calls
     * setupWindow.
     */
    @Composable
    override fun MainContentCompose() {
        DebugConsolePreview()
    }
}
