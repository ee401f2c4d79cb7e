/*
 * Shows a large AdMob banner in Compose through an AndroidView holding a hidden LinearLayout.
 * Update registers the container and tries a show, and a LaunchedEffect requests a load whose
 * callback tries again. A successful show stores the banner's AdView, which re-keys a
 * DisposableEffect tying that view to the host lifecycle. The four states are remembered outside
 * key(bannerKey), so they outlive rotation while the container and effects are rebuilt.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import app.settings.BannerAdManager
import alvirix.module.common.advertisements.banner_ad.BannerAdGate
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads.AdSdk

@Composable
fun AdmobLargeBannerCompose(
    modifier: Modifier = Modifier,
    action: () -> Unit = remember { {} },
    adId: String = "ca-app-pub-0000000000000000/0000000000"
) {
    val configuration = LocalConfiguration.current
    val bannerKey = remember(configuration.orientation) {
        "banner-${configuration.orientation}"
    }
    val adContainerRef = remember { mutableStateOf<ViewGroup?>(null) }
    val adView = remember { mutableStateOf<AdView?>(null) }
    val hasLoaded = remember { mutableStateOf(false) }
    val hasShownBanner = remember { mutableStateOf(false) }

    // When PreviewAssist.initialized is true the function returns before creating any view, effect
    // or load request.
    if (PreviewAssist.initialized) return

    // A new orientation yields a new key, so the banner is set up again
    key(bannerKey) {
        val showAdvertsBanner = remember(action) {
            {
                displayAdvertsBanner(adContainerRef, action, adView, hasShownBanner)
            }
        }
        AndroidView(
            factory = { context ->
                createAdContainer(context)
            },
            modifier = modifier.fillMaxWidth(),
            onRelease = { loadBannerView ->
                releaseAdBanner(adView, loadBannerView)
            },
            update = { loadBannerView ->
                if (adContainerRef.value !== loadBannerView) {
                    // A different container means the view was recreated, for example after
                    // rotation, so the shown flag is cleared to let the new container receive a
                    // banner.
                    setBannerShown(hasShownBanner, false)
                }
                attachAdContainer(adContainerRef, showAdvertsBanner, hasLoaded, loadBannerView)
            }
        )

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the stored view, so the effect is rebuilt when displayAdvertsBanner stores a
        // new AdView and the observer follows that view.
        DisposableEffect(lifecycleOwner, adView.value) {
            observeLifecycle(adView, lifecycleOwner, this)
        }

        // Starts once update has registered a container and restarts for each new container or
        // orientation; with no container yet it does nothing.
        LaunchedEffect(bannerKey, adContainerRef.value) {
            val container = adContainerRef.value ?: return@LaunchedEffect
            if (AdSdk.instance.isAdsRemoved) {
                container.visibility = View.GONE
                return@LaunchedEffect
            }

            withContext(Dispatchers.Main) {
                val adIds = arrayOf(adId)
                val adInfo = "Large${adId.trim()}"

                BannerAdManager.loadLargeBanner(
                    adIds,
                    null, null, BannerAdManager.getAdRequest(adInfo)
                ) {
                    // The load callback goes through displayAdvertsBanner, whose guards decide
                    // whether the banner is actually shown.
                    showAdvertsBanner()
                }
            }
        }
    }
}

/**
 * Guards in order: no container stops, an unattached container releases the banner instead, an
 * earlier show stops, removed ads hide the container, and a refusing BannerAdGate stops. Past
 * them, action runs, the banner fills the container and its AdView moves into state.
 */
private fun displayAdvertsBanner(
    bannerContainer: MutableState<ViewGroup?>,
    action: () -> Unit,
    adView: MutableState<AdView?>,
    hasShownBanner: MutableState<Boolean>
) {
    val container = bannerContainer.value ?: return
    if (container.windowToken == null) {
        BannerAdManager.getLargeBanner()?.releaseAd()
        return
    }
    if (getBannerShown(hasShownBanner)) {
        return
    }
    if (AdSdk.instance.isAdsRemoved) {
        container.visibility = View.GONE
        return
    }
    if (!BannerAdGate.canShow(BannerAdManager.getLargeBanner())) {
        return
    }

    action()
    BannerAdManager.getLargeBanner()?.showInContainer(container)
    // Holding the detached AdView here lets releaseAdBanner and the lifecycle observer destroy it.
    adView.value = BannerAdManager.getLargeBanner()?.detachAdView()
    setBannerShown(hasShownBanner, true)
    FirebaseCrashlytics.getInstance().log("log showAdvertsBanner bannerLarge")
}

private fun getBannerShown(
    hasShownBanner: MutableState<Boolean>
): Boolean = hasShownBanner.value

private fun setBannerShown(
    hasShownBanner: MutableState<Boolean>,
    value: Boolean
) {
    hasShownBanner.value = value
}

private fun createAdContainer(context: Context): LinearLayout = LinearLayout(context).apply {
    minimumWidth = 0
    minimumHeight = 0
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    gravity = Gravity.CENTER
    visibility = View.GONE
}

/**
 * Runs when AndroidView drops the container, including on a key change: releases the manager's
 * banner, empties the container and destroys the stored view.
 */
private fun releaseAdBanner(
    adView: MutableState<AdView?>,
    loadBannerView: LinearLayout
) {
    BannerAdManager.getLargeBanner()?.releaseAd()
    loadBannerView.removeAllViews()
    adView.value?.destroy()
    adView.value = null
}

/**
 * Example: the first update for container A sets hasLoaded, stores A and tries a show; later
 * updates return early; a rebuilt container B is stored and tried once more.
 */
private fun attachAdContainer(
    containerRef: MutableState<ViewGroup?>,
    action: () -> Unit,
    hasLoaded: MutableState<Boolean>,
    loadBannerView: LinearLayout
) {
    // update runs on every recomposition, so this guard registers the container and makes the
    // first show attempt only once per container.
    if (getLoadRequested(hasLoaded) && containerRef.value === loadBannerView) {
        return
    }
    setLoadRequested(hasLoaded, true)
    containerRef.value = loadBannerView
    if (BannerAdGate.canShow(BannerAdManager.getLargeBanner())) {
        action()
    }
}

/**
 * The observer acts on the view captured at effect start, not on later state values; ON_DESTROY
 * mutes the listener before destroying the view and clears the state.
 */
private fun observeLifecycle(
    adView: MutableState<AdView?>,
    lifecycleOwner: LifecycleOwner,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val view = adView.value
    val observer = LifecycleEventObserver { _, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                view?.resume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                view?.pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                view?.adListener = SilentAdListener()
                view?.destroy()
                adView.value = null
            }

            else -> {
                // Do-nothing
            }
        }
    }

    // addObserver replays events up to the owner's current state, so an already resumed owner
    // resumes the view at once.
    lifecycleOwner.lifecycle.addObserver(observer)
    return AdViewDisposableEffect(lifecycleOwner, observer, view, adView)
}

private fun getLoadRequested(hasLoaded: MutableState<Boolean>): Boolean = hasLoaded.value

private fun setLoadRequested(hasLoaded: MutableState<Boolean>, value: Boolean) {
    hasLoaded.value = value
}
