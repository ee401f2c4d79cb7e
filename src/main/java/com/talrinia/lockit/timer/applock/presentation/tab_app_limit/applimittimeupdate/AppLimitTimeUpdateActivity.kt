/*
 * Hosts the screen for updating an app's time limit: on creation it turns on the lock check, loads
 * data into the view model and logs a screen view, and it renders AppLimitTimeUpdateCompose as
 * content.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity

class AppLimitTimeUpdateActivity : BaseActivity() {

    val viewModel: AppLimitTimeUpdateViewModel by lazy { createViewModel(this) }
    private fun createViewModel(activity: AppLimitTimeUpdateActivity): AppLimitTimeUpdateViewModel =
        ViewModelProvider(activity)[AppLimitTimeUpdateViewModel::class.java]

    @Composable
    override fun MainContentCompose() {
        AppLimitTimeUpdateCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        // The viewModel is lazy, so this call is what first creates it through ViewModelProvider,
        // scoped to this activity.
        viewModel.loadData(this)
        AnalyticsHelper.getInstance().logScreenView("AppLimitTimeUpdateActivity")
    }
}
