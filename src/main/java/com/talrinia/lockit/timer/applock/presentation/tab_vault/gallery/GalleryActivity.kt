package com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery

import alvirix.module.common.utils.AnalyticsHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talrinia.lockit.timer.applock.base.BaseActivity2
import app.gallery.compose.GalleryViewModel
import gallery.galleryScreen

class GalleryActivity : BaseActivity2() {
    /**
     * Lazy so the view model is only fetched after the activity is attached; accessing its view
     * model store during construction throws.
     */
    val viewModel by lazy { createViewModel(this) }

    private fun createViewModel(owner: ViewModelStoreOwner): GalleryViewModel {
        return ViewModelProvider(owner)[GalleryViewModel::class.java]
    }

    @Composable
    override fun MainContentCompose() {
        galleryScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow(true)
        // Runs on every onCreate, including after recreation, while the same view model instance
        // is reused.
        viewModel.requestMedia(this)
        AnalyticsHelper.getInstance().logScreenView("GalleryActivity")
    }

}
