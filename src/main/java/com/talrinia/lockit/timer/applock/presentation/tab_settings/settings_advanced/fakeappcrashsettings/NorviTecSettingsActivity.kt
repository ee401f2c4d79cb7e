package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.fakeappcrashsettings

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.norvitec.NorviTecSettingsCompose
import com.talrinia.lockit.timer.applock.base.BaseActivity

/** Settings of the fake crash disguise, opened from the advanced settings. */
class NorviTecSettingsActivity : BaseActivity() {

    @Composable
    override fun MainContentCompose() {
        NorviTecSettingsCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        AnalyticsHelper.getInstance().logScreenView("NorviTecSettingsActivity")
    }
}
