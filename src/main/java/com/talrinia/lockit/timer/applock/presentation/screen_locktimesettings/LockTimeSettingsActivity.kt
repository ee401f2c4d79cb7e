package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity
import lockTime.LockTimeSettingsCompose
import lockTime.LockTimeSettingsViewModel

/**
 * Lock schedule of one app (extra lock_time_settings_pkg); on save it returns RESULT_OK with the
 * saved item in extra lock_time_settings_item_changed.
 */
class LockTimeSettingsActivity : BaseActivity() {
    val viewModel: LockTimeSettingsViewModel by lazy {
        ViewModelProvider(this)[LockTimeSettingsViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        LockTimeSettingsCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        viewModel.loadAppItem(this)
        AnalyticsHelper.getInstance().logScreenView("LockTimeSettingsActivity")
    }
}
