/*
 * Manages one banner ad slot. It builds and loads an AdView for the current ad unit id, records
 * request status, error code and load time through the base class setters, and places the loaded
 * view into a caller's container. showInContainer is the usual entry point. When no usable ad
 * exists it stores the container, placeholder and callback, then calls loadAd. The listener that
 * loadAd installs later fills that container on success, or reports failure and retries with the
 * next ad unit id. Companion helpers derive anchored adaptive sizes from the screen width in dp,
 * and one shared size is cached until the orientation changes.
 */
package alvirix.module.common.advertisements.banner_ad

import alvirix.module.common.advertisements.AdvertsRequestStatus
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import app.AppContextHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.AdBannerBase
import ads.AdSdk
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import config.ConnectionMonitor
import appupdate.InAppUpdateActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ad unit ids passed in are held by the base class as the failover list. When placementId is
 * non-empty, every analytics call also logs a suffixed copy keyed by it.
 */
class AdvertsInstanceBanner(adUnitIds: Array<String>, private val placementId: String = "") : AdBannerBase(placementId) {

    /**
     * Result hook from showInContainer, held only while a load it started is pending. Each
     * listener outcome invokes it at most once and then clears it.
     */
    private var callback: ((success: Boolean) -> Unit)? = null
    private var adView: AdView? = null
    private var adSize: AdSize? = null
    /**
     * Weak, so this slot does not keep a screen's views alive after they are gone. detachAdView
     * clears it.
     */
    private var containerRef: WeakReference<ViewGroup?> = WeakReference(null)
    private var placeholderRef: WeakReference<View?> = WeakReference(null)

    companion object {
        // Shared by all instances and paired with orientation, so ensureCachedSize can tell when
        // the cached size no longer matches the screen.
        private var cachedAdSize: AdSize? = null
        private var orientation: Int = 0

        // Converts the display width from pixels to dp, truncating the result. For example, 1080
        // px at density 2.75 gives 392 dp, and the SDK returns an anchored adaptive banner for
        // that width in the current orientation.
        fun getAdaptiveSizeForActivity(activity: Activity): AdSize {
            val display: Display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics().also { display.getMetrics(it) }
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

        // Applies the same width-in-dp rule as the activity version, but reads the resources'
        // display metrics, so it needs no activity.
        fun getAdaptiveSizeForContext(context: Context): AdSize {
            // Get the display metrics
            val displayMetrics = context.resources.displayMetrics

            // Get the screen width in DPs
            val widthPixels = displayMetrics.widthPixels
            val density = displayMetrics.density
            val screenWidthDp = (widthPixels / density).toInt()

            // Create an adaptive banner size based on the current screen width
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDp)
        }

        // Get banner ad size
        private suspend fun computeAdaptiveBannerSize(context: Context): AdSize = withContext(Dispatchers.Main) {
            // Get context
            context.let {
                // Get display metrics
                val displayMetrics = it.resources.displayMetrics
                // Get the screen width in DPs
                val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                // Create an adaptive banner size based on the current screen width
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(it, screenWidthDp)
            }
        }

        // Cache banner ad size and return
        suspend fun ensureCachedSize(context: Context): AdSize? {
            val currentOrientation: Int = context.resources.configuration.orientation
            // Recomputes on first use and whenever the configuration orientation differs from the
            // one stored with the cached size. Otherwise the same cached object is returned.
            if (cachedAdSize == null || orientation != currentOrientation) {
                orientation = currentOrientation
                cachedAdSize = computeAdaptiveBannerSize(context)
            }
            return cachedAdSize
        }
    }

    init {
        // In test mode the configured list is replaced by a single fixed test unit id. The first
        // id of whichever list is active becomes the current unit.
        this.setAdUnitIds(if (AdSdk.instance.isTestMode) arrayOf("ca-app-pub-3940256099942544/6300978111") else adUnitIds)
        this.setAdUnitId(getAdUnitIds()[0])
    }

    /**
     * Resets request time to 0 and swaps in an empty listener before destroying, so this
     * instance's handlers stop receiving the old view's events. The container references and the
     * pending callback are left as they are.
     */
    fun releaseAd() {
        if (ConnectionMonitor.isDebugEnabled()) DebugLog.logCaller("${getAdTag()} \uD83D\uDD35: DESTROY", "bannerAdsLogTest")
        this.setRequestTime(0)
        this.adView?.adListener = object : AdListener() {}
        this.adView?.destroy()
        this.adView = null
    }

    /**
     * Hands the current view to the caller and forgets it, along with the container, placeholder
     * and pending callback. The view is not destroyed, so the caller takes over its lifecycle.
     * Returns null when no view exists.
     */
    fun detachAdView(): AdView? {
        val adView = adView ?: return null
        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("${getAdTag()} \uD83D\uDD35: DETACH ADVIEW", "bannerAdsLogTest")
        }
        this.adView = null
        this.containerRef = WeakReference(null)
        this.placeholderRef = WeakReference(null)
        this.callback = null
        return adView
    }


    /**
     * Reads the current window bounds through currentWindowMetrics, which exists from API 30.
     * loadAd calls this only behind that version check.
     */
    fun computeAdaptiveSize(activity: InAppUpdateActivity): AdSize {
        val screenWidthDp = activity.windowManager.currentWindowMetrics.bounds.width() / activity.resources.displayMetrics.density
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenWidthDp.toInt())
    }

    // Availability methods
    fun hasFreshAd(): Boolean = this.adView != null && this.isFresh()
    /**
     * An ad counts as fresh for 59 minutes (3,540,000 ms) after the load time set in onAdLoaded.
     */
    fun isFresh(): Boolean = System.currentTimeMillis() - getLoadTime() < 59 * (1000 * 60)

    /**
     * Each call that gets past the guards replaces any existing view with a new one. activity
     * selects the collapsible path on API 30 and up, sizeActivity only feeds the size computation
     * on the other path, and request and size override the defaults.
     */
    fun loadAd(onLoaded: (() -> Unit)? = null, activity: InAppUpdateActivity? = null, sizeActivity: InAppUpdateActivity? = null, request: AdRequest? = null, size: AdSize? = null) {
        // Skip if the user is premium or ads are disabled
        val sdkSettings = AdSdk.instance
        if (sdkSettings.isAdsRemoved || !sdkSettings.isAdsEnabled) return

        // Skip loading if fresh ad is available or requesting
        if (this.hasFreshAd() || this.isLoading()) return

        // Update request status
        this.setStatus(AdvertsRequestStatus.REQUESTING)
        this.setRequestTime(System.currentTimeMillis())
        // The second analytics argument is 1 when no view existed yet, which also takes a new
        // request second. It is 2 when an existing view is being replaced, and that case reuses
        // the earlier request second.
        if (this.adView == null) {
            this.setRequestSecond(ToastUtils.currentSecond())
            AnalyticsHelper.getInstance().logLoadAdEvent(1, 1, getRequestSecond())
            if (this.placementId.isNotEmpty()) {
                AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(this.placementId, 1, 1, getRequestSecond())
            }
        } else {
            AnalyticsHelper.getInstance().logLoadAdEvent(1, 2, getRequestSecond())
            if (this.placementId.isNotEmpty()) {
                AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(this.placementId, 1, 2, getRequestSecond())
            }
        }

        // Load Ad
        this.adView?.adListener = object : AdListener() {}
        // The old view gets an empty listener before it is destroyed, so its late events do not
        // reach the handlers set up for the new request.
        this.adView?.destroy()
        // Uses the activity as the view's context when one is given, and otherwise the application
        // context.
        this.adView = AdView(activity ?: AppContextHolder.context)
        this.adView?.adUnitId = getAdUnitId()

        // Hide ad view
        this.adView?.visibility = View.GONE

        if (ConnectionMonitor.isDebugEnabled()) DebugLog.logCaller("${getAdTag()} \uD83D\uDFE1: REQUEST BEGIN", "bannerAdsLogTest")
        // The collapsible path needs both an activity and API 30 or higher. Each request carries a
        // fresh random id. A caller-supplied request replaces these extras entirely.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Load Ad
            this.adView?.setAdSize(computeAdaptiveSize(activity))
            val extras = Bundle().apply {
                putString("collapsible", "bottom")
                putString("collapsible_request_id", UUID.randomUUID().toString())
            }
            this.adView?.loadAd(request ?: AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
        } else {
            // Set Banner size
            this.adSize = size ?: this.adSize ?: (if (sizeActivity != null && sizeActivity.isAlive()) getAdaptiveSizeForActivity(sizeActivity) else getAdaptiveSizeForContext(AppContextHolder.context))
            // Size precedence is the explicit size, then the size kept from an earlier load, then
            // a new computation from a live sizeActivity, and finally the application context.
            // Once set, adSize persists across reloads, so a later size change needs an explicit
            // size argument.
            this.adView?.setAdSize(this.adSize!!)

            this.adView?.loadAd(request ?: AdRequest.Builder().build())
        }

        // Set ad request callback
        this.adView?.adListener = object : AdListener() {
            // Records the error code, marks RESPONSE_ERROR and logs the failure with that code. If
            // a container is waiting, it also logs a failed show; the container stays hidden as
            // showInContainer left it.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                this@AdvertsInstanceBanner.setErrorCode(adError.code)
                super.onAdFailedToLoad(adError)
                if (ConnectionMonitor.isDebugEnabled()) DebugLog.logCaller("${getAdTag()} \uD83D\uDD34: REQUEST ERROR ${adError.code} -> ${adError.message}", "bannerAdsLogTest")
                this@AdvertsInstanceBanner.setStatus(AdvertsRequestStatus.RESPONSE_ERROR)
                AnalyticsHelper.getInstance().logLoadAdEvent(1, 4, getRequestSecond(), adError.code)
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placementId, 1, 4, getRequestSecond(), adError.code)
                }

                // Show fallback view
                if (containerRef.get() != null) {
                    AnalyticsHelper.getInstance().logShowAdEvent(1, 1, errorCode)
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logShowAdEventWithSuffix(placementId, 1, 1, errorCode)
                    }
                }
                // The pending callback is told false before any retry starts, so it never receives
                // the retry's outcome.
                callback?.invoke(false)
                callback = null
                // Load next ad instance
                val nextAdUnitId = this@AdvertsInstanceBanner.nextAdUnitId(getAdUnitId())
                // Retries with the next unit id from the base class list, reusing onLoaded,
                // activity, sizeActivity and size. The custom request is dropped, so the retry
                // builds a default request. The chain stops when nextAdUnitId returns null or an
                // empty string.
                if (nextAdUnitId != null && nextAdUnitId.isNotEmpty()) {
                    this@AdvertsInstanceBanner.let {
                        it.setAdUnitId(nextAdUnitId)
                        it.loadAd(onLoaded, activity, sizeActivity, null, size)
                    }
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Setting the load time here starts the 59-minute freshness window checked by
                // isFresh.
                this@AdvertsInstanceBanner.setLoadTime(System.currentTimeMillis())
                if (ConnectionMonitor.isDebugEnabled()) DebugLog.logCaller("${getAdTag()} \uD83D\uDFE2: REQUEST SUCCESS", "bannerAdsLogTest")
                // The error code must be cleared, because showInContainer treats any non-null
                // error code as "no usable ad" and would defer again.
                this@AdvertsInstanceBanner.setErrorCode(null)
                this@AdvertsInstanceBanner.setStatus(AdvertsRequestStatus.RESPONSE_OK)
                onLoaded?.invoke()
                AnalyticsHelper.getInstance().logLoadAdEvent(1, 3, getRequestSecond())
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placementId, 1, 3, getRequestSecond())
                }

                // reFill
                val container = containerRef.get()
                // Fills the container that showInContainer stored when it deferred. The weak
                // reference yields null if that container has since been collected.
                if (container != null) {
                    showInContainer(container, placeholderRef.get())
                }
                // showInContainer was called above without a callback, so the stored callback is
                // invoked exactly once here.
                callback?.invoke(true)
                callback = null
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AnalyticsHelper.getInstance().logClickAdEvent(1, getRequestSecond())
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logClickAdEventWithSuffix(placementId, 1, getRequestSecond())
                }
                // Clicks also go out as a local broadcast carrying the current ad unit id, for
                // receivers in the same process.
                LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(
                    Intent().apply {
                        action = "action_ad_clicked"
                        putExtra("action_ad_clicked_ad_id", getAdUnitId())
                    }
                )
            }
        }

        // Set paid event listener
        this.adView?.let { view ->
            view.onPaidEventListener = OnPaidEventListener { adValue ->
                val responseInfo = view.responseInfo
                // Revenue events pass the mediation adapter class name from the view's response
                // info, or null when there is no response info.
                trackPaidEvent(adValue, responseInfo?.mediationAdapterClassName)
            }
        }
    }

    /**
     * When a loaded ad exists, moves the view into the container and reports true at once.
     * Otherwise it hides the container, shows the placeholder, remembers all three arguments and
     * starts a load whose listener finishes the work.
     */
    fun showInContainer(container: ViewGroup, placeholder: View? = null, callback: ((success: Boolean) -> Unit)? = null) {
        // Skip if the user is premium or ads are disabled
        val sdkSettings = AdSdk.instance
        if (sdkSettings.isAdsRemoved || !sdkSettings.isAdsEnabled) return

        // No loaded ad yet: remember the container and request one
        if (this.adView == null || this.isLoading() || this.errorCode != null) {
            this.containerRef = WeakReference(container)
            this.placeholderRef = WeakReference(placeholder)
            container.visibility = View.GONE
            placeholder?.visibility = View.VISIBLE
            this.callback = callback
            // loadAd is called without an activity, so the deferred load takes the non-collapsible
            // path and uses the application context.
            this.loadAd()
            return
        }

        // Remove child from parent
        try {
            // Empties the container first so that it holds only the ad view.
            if (container.childCount != 0) container.removeAllViews()
            if (this.adView!!.parent != null) {
                // Keep the same size:
                val parentViewGroup = this.adView?.parent as ViewGroup
                // A view can have only one parent. The old parent keeps its current height as its
                // minimum height so its layout does not collapse when the ad leaves.
                parentViewGroup.minimumHeight = parentViewGroup.height
                // Remove the child from the parent
                parentViewGroup.removeAllViews()
            }

            // Add ads into container
            if (ConnectionMonitor.isDebugEnabled()) DebugLog.logCaller("${this.getAdTag()} \uD83D\uDD35: DISPLAY", "bannerAdsLogTest")
            // The view was set to GONE at load time, so it must be made visible before insertion.
            this.adView?.visibility = View.VISIBLE
            container.addView(this.adView)
            container.visibility = View.VISIBLE
            placeholder?.visibility = View.GONE
            AnalyticsHelper.getInstance().logShowAdEvent(1, 2)
            if (this.placementId.isNotEmpty()) {
                AnalyticsHelper.getInstance().logShowAdEventWithSuffix(this.placementId, 1, 2)
            }
            callback?.invoke(true)
        } catch (e: Exception) {
            // Any failure while moving the view falls back to the placeholder and logs a failed
            // show with the current error code. That code is null on this path, since a non-null
            // code returns earlier.
            e.printStackTrace()
            container.visibility = View.GONE
            placeholder?.visibility = View.VISIBLE
            AnalyticsHelper.getInstance().logShowAdEvent(1, 1, this.errorCode)
            if (this.placementId.isNotEmpty()) {
                AnalyticsHelper.getInstance().logShowAdEventWithSuffix(this.placementId, 1, 1, this.errorCode)
            }
            callback?.invoke(false)
        }
    }

}
