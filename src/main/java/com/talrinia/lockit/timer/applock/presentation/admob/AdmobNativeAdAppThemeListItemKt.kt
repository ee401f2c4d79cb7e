@file:JvmName("AdmobNativeAdAppThemeListItemKt")

package com.talrinia.lockit.timer.applock.presentation.admob

import ads.AdSdk
import alvirix.module.common.advertisements.native_ad.NativeTemplateView
import alvirix.module.compose.extentions.PreviewAssist
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.resource.IdResources
import app.settings.NativeAdManager
import databinding.AdmobAppThemeListItemBinding
import nativeads.NativeAdLoader

// Kotlin twin of AdmobNativeAdAppThemeListItemKt.java (decompiled Compose, kept out of the build).

/**
 * A native ad row in the app theme list. actionCallback runs once, the first time the ad gets a
 * height.
 */
@Composable
fun AdmobNativeAdAppThemeListItem(modifier: Modifier = Modifier, actionCallback: () -> Unit = remember { {} }) {
    // Whether the ad has been requested, whether it has shown with a height, and the loader.
    val isAdRequested = remember { mutableStateOf(false) }
    val isAdVisible = remember { mutableStateOf(false) }
    val nativeAdLoader = remember { mutableStateOf<NativeAdLoader?>(null) }
    if (PreviewAssist.initialized) {
        return
    }
    AndroidView(
        factory = { context -> AdmobAppThemeListItemBinding.inflate(LayoutInflater.from(context)).root },
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.7f), RoundedCornerShape(12.dp))
            .onGloballyPositioned { coordinates ->
                // Fires the callback once, the first time the ad gets a non-zero height.
                if (coordinates.size.height > 0 && !isAdVisible.value) {
                    isAdVisible.value = true
                    actionCallback()
                }
            },
        update = { frameLayout ->
            // Sets up the native ad only on the first update of the view.
            if (!isAdRequested.value) {
                isAdRequested.value = true
                if (AdSdk.instance.isAdsEnabled) {
                    val nativeTemplateView = frameLayout.findViewById<NativeTemplateView>(IdResources.native_ad)
                    if (AdSdk.instance.isAdsRemoved) {
                        nativeTemplateView?.visibility = View.GONE
                    } else if (nativeTemplateView != null) {
                        nativeAdLoader.value = NativeAdManager.createNativeAdA(nativeTemplateView, null)
                    }
                }
            }
        }
    )
}
