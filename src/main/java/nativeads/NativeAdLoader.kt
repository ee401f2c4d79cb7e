/*
 * Loads one Google Mobile Ads native ad per placement and shows it in a bound NativeTemplateView,
 * falling back to another view when no ad is available. bindViews either displays a held ad
 * younger than 59 minutes or calls requestAd. When that load succeeds, onAdLoaded stores the ad
 * and calls bindViews again, which now displays it. A failed load retries with the next configured
 * ad unit id before showing the fallback view. Views are held only weakly, and the load callback
 * is kept from bindViews until the load succeeds or every ad unit id has failed.
 */
package nativeads

import alvirix.module.common.advertisements.AdvertsRequestStatus
import alvirix.module.common.advertisements.native_ad.NativeTemplateStyle
import alvirix.module.common.advertisements.native_ad.NativeTemplateView
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.ConnectionState
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewStub

import app.AppContextHolder
import com.talrinia.lockit.timer.applock.R

import ads.AdBannerBase
import ads.AdSdk

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import config.ConnectionMonitor

import java.lang.ref.WeakReference

internal class NativeAdLoader (
    adUnitIds: Array<String>,
    private var adChoicesPlacement: Int,
    private val placement: String
) : AdBannerBase(placement) {

    companion object Companion

    //region private variables
    private var nativeAd: NativeAd? = null
    /**
     * Single-shot: it is cleared right after it is invoked with true on load or false on final
     * failure, so a later load never calls an old caller.
     */
    private var loadCallback: ((Boolean) -> Unit)? = null
    private var adClickCallback: (() -> Unit)? = null
    /**
     * Weak references let the loader outlive the screen without holding its views; every use goes
     * through get() and simply skips views that have been collected.
     */
    private var templateViewRef = WeakReference<NativeTemplateView>(null)
    private var contentViewRef = WeakReference<View>(null)
    private var fallbackViewRef = WeakReference<View>(null)
    //endregion

    init {
        // In test mode the given ids are ignored and only the single fixed test id is used.
        setAdUnitIds(if (AdSdk.instance.isTestMode) arrayOf("ca-app-pub-3940256099942544/2247696110") else adUnitIds)
        // Starts at the first id, so the array must hold at least one id; failed loads move
        // forward through the list from here.
        setAdUnitId(getAdUnitIds()[0])
    }

    //region private methods
    // A loaded ad counts as fresh for 59 minutes.
    private fun isAdFresh(): Boolean {
        // For example, an ad loaded 3,600,000 ms (60 minutes) ago fails the 3,540,000 ms limit, so
        // hasFreshAd returns false and bindViews requests a new ad.
        return System.currentTimeMillis() - getLoadTime() < 59 * 60 * 1000
    }
    private fun onAdLoaded(nativeAd: NativeAd) {
        // Clears any code left by an earlier failed attempt or unit id, so show analytics no
        // longer report it.
        setErrorCode(null)

        setStatus(AdvertsRequestStatus.RESPONSE_OK)

        // This timestamp is what isAdFresh measures against.
        setLoadTime(System.currentTimeMillis())

        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("${getAdTag()} \uD83D\uDFE2: REQUEST SUCCESS", "nativeAdsLogTest")
        }

        AnalyticsHelper.getInstance().logLoadAdEvent(4, 3, getRequestSecond())
        if (placement.isNotEmpty()) {
            AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placement, 4, 3, getRequestSecond())
        }

        // Revenue events are forwarded with the mediation adapter class name of this ad's
        // response.
        nativeAd.setOnPaidEventListener { onPaidEvent(nativeAd, it) }

        // Replacing the field drops the previous ad without calling destroy on it.
        this.nativeAd = nativeAd

        loadCallback?.invoke(true)
        loadCallback = null

        // With a view still bound, bindViews now finds a fresh ad and takes its display branch,
        // hiding the shimmer and showing the template.
        templateViewRef.get()?.let {
            bindViews(it, contentViewRef.get())
        }
    }
    private fun onPaidEvent(nativeAd: NativeAd, adValue: AdValue) {
        trackPaidEvent(adValue, nativeAd.responseInfo?.mediationAdapterClassName)
    }
    //endregion

    fun destroy() {
        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("${getAdTag()} \uD83D\uDD35: DESTROY", "nativeAdsLogTest")
        }
        // The field keeps its reference after destroy, so hasFreshAd can still report true until
        // the ad ages out.
        nativeAd?.destroy()
        templateViewRef.get()?.onDestroy()
    }

    fun hasFreshAd(): Boolean {
        return nativeAd != null && isAdFresh()
    }

    //region public methods
    /**
     * @param startMuted whether the video should start muted or not. This is only used for video ads.
     */
    fun requestAd(startMuted: Boolean) {
        val manager = AdSdk.instance
        // Does nothing when ads are removed or the SDK is not ready, so no status or analytics
        // change.
        if (manager.isAdsRemoved || !manager.isInitialized) {
            return
        }
        // Prevents a second concurrent load and reloading an ad that is still fresh.
        if (hasFreshAd() || isLoading()) {
            return
        }

        setStatus(AdvertsRequestStatus.REQUESTING)

        setRequestTime(System.currentTimeMillis())

        // A first load records a new request second; a reload reuses the one from the first load,
        // so both analytics events share it.
        if (nativeAd == null) {
            setRequestSecond(ToastUtils.currentSecond())

            AnalyticsHelper.getInstance().logLoadAdEvent(4, 1, getRequestSecond())
            if (placement.isNotEmpty()) {
                AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placement, 4, 1, getRequestSecond())
            }
        } else {
            AnalyticsHelper.getInstance().logLoadAdEvent(4, 2, getRequestSecond())
            if (placement.isNotEmpty()) {
                AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placement, 4, 2, getRequestSecond())
            }
        }

        // With a view bound and an ad already held, that ad stays on screen while the new load
        // runs.
        if (templateViewRef.get() != null) {
            if (nativeAd != null) {
                // The held ad remains visible until the reload completes.
            } else if (ConnectionMonitor.getConnectionState() != ConnectionState.DISCONNECTED) {
                templateViewRef.get()?.let {
                    it.findViewById<View>(R.id.nativeAdShimmerEffect)?.visibility = View.VISIBLE
                }
            } else {
                templateViewRef.get()?.visibility = View.GONE
                contentViewRef.get()?.visibility = View.GONE
                fallbackViewRef.get()?.visibility = View.VISIBLE
            }
        }

        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("${getAdTag()} \uD83D\uDFE1: REQUEST BEGIN", "nativeAdsLogTest")
        }

        // The request uses whatever ad unit id is current, so a retry after failure picks up the
        // id set in the error handler.
        AdLoader.Builder(AppContextHolder.context, getAdUnitId()).apply {
            forNativeAd {
                onAdLoaded(it)
            }

            val options = NativeAdOptions.Builder()
                .setAdChoicesPlacement(adChoicesPlacement)
                .setVideoOptions(
                    VideoOptions.Builder()
                        .setStartMuted(startMuted)
                        .build()
                )
                .build()
            withNativeAdOptions(options)

            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    setErrorCode(adError.code)

                    super.onAdFailedToLoad(adError)

                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller("${getAdTag()} \uD83D\uDD34: REQUEST ERROR ${adError.code} -> ${adError.message}", "nativeAdsLogTest")
                    }

                    // No longer requesting, so the retry below and a later reload can pass
                    // requestAd's guard.
                    setStatus(AdvertsRequestStatus.RESPONSE_ERROR)

                    // Retry with the next ad unit id, if there is one
                    val nextUnitId = nextAdUnitId(getAdUnitId())
                    // For example, with ids [A, B]: A fails, B becomes current and is requested;
                    // if B also fails, no further id is expected and the fallback path below runs.
                    if (!nextUnitId.isNullOrEmpty()) {
                        setAdUnitId(nextUnitId)

                        requestAd(startMuted)
                        return
                    }

                    // A previously loaded ad stays on screen, so no fallback is applied.
                    if (nativeAd != null) {
                        return
                    }

                    templateViewRef.get()?.visibility = View.GONE
                    contentViewRef.get()?.visibility = View.GONE
                    fallbackViewRef.get()?.visibility = View.VISIBLE

                    // Only the final failure reaches the caller; intermediate unit-id failures
                    // stay silent.
                    loadCallback?.invoke(false)
                    loadCallback = null

                    // A show-failure event is logged only when a template view is bound, since
                    // otherwise nothing was due to be shown.
                    if (templateViewRef.get() != null) {
                        AnalyticsHelper.getInstance().logShowAdEvent(4, 1, getErrorCode())
                        if (placement.isNotEmpty()) {
                            AnalyticsHelper.getInstance().logShowAdEventWithSuffix(placement, 4, 1, getErrorCode())
                        }
                    }

                    AnalyticsHelper.getInstance().logLoadAdEvent(4, 4, getRequestSecond(), adError.code)
                    if (placement.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placement, 4, 4, getRequestSecond(), adError.code)
                    }
                }
                override fun onAdImpression() {
                    super.onAdImpression()

                    DebugLog.logCaller("${getAdTag()} \uD83D\uDFE2: Native ad impression", "nativeAdsLogTest")
                }
                override fun onAdClicked() {
                    super.onAdClicked()

                    DebugLog.logCaller("${getAdTag()} \uD83D\uDFE2: Native ad clicked", "nativeAdsLogTest")

                    // The click callback is never assigned in the code shown, so this call only
                    // runs if it is set elsewhere.
                    adClickCallback?.invoke()

                    AnalyticsHelper.getInstance().logClickAdEvent(4, getRequestSecond())
                    if (placement.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logClickAdEventWithSuffix(placement, 4, getRequestSecond())
                    }

                    // Broadcasts the click locally with the ad unit id current at click time,
                    // letting other app components react.
                    val localBroadcaster = LocalBroadcastManager.getInstance(AppContextHolder.context)
                    val intent = Intent()
                    intent.action = "action_ad_clicked"
                    intent.putExtra("action_ad_clicked_ad_id", getAdUnitId())
                    localBroadcaster.sendBroadcast(intent)
                }
            })
        }.build().loadAd(AdRequest.Builder().build())
    }
    //endregion

    //region public methods for callbacks
    @JvmOverloads
    fun bindViews(templateView: NativeTemplateView, contentView: View? = null, fallbackView: View? = null, showShimmer: Boolean = false, startMuted: Boolean = true, loadCallback: ((Boolean) -> Unit)? = null) {
        // With ads removed or the SDK not ready, the ad is skipped and the caller is told true.
        val manager = AdSdk.instance
        if (manager.isAdsRemoved || !manager.isInitialized) {
            // Runs before the references below are replaced, so it changes views from an earlier
            // bind, if any, not the ones passed in.
            templateViewRef.get()?.visibility = View.GONE
            contentViewRef.get()?.visibility = View.GONE
            fallbackViewRef.get()?.visibility = View.VISIBLE

            loadCallback?.invoke(true)
            return
        }

        // The template is always replaced, while content and fallback views are only replaced when
        // given, so earlier ones stay in effect.
        templateViewRef = WeakReference(templateView)

        if (contentView != null) {
            contentViewRef = WeakReference(contentView)
        }

        if (fallbackView != null) {
            fallbackViewRef = WeakReference(fallbackView)
        }

        // Within 2000 ms of ad initialisation, a failed load with no ad shows the fallback without
        // a new request. For example, failure followed by a bind 1500 ms after init gives the
        // fallback; at 2500 ms a new request is made.
        if (nativeAd == null && getStatus() == AdvertsRequestStatus.RESPONSE_ERROR && System.currentTimeMillis() - getAdsInitTime() < 2000) {
            templateViewRef.get()?.visibility = View.GONE
            contentViewRef.get()?.visibility = View.GONE
            fallbackViewRef.get()?.visibility = View.VISIBLE

            AnalyticsHelper.getInstance().logShowAdEvent(4, 1, getErrorCode())
            if (placement.isNotEmpty()) {
                AnalyticsHelper.getInstance().logShowAdEventWithSuffix(placement, 4, 1, getErrorCode())
            }

            loadCallback?.invoke(false)
            return
        }

        // Without a fresh ad, the shimmer stub is inflated as a placeholder and a load is started;
        // an expired ad is still shown by the template while reloading.
        if (!hasFreshAd()) {
            templateViewRef.get()?.findViewById<ViewStub>(R.id.stubShimmerEffect)?.visibility = View.VISIBLE

            if (showShimmer) {
                templateViewRef.get()?.findViewById<ShimmerFrameLayout>(R.id.nativeAdShimmerEffect)?.startShimmer()
            }

            requestAd(startMuted)

            // Stored after requestAd starts the asynchronous load, so this callback, replacing any
            // earlier one, is the one the success or final-failure path invokes.
            this.loadCallback = loadCallback
        } else {
            if (ConnectionMonitor.isDebugEnabled()) {
                DebugLog.logCaller("${getAdTag()} \uD83D\uDD35: DISPLAY", "nativeAdsLogTest")
            }

            AnalyticsHelper.getInstance().logShowAdEvent(4, 2)
            if (placement.isNotEmpty()) {
                AnalyticsHelper.getInstance().logShowAdEventWithSuffix(placement, 4, 2)
            }

            // Hides the loading placeholder that requestAd or the stub inflation may have shown.
            val shimmerView: View? = templateViewRef.get()?.findViewById(R.id.nativeAdShimmerEffect)
            if (shimmerView != null && shimmerView.visibility == View.VISIBLE) {
                shimmerView.visibility = View.GONE
            }

            templateViewRef.get()?.visibility = View.VISIBLE
            contentViewRef.get()?.visibility = View.VISIBLE
            fallbackViewRef.get()?.visibility = View.GONE

            // Alpha byte 0x00 makes this background fully transparent, so the host layout shows
            // through.
            val styles: NativeTemplateStyle = NativeTemplateStyle.Builder()
                .withBackgroundColor(ColorDrawable(0x00FF0000))
                .build()
            templateViewRef.get()?.setStyles(styles)

            nativeAd?.let {
                templateViewRef.get()?.setNativeAd(it)
            }

            // Reported true straight away because the ad was already present and is now displayed.
            loadCallback?.invoke(true)
        }
    }
    //endregion
}
