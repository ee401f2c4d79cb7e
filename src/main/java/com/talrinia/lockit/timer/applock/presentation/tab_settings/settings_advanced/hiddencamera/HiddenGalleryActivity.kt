package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity

/** The intruder photos taken by the hidden camera. */
class HiddenGalleryActivity : BaseActivity() {

    val viewModel by lazy {
        ViewModelProvider(this)[HiddenGalleryViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        HiddenGalleryCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        AnalyticsHelper.getInstance().logScreenView("HiddenGalleryActivity")
    }

    override fun onResume() {
        super.onResume()
        // New photos may have been taken while away.
        viewModel.loadFiles()
    }
}
