/*
 * Hosts the change-password screen: the content comes from ChangePasswordCompose, and onCreate
 * turns off the lock check, has the view model read its setup from the launching intent, then logs
 * a screen view.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity

class ChangePasswordActivity : BaseActivity() {

    val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this)[ChangePasswordViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        ChangePasswordCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(false)
        // This must run in onCreate so that the mode, step and password type are set from the
        // intent first.
        viewModel.initFromIntent(this)
        AnalyticsHelper.getInstance().logScreenView("ChangePasswordActivity")
    }
}
