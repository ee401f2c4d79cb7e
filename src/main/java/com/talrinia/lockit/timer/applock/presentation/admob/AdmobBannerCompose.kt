/*
 * Shows a banner advert in a Compose layout by hosting a LinearLayout through AndroidView and
 * handing it to BannerAdManager's normal banner. The AndroidView update block stores the
 * container, re-attaches an already loaded banner and triggers the shared show routine once. A
 * LaunchedEffect keyed on orientation and the container computes the ad size on
 * Dispatchers.Default, then loads the banner on Main with a callback into the same show routine.
 * When ads are removed, the container is hidden instead. In previews, the composable returns
 * before any view or ad work.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import ads.AdSdk
import alvirix.module.common.advertisements.banner_ad.AdvertsInstanceBanner
import alvirix.module.common.advertisements.banner_ad.BannerAdGate
import alvirix.module.compose.extentions.PreviewAssist
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import app.AppContextHolder
import app.settings.BannerAdManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.components.AppColumn
import app.components.AppDivider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun AdmobBannerCompose(
    modifier: Modifier = Modifier,
    tag: String,
    onShown: () -> Unit = {},
) {
    val conf = LocalConfiguration.current
    // The key text changes with orientation, for example "banner-1" to "banner-2", so key() below
    // discards everything inside it and builds a new container.
    val bannerKey = remember(conf.orientation) {
        "banner-${conf.orientation}"
    }
    // These states are remembered outside key(), so they survive rotation: isBannerLoaded stays
    // true, which makes update re-attach the banner to the new container, and isBannerPending
    // stays true, so update does not call showAdvertsBanner again.
    var isBannerPending by remember { mutableStateOf(false) }
    var isBannerLoaded by remember { mutableStateOf(false) }
    val adContainerRef = remember { mutableStateOf<ViewGroup?>(null) }
    val mediaPlayerRef = remember { mutableStateOf<MediaPlayer?>(null) }
    if (PreviewAssist.initialized) {
        return
    }
    // Recreate the banner host whenever the orientation changes
    key(bannerKey) {
        val showAdvertsBanner: () -> Unit = showAdvertsBanner@{

            // This does nothing until update has stored a container.
            val adContainer = adContainerRef.value ?: return@showAdvertsBanner

            if (!isBannerLoaded) {
                // no ads while the subscription is active
                if (!AdSdk.instance.isAdsRemoved) {
                    // onShown runs before the banner is attached, and isBannerLoaded then blocks
                    // further shows from later load callbacks.
                    if (BannerAdGate.canShow(BannerAdManager.getNormBanner())) {
                        onShown()
                        BannerAdManager.getNormBanner()?.showInContainer(adContainer)
                        isBannerLoaded = true
                        FirebaseCrashlytics.getInstance().log("log showAdvertsBanner bannerNorm")
                    }
                } else {
                    // With ads removed, the host stays collapsed and takes no space.
                    adContainer.visibility = View.GONE
                }
            }
        }
// ---------------- RESUME ----------------
        var resumeCount by remember { mutableIntStateOf(-1) }
        // resumeCount starts at -1, so the update block re-attaches the loaded banner from the
        // second ON_RESUME on, or when a new container appears. Each increment recomposes and
        // reruns update.
        LifecycleEventEffect(
            event = Lifecycle.Event.ON_RESUME,
            onEvent = { resumeCount++ }
        )

        AppColumn {
            AppDivider()
            AndroidView(
                factory = { context ->
                    LinearLayout(
                        context
                    ).apply {
                        // Zero minimum sizes together with WRAP_CONTENT let the row shrink to
                        // nothing when no banner is attached.
                        minimumWidth = 0
                        minimumHeight = 0
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        gravity = Gravity.CENTER
                        visibility = View.GONE
                    }
                },
                modifier = modifier.fillMaxWidth(),
                onRelease = { it.removeAllViews() },
                update = { container ->
                    if ((resumeCount > 0 || adContainerRef.value !== container) &&
                        isBannerLoaded &&
                        BannerAdGate.canShow(BannerAdManager.getNormBanner())
                    ) {
                        // This re-attaches the existing loaded banner rather than loading a new
                        // one, either after a later resume or when the container instance has
                        // changed.
                        BannerAdManager.getNormBanner()?.showInContainer(container)
                    }
                    adContainerRef.value = container
                    if (isBannerPending) return@AndroidView
                    isBannerPending = true
                    showAdvertsBanner()
                }
            )
            // This reruns when the orientation key or the stored container changes; the first run
            // after composition sees a null container and exits until update stores one.
            LaunchedEffect(bannerKey, adContainerRef.value) {
                val container = adContainerRef.value ?: return@LaunchedEffect
                if (AdSdk.instance.isAdsRemoved) {
                    container.visibility = View.GONE
                    return@LaunchedEffect
                }
                // The ad size is computed off the main thread, while loading switches back to Main
                // before touching the ad view.
                val adSize = withContext(Dispatchers.Default) {
                    AdvertsInstanceBanner.ensureCachedSize(AppContextHolder.context)
                }
                withContext(Dispatchers.Main) {
                    BannerAdManager.loadNormBanner(null, null, adSize) {
                        showAdvertsBanner()
                    }
                }
            }
        }
    }
}
