/*
 * Hosts the recovery-email screen and takes an account picked in another activity. onCreate turns
 * off the lock check, tells AppLockUtils a screen opened, logs the view, and has the view model
 * load its mode from the intent. A successful picker result hands the account name to the view
 * model.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail

import alvirix.module.common.utils.AnalyticsHelper
import android.accounts.AccountManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import recoveryemail.ui.SetRecoveryEmailCompose
import recoveryemail.ui.SetRecoveryEmailViewModel

class SetRecoveryEmailActivity : BaseActivity() {

    val viewModel: SetRecoveryEmailViewModel by lazy {
        ViewModelProvider(this)[SetRecoveryEmailViewModel::class.java]
    }

    /**
     * This is registered as a property initializer because the result API must be registered
     * before the activity starts. A canceled result or a missing account name submits nothing.
     */
    val emailPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val email = result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            if (email != null) viewModel.submitEmail(this, email)
        }
    }


    @Composable
    override fun MainContentCompose() {
        SetRecoveryEmailCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(false)
        AppLockUtils.instance.onScreenOpened()
        AnalyticsHelper.getInstance().logScreenView("ChangeRecoveryEmailActivity")
        viewModel.loadModeFromIntent(this)
    }
}
