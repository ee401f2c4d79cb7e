/*
 * Loads and shows one Google Mobile Ads interstitial at a time, moving through a list of ad unit
 * ids when a load fails, and logs each request, load, show and click stage to analytics. requestAd
 * starts an asynchronous load whose callback stores the ad and its load time. showAd checks ad
 * removal, readiness and a minimum gap since the last show (held in AdBannerBase.lastShowTime),
 * then installs a full-screen callback and shows the ad. Revenue reporting waits on two events:
 * the paid listener fills the value, adapter and source, and the dismiss handler fills the
 * callback. deliverPendingResult notifies only once all four are set, so it fires on whichever
 * event comes second. adShowing blocks overlapping shows and makes the dismiss and failure cleanup
 * run only once per show.
 */
package interstitial

import alvirix.module.common.advertisements.AdvertsRequestStatus
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import appupdate.InAppUpdateActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import app.AppContextHolder
import ads.AdBannerBase
import ads.AdLifecycle
import ads.AdSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.ConfigSource
import config.ConnectionMonitor

/**
 * adIds is an ordered fallback list of unit ids. skipConfigCheck bypasses the isAdsEnabled check
 * in requestAd and turns off auto reload in showAd. A non-empty placementId adds a suffixed copy
 * of every analytics event.
 */
class InterstitialAdManager(adIds: Array<String>, private val skipConfigCheck: Boolean, private val placementId: String = "") :
    AdBannerBase(placementId) {
    /**
     * Null until a load succeeds, and set back to null on load failure, dismissal or show failure,
     * which makes isReady false again.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Set just before show and cleared by whichever of the dismiss or failure handlers runs first;
     * the other one then only logs.
     */
    private var adShowing = false

    /**
     * Pending revenue fields are filled by the paid listener and the dismiss handler, and are read
     * together by deliverPendingResult.
     */
    private var callback: AdLifecycle.Callback? = null
    private var paidValueMicros: Long? = null
    private var adapterName: String? = null
    private var adSourceName: String? = null
    /**
     * Not reset by clearPendingState; each showAd sets it, and it is passed through to
     * notifyPaidEvent.
     */
    private var placement: String? = null

    companion object {
        /**
         * Config key whose long value is the minimum number of seconds between two shows.
         */
        private const val CLOSE_DELAY = "COMM_DELAY_INTER_ADS"
        const val TEST_AD_UNIT_ID: String = "ca-app-pub-3940256099942544/1033173712"
    }

    init {
        // Test ads mode always loads the test ad unit
        setAdUnitIds(if (AdSdk.instance.isTestMode) arrayOf(TEST_AD_UNIT_ID) else adIds)
        // Index 0 is read, so adIds must hold at least one id unless test mode is on.
        setAdUnitId(getAdUnitIds()[0])
    }

    /**
     * Called at the start of each show and after each delivery, so revenue from one show is never
     * paired with the callback of another.
     */
    fun clearPendingState() {
        callback = null
        paidValueMicros = null
        adapterName = null
        adSourceName = null
    }

    /**
     * Example: the paid event arrives first, so the callback check returns early; the dismiss
     * handler later sets callback, calls this again, notifies, and clears the fields.
     */
    fun deliverPendingResult() {
        val adCallback = callback ?: return
        val valueMicros = paidValueMicros ?: return
        val adapter = adapterName ?: return
        val source = adSourceName ?: return
        notifyPaidEvent(adCallback, valueMicros, adapter, source, placement)
        clearPendingState()
    }

    fun isReady(): Boolean {
        // A loaded ad counts only while it is fresh, so an expired ad is treated the same as no
        // ad.
        return interstitialAd != null && isAdFresh()
    }

    // A loaded ad is treated as valid for 59 minutes
    private fun isAdFresh(): Boolean {
        // 3540000 ms is 59 × 60 × 1000. loadTime is set in onAdLoaded, so an ad loaded at time t
        // stops being fresh at t + 3,540,000 ms.
        return (System.currentTimeMillis() - loadTime < 3540000L)
    }

    fun handlePause() {
        DebugLog.logCaller(" ${getAdTag()} ON PAUSED", "interAdsLogTest")
        AdLifecycle.instance.onPause()
    }

    fun handleResume() {
        DebugLog.logCaller(" ${getAdTag()} ON RESUMED", "interAdsLogTest")
        AdLifecycle.instance.onResume()
    }

    /**
     * onLoaded(false) means the request was skipped and onLoaded(true) means an ad loaded. A
     * failure with no further id to try makes no call to onLoaded.
     */
    fun requestAd(
        onPaidEvent: ((data: AdValue) -> Unit)? = null,
        onLoaded: ((skip: Boolean) -> Unit)? = null
    ) {
        val adSdk = AdSdk.instance
        // When skipConfigCheck is true the isAdsEnabled test always passes, but isAdsRemoved still
        // blocks the request.
        if (adSdk.isAdsRemoved || !(if (skipConfigCheck) true else adSdk.isAdsEnabled)) {
            onLoaded?.invoke(false)
            return
        }
        // Not request if an ad is already loaded or being requested
        if (isReady() || isLoading()) {
            onLoaded?.invoke(false)
        } else {
            // status and requestTime are set before the asynchronous load starts.
            status = AdvertsRequestStatus.REQUESTING
            requestTime = System.currentTimeMillis()
            // Because isReady was false, a non-null ad here is an expired one. In that branch
            // requestSecond keeps its earlier value instead of being refreshed.
            if (interstitialAd == null) {
                requestSecond = ToastUtils.currentSecond()
                AnalyticsHelper.getInstance().logLoadAdEvent(
                    2,
                    1,
                    requestSecond
                )
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(
                        placementId,
                        2,
                        1,
                        requestSecond
                    )
                }
            } else {
                AnalyticsHelper.getInstance().logLoadAdEvent(
                    2,
                    2,
                    requestSecond
                )
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(
                        placementId,
                        2,
                        2,
                        requestSecond
                    )
                }
            }
            val adRequest = AdRequest.Builder().build()
            // Request new ads
            if (ConnectionMonitor.isDebugEnabled()) {
                DebugLog.logCaller("${getAdTag()} 🟡: REQUEST BEGIN", "interAdsLogTest")
            }
            // The result arrives later through one of the two overrides below, not before this
            // method returns.
            InterstitialAd.load(AppContextHolder.context, getAdUnitId(), adRequest, object :
                InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error.
                    errorCode = adError.code
                    super.onAdFailedToLoad(adError)
                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller("${getAdTag()} 🔴: REQUEST ERROR ${adError.code} -> ${adError.message}", "interAdsLogTest")
                    }

                    interstitialAd = null

                    AnalyticsHelper.getInstance().logLoadAdEvent(
                        2,
                        4,
                        requestSecond,
                        adError.code
                    )
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(
                            placementId,
                            2,
                            4,
                            requestSecond,
                            adError.code
                        )
                    }
                    status = AdvertsRequestStatus.RESPONSE_ERROR

                    // Try to load the next ad id
                    val nextAdId = nextAdUnitId(getAdUnitId())
                    // Only onLoaded is passed to the retry.
                    if (!nextAdId.isNullOrEmpty()) {
                        setAdUnitId(nextAdId)
                        // Because onPaidEvent is omitted, an ad loaded by a retry gets a paid
                        // listener with no caller hook; only the internal tracking runs.
                        requestAd(onLoaded = onLoaded)
                    }
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller("${getAdTag()} 🟢: REQUEST SUCCESS", "interAdsLogTest")
                    }

                    // Starts the freshness window checked by isAdFresh.
                    loadTime = System.currentTimeMillis()
                    this@InterstitialAdManager.interstitialAd = ad
                    // The listener is attached to this ad only and captures this request's
                    // onPaidEvent.
                    ad.onPaidEventListener =
                        OnPaidEventListener { adValue ->
                            DebugLog.logCaller(" ${getAdTag()} 🟢: onPaidEvent: $adValue", "interAdsLogTest")
                            // The adapter class name can be null; it goes to trackPaidEvent as is
                            // but is stored below as an empty string.
                            val adapterNameLocal = ad.responseInfo.mediationAdapterClassName
                            // Track AdManager paid revenue
                            trackPaidEvent(adValue, adapterNameLocal)
                            onPaidEvent?.invoke(adValue)
                            // paidValueMicros receives the paid value in micros, not a time.
                            paidValueMicros = adValue.valueMicros
                            // The empty-string fallbacks keep these fields non-null, so
                            // deliverPendingResult's checks can pass.
                            adapterName = adapterNameLocal ?: ""
                            adSourceName = ad.responseInfo.loadedAdapterResponseInfo?.adSourceName ?: ""
                            deliverPendingResult()
                        }

                    AnalyticsHelper.getInstance().logLoadAdEvent(
                        2,
                        3,
                        requestSecond
                    )
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(
                            placementId,
                            2,
                            3,
                            requestSecond
                        )
                    }
                    // Cleared so a later not-ready event does not report an error from an earlier
                    // load.
                    errorCode = null
                    status = AdvertsRequestStatus.RESPONSE_OK

                    onLoaded?.invoke(true)
                }
            })
        }
    }

    /**
     * Set the intervals in second between Ads popups. If less than set, don't show Ads
     * @return if Ad show is success
     */
    fun showAd(
        activity: InAppUpdateActivity,
        isTrackTime: Boolean,
        autoReload: Boolean,
        placementName: String,
        onComplete: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null
    ): Boolean {

        // Returns true only when show() is called; there onComplete runs later from the dismiss or
        // failure handler. Every false return calls onComplete at once.
        val adSdk = AdSdk.instance
        val canShow = adSdk.isAdsEnabled
        if (adSdk.isAdsRemoved || !canShow) {
            onComplete?.invoke()
            return false
        }

        // Not show if ad is already showing
        if (adShowing) {
            if (ConnectionMonitor.isDebugEnabled()) {
                DebugLog.logCaller("${getAdTag()} 🔵: AD ALREADY SHOWING", "openAdsLogTest")
            }
            onComplete?.invoke()
            return false
        }

        if (!isReady()) {
            if (ConnectionMonitor.isDebugEnabled()) {
                DebugLog.logCaller("${getAdTag()} 🔵: AD WASN'T READY", "interAdsLogTest")
            }
            onComplete?.invoke()

            // errorCode is the last load error, or null after a successful load.
            AnalyticsHelper.getInstance().logShowAdEvent(2, 1, errorCode)
            if (placementId.isNotEmpty()) {
                AnalyticsHelper.getInstance().logShowAdEventWithSuffix(
                    placementId,
                    2,
                    1,
                    errorCode
                )
            }

            // Auto reload needs both autoReload and skipConfigCheck false; the same rule appears
            // in both handlers below.
            val reloadBySetting = !skipConfigCheck

            if (reloadBySetting && autoReload) {
                requestAd()
            }
            return false
        }

        val currentTime = System.currentTimeMillis()
        val isByPassTime = isTrackTime && !ConfigSource.getBoolean("COMM_DELAY_INTER_ADS_BYPASS_ALLOWED")
        // checkDelay is true when isTrackTime is false. When isTrackTime is true, checkDelay is
        // true only if the bypass config flag is false.
        val checkDelay = if (isTrackTime) isByPassTime else true

        // Example: with a delay of 30 and a last show 20 s ago, 20000 < 30000, so the show is
        // refused.
        if (checkDelay && currentTime - AdBannerBase.lastShowTime < (ConfigSource.getLong(CLOSE_DELAY) * 1000L)) {
            onComplete?.invoke()
            return false
        }

        // Written before showing so a second call during the show is also throttled; the dismiss
        // handler writes it again so the gap counts from the close.
        AdBannerBase.lastShowTime = currentTime

        adShowing = true
        // Leftover pending revenue from the previous show is dropped before this show's placement
        // is recorded.
        clearPendingState()
        placement = placementName
        // Installed before show() so every callback for this display reaches these handlers.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("${getAdTag()} 🤩: AD CLICKED", "interAdsLogTest")
                }

                // Notify adLifecycle state is CLICKED
                AdLifecycle.instance.onAdClicked()

                // Uses the requestSecond of the request that loaded this ad.
                AnalyticsHelper.getInstance().logClickAdEvent(2, requestSecond)
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logClickAdEventWithSuffix(placementId, 2, requestSecond)
                }

                // Send notification for Ad clicked
                LocalBroadcastManager.getInstance(AppContextHolder.context)
                    .sendBroadcast(Intent().apply {
                        // Local broadcast that other components can receive, carrying the current
                        // unit id as an extra.
                        action = "action_ad_clicked"
                        putExtra("action_ad_clicked_ad_id", getAdUnitId())
                    })

            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad dismissed
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("${getAdTag()} 😔: DISMISSED FULL AD", "interAdsLogTest")
                }

                AdBannerBase.lastShowTime = System.currentTimeMillis()
                // The callback is taken from the current AdLifecycle state. If the paid event
                // already arrived, the delivery below notifies at once.
                callback = AdLifecycle.instance.getState().getCallback()

                AppContextHolder.provider.setShowingAd(null)

                deliverPendingResult()

                // Only the first of dismiss or failure runs cleanup, so onComplete and reload
                // never run twice for one show.
                if (adShowing) {
                    // Detaching the callback and dropping the ad makes isReady false, so the
                    // reload below can start a new load.
                    this@InterstitialAdManager.interstitialAd?.fullScreenContentCallback = null
                    this@InterstitialAdManager.interstitialAd = null
                    this@InterstitialAdManager.adShowing = false
                    // onComplete runs before closeCallback.
                    onComplete?.invoke()
                    closeCallback?.invoke()

                    val reloadBySetting = !skipConfigCheck
                    if (reloadBySetting && autoReload) {
                        requestAd()
                    }

                    AppContextHolder.provider.setFullScreenShowing(false)
                } else {
                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller(
                            "${getAdTag()} 🔴: TRY DISMISSED FULL AD ALREADY FAIL TO SHOW ",
                            "interAdsLogTest"
                        )
                    }
                }

            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.

                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller(
                        "${getAdTag()} 🔴: FAILED TO DISPLAY FULL AD: ${adError.code} -> ${adError.message}",
                        "interAdsLogTest"
                    )
                }

                // Unlike the not-ready event, this failure event is logged without an error code.
                AnalyticsHelper.getInstance().logShowAdEvent(2, 1)
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logShowAdEventWithSuffix(
                        placementId,
                        2,
                        1
                    )
                }

                AppContextHolder.provider.setShowingAd(null)
                if (adShowing) {
                    // Same cleanup as dismissal, except closeCallback is not invoked and
                    // onShowFailed is called on the base.
                    this@InterstitialAdManager.interstitialAd?.fullScreenContentCallback = null
                    this@InterstitialAdManager.interstitialAd = null
                    this@InterstitialAdManager.adShowing = false

                    onComplete?.invoke()

                    val reloadBySetting = !skipConfigCheck
                    if (reloadBySetting && autoReload) {
                        requestAd()
                    }

                    AdBannerBase.onShowFailed()
                    AppContextHolder.provider.setFullScreenShowing(false)
                } else {
                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller(
                            "${getAdTag()} 🔴: CALL FAILED FULL AD ALREADY SHOW ",
                            "interAdsLogTest"
                        )
                    }
                }
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("${getAdTag()} 🤩: IMPRESSION FULL AD", "interAdsLogTest")
                }
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("${getAdTag()} 🤩: DISPLAYED FULL AD", "interAdsLogTest")
                }

                AdLifecycle.instance.onAdShowed()
                // Registers this manager as the showing ad; both the dismiss and the failure
                // handlers reset it to null.
                AppContextHolder.provider.setShowingAd(this@InterstitialAdManager)
                AnalyticsHelper.getInstance().logShowAdEvent(2, 2)
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logShowAdEventWithSuffix(
                        placementId,
                        2,
                        2
                    )
                }
                AppContextHolder.provider.setFullScreenShowing(true)
            }
        }
        // A true return means show was started, not that the ad was displayed; a display failure
        // arrives later through onAdFailedToShowFullScreenContent.
        this@InterstitialAdManager.interstitialAd?.show(activity)
        return true
    }
}
