/*
 * Shows the gallery screen by drawing GalleryCompose as its main content, and on creation turns on
 * the lock check, asks its GalleryViewModel for media and logs a screen view.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talrinia.lockit.timer.applock.base.BaseActivity
import app.gallery.compose.GalleryViewModel
import app.gallery.compose.GalleryCompose

class GalleryActivity : BaseActivity() {
    /**
     * Lazy, so the view model is first built in onCreate; the provider gives the same instance
     * back after recreation.
     */
    val viewModel by lazy { createViewModel(this) }

    private fun createViewModel(owner: ViewModelStoreOwner): GalleryViewModel {
        return ViewModelProvider(owner)[GalleryViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        GalleryCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        // Runs on every onCreate, including after recreation.
        viewModel.requestMedia(this)
        AnalyticsHelper.getInstance().logScreenView("GalleryActivity")
    }

}
