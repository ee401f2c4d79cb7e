/*
 * Shows the PremiumLockingSolutions composable with the lock check on. onCreate tells AppLockUtils
 * that a screen opened, logs the screen view, then reads the lazy view model so it is created
 * during onCreate rather than on first use.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.premiumlockingsolutions

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import premium.PremiumLockingSolutions
import ui.premium.locking.PremiumLockingSolutionsViewModel

class PremiumLockingSolutionsActivity : BaseActivity() {

    val viewModel by lazy {
        ViewModelProvider(this)[PremiumLockingSolutionsViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        PremiumLockingSolutions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen keeps the lock check on, while the change-password screen turns it off.
        setCheckToShowLock(true)
        AppLockUtils.instance.onScreenOpened()

        AnalyticsHelper.getInstance().logScreenView("PremiumLockingSolutionsActivity")
        // Creates the view model up front
        viewModel
    }
}
