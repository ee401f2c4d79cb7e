/*
 * Shows the theme list screen: its Compose content is LockThemeListCompose, and onCreate sets up
 * the base activity, logs the screen view, then starts the view model's theme list load.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.theme

import android.os.Bundle
import alvirix.module.common.utils.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils

class LockThemeListActivity : BaseActivity() {

    /**
     * Created lazily, so the first access in onCreate binds the view model to this activity.
     */
    val viewModel: LockThemeListViewModel by lazy {
        ViewModelProvider(this)[LockThemeListViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        LockThemeListCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        AppLockUtils.instance.clearOverlay()
        AnalyticsHelper.getInstance().logScreenView("LockThemeListActivity")
        viewModel.loadListThemes()
    }
}
