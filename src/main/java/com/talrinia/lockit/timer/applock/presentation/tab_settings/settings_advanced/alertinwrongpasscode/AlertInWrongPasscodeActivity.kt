/*
 * Hosts the wrong-passcode alert settings with the lock check on and creates its view model early
 * in onCreate. The wrong-password alert from AppAlertUtils is stopped both when the activity
 * pauses and when it finishes, so it does not go on playing after the screen leaves the
 * foreground.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.utils.AppAlertUtils

class AlertInWrongPasscodeActivity : BaseActivity() {

    val viewModel by lazy {
        ViewModelProvider(this)[AlertInWrongPasscodeViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        AlertInWrongPasscodeCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        AnalyticsHelper.getInstance().logScreenView("AlertInWrongPasscodeActivity")
        // Creates the view model up front
        viewModel
    }

    override fun onPause() {
        super.onPause()
        AppAlertUtils.getInstance().stopWrongPasswordAlert()
    }

    override fun finish() {
        super.finish()
        AppAlertUtils.getInstance().stopWrongPasswordAlert()
    }

}
