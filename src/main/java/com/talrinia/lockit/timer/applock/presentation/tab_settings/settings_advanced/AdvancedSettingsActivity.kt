/*
 * Shows AdvancedSettingsCompose with the lock check on and logs a screen view on creation. Unlike
 * the other screens here, it creates no view model of its own.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.settings.advanced.AdvancedSettingsCompose
import com.talrinia.lockit.timer.applock.base.BaseActivity

class AdvancedSettingsActivity : BaseActivity() {

    @Composable
    override fun MainContentCompose() {
        AdvancedSettingsCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)

        AnalyticsHelper.getInstance().logScreenView("AdvancedSettingsActivity")

    }
}
