/*
 * Shows a rectangle banner ad inside a Compose layout by hosting a hidden LinearLayout in an
 * AndroidView. The update callback stores that layout in adContainerRef. The LaunchedEffect then
 * asks BannerAdManager to load the banner, and its callback calls showAdvertsBanner. That call
 * moves the banner into the container and keeps the returned AdView in adViewRef. A
 * DisposableEffect keyed on that AdView forwards resume, pause and destroy events to it, and
 * onRelease detaches and destroys it when the view leaves composition.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import app.settings.BannerAdManager
import alvirix.module.common.advertisements.banner_ad.BannerAdGate
import alvirix.module.common.utils.LogFacade
import alvirix.module.compose.extentions.PreviewAssist
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ads.AdSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AdmobBannerRectangleCompose(
    modifier: Modifier = Modifier,
    onAdReady: () -> Unit = ::noOpCallback,
    adId: String = "ca-app-pub-0000000000000000/0000000000"
) {
    val configuration = LocalConfiguration.current
    // For orientation 1 the key is "banner-1". Rotating yields a new key, which resets the two
    // flags below and rebuilds the keyed block.
    val adContainerKey = remember(configuration.orientation) {
        "banner-${configuration.orientation}"
    }
    val adLoaded = remember(adContainerKey) { mutableStateOf(false) }
    val adCallbackInvoked = remember(adContainerKey) { mutableStateOf(false) }
    // These two holders are not keyed, so they outlive orientation changes; update re-points the
    // container once the flags reset.
    val adContainerRef = remember { mutableStateOf<LinearLayout?>(null) }
    val adViewRef = remember { mutableStateOf<AdView?>(null) }
    // In preview mode only the remembered state is created and no ad view is composed.
    if (PreviewAssist.initialized) {
        return
    }

    // The banner view is recreated whenever the orientation changes.
    key(adContainerKey) {
        // One lambda serves both the load callback and the update path, so both pass through the
        // same guards in showAdvertsBanner.
        val showAdvertsBannerWrapper: () -> Unit = {
            showAdvertsBanner(
                adContainerRef = adContainerRef,
                onAdReady = onAdReady,
                adViewRef = adViewRef,
                adCallbackInvoked = adCallbackInvoked,
            )
        }

        AndroidView(
            factory = ::createBannerLayout,
            modifier = modifier.fillMaxWidth(),
            onRelease = { layout ->
                releaseBannerLayout(
                    adViewRef = adViewRef,
                    layout = layout
                )
            },
            update = { layout ->
                onAdContainerAttached(
                    adContainerRef = adContainerRef,
                    showAdvertsBannerWrapper = showAdvertsBannerWrapper,
                    adLoaded = adLoaded,
                    layout = layout
                )
            }
        )

        val localLifecycleOwner = LocalLifecycleOwner.current
        // Keying on the AdView re-registers the observer each time a new AdView is stored or the
        // holder is cleared.
        DisposableEffect(localLifecycleOwner, adViewRef.value) {
            observeAdLifecycle(
                adViewRef = adViewRef,
                lifecycleOwner = localLifecycleOwner,
                scope = this
            )
        }

        // The first run usually sees a null container and exits; the effect relaunches once update
        // stores the layout.
        LaunchedEffect(key1 = adContainerKey, key2 = adContainerRef.value) {
            val container = adContainerRef.value ?: return@LaunchedEffect
            if (AdSdk.instance.isAdsRemoved) {
                container.visibility = View.GONE
                return@LaunchedEffect
            }

            // The load call and its callback are started on the main thread.
            withContext(Dispatchers.Main) {
                BannerAdManager.loadRectBanner(
                    arrayOf(adId), null, null,
                    BannerAdManager.getAdRequest("Rect" + adId.trim()),
                ) {
                    showAdvertsBannerWrapper()
                }
            }
        }
    }
}

private fun noOpCallback() {
}

private fun showAdvertsBanner(
    adContainerRef: MutableState<LinearLayout?>,
    onAdReady: () -> Unit,
    adViewRef: MutableState<AdView?>,
    adCallbackInvoked: MutableState<Boolean>,
) {
    // Guards run in order: no container, container not in a window, already shown for this key,
    // ads removed, then the gate check.
    val container: ViewGroup = adContainerRef.value ?: return
    // Without a window token the container is not attached, so the banner's view is detached
    // instead of shown.
    if (container.windowToken == null) {
        BannerAdManager.getRectBanner()?.detachAdView()
        return
    }
    if (adCallbackInvoked.value) {
        return
    }
    if (AdSdk.instance.isAdsRemoved) {
        container.visibility = View.GONE
        return
    }
    if (!BannerAdGate.canShow(BannerAdManager.getRectBanner())) {
        return
    }
    // onAdReady fires only when every guard above has passed, just before the banner is placed.
    onAdReady()
    BannerAdManager.getRectBanner()?.showInContainer(container)
    // The detached AdView is kept so the lifecycle observer and release can pause, resume and
    // destroy it.
    adViewRef.value = BannerAdManager.getRectBanner()?.detachAdView()
    LogFacade.log("AdmobBannerRectangleCompose showAdvertsBanner adViewRef " + adViewRef.value)
    // Setting this flag stops later load callbacks or updates under the same key from showing the
    // banner again.
    adCallbackInvoked.value = true
    FirebaseCrashlytics.getInstance().log("log showAdvertsBanner bannerRect")
}

private fun createBannerLayout(context: Context): LinearLayout {
    return LinearLayout(context).apply {
        minimumWidth = 0
        minimumHeight = 0
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        // The layout starts hidden; the ads-removed branches leave it GONE.
        visibility = View.GONE
    }
}

private fun releaseBannerLayout(
    adViewRef: MutableState<AdView?>,
    layout: LinearLayout
) {
    // Detach from the shared banner first, then clear children, then destroy the stored AdView and
    // null the holder so the lifecycle effect re-keys.
    BannerAdManager.getRectBanner()?.detachAdView()
    layout.removeAllViews()
    adViewRef.value?.destroy()
    adViewRef.value = null
}

private fun onAdContainerAttached(
    adContainerRef: MutableState<LinearLayout?>,
    showAdvertsBannerWrapper: () -> Unit,
    adLoaded: MutableState<Boolean>,
    layout: LinearLayout
) {
    // update runs on every recomposition, so this flag limits the body to once per orientation
    // key.
    if (adLoaded.value) {
        return
    }
    adLoaded.value = true
    adContainerRef.value = layout
    // If the banner is already showable, it is shown at once instead of waiting for the load
    // callback.
    if (BannerAdGate.canShow(BannerAdManager.getRectBanner())) {
        showAdvertsBannerWrapper()
    }
}

private fun observeAdLifecycle(
    adViewRef: MutableState<AdView?>,
    lifecycleOwner: LifecycleOwner,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // The observer acts on this snapshot, which is taken when the effect starts.
    val adView = adViewRef.value
    val observer = LifecycleEventObserver { _, event ->
        handleAdLifecycleEvent(adView, adViewRef, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return AdViewDisposableEffect(lifecycleOwner, observer, adView, adViewRef)
}

private fun handleAdLifecycleEvent(
    adView: AdView?,
    adViewRef: MutableState<AdView?>,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_RESUME -> adView?.resume()
        Lifecycle.Event.ON_PAUSE -> adView?.pause()
        // The listener is replaced before destroy, and clearing the holder re-keys the
        // DisposableEffect.
        Lifecycle.Event.ON_DESTROY -> {
            adView?.adListener = NoOpDestroyAdListener()
            adView?.destroy()
            adViewRef.value = null
        }
        else -> Unit
    }
}
