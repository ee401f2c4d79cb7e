package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera

import alvirix.module.common.utils.AnalyticsHelper
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity

/** Hidden camera settings: the switch, the intruder gallery row and (debug) a test photo. */
class HiddenCameraActivity : BaseActivity() {

    val viewModel by lazy {
        ViewModelProvider(this)[HiddenCameraViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        HiddenCameraCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        AnalyticsHelper.getInstance().logScreenView("HiddenCameraActivity")
    }

    /** Once the camera permission is granted, the switch turns on as asked. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == HiddenCameraViewModel.REQUEST_CAMERA_PERMISSION &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && viewModel.enabled.value != true
        ) {
            viewModel.switchHiddenCamera(this)
        }
    }
}
