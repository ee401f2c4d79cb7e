/*
 * Hosts the add-app-to-limit screen. onCreate starts loading installed apps into an
 * activity-scoped view model and logs a screen view, and MainContentCompose supplies
 * AddAppToLimitCompose as the content.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity

class AddAppToLimitActivity : BaseActivity() {
    /**
     * Lazy, so the view model is first obtained in onCreate. It outlives activity recreation, so
     * loadInstalledApps runs again on the same instance.
     */
    val viewModel by lazy { ViewModelProvider(this).get(AddAppToLimitViewModel::class.java) }

    @Composable
    override fun MainContentCompose() {
        AddAppToLimitCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        viewModel.loadInstalledApps(this)
        AnalyticsHelper.getInstance().logScreenView("AddAppToLimitActivity")
    }
}
