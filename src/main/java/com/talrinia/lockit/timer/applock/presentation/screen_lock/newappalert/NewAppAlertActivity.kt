/*
 * Alert screen that shows the new-app compose content, closes when touched outside and logs a
 * screen view. On creation and on every new intent it reads the "pkg_name" extra and asks the view
 * model to load that package's info; without the extra nothing is loaded.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert

import android.content.Intent
import android.os.Bundle
import alvirix.module.common.utils.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.base.BaseActivity

class NewAppAlertActivity : BaseActivity() {

    val viewModel: NewAppAlertViewModel by lazy {
        ViewModelProvider(this).get(NewAppAlertViewModel::class.java)
    }

    @Composable
    override fun MainContentCompose() {
        NewAppAlertActivityCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val packageName = intent.getStringExtra("pkg_name")
        packageName?.let { viewModel.fetchPackageInfo(this, packageName) }

        this.setFinishOnTouchOutside(true)

        AnalyticsHelper.getInstance().logScreenView("NewAppAlertActivity")
    }

    /**
     * A running instance that receives a new intent reloads for the new package instead of keeping
     * the old one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val packageName = intent.getStringExtra("pkg_name")
        packageName?.let { viewModel.fetchPackageInfo(this, packageName) }

    }
}
