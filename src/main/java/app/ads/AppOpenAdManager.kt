/*
 * Loads, shows and reports a single app-open full-screen ad from a list of ad unit ids, moving on
 * to the next id when a load fails. loadAd fetches an ad and keeps it in appOpenAd. showAd checks
 * the enabled flags, the ad's freshness and a minimum interval shared through
 * AdBannerBase.lastShowTime, then shows the ad and hooks the full-screen callbacks. Those
 * callbacks clear the held ad, release isShowing, run the caller's callback and, unless
 * preloadOnInit is set, start the next load. Revenue from the paid-event listener waits in fields
 * until dismissal supplies a lifecycle callback, and then it is reported with the placement name
 * of the show.
 */
package app.ads

import alvirix.module.common.advertisements.AdvertsRequestStatus
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import appupdate.InAppUpdateActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import app.AppContextHolder
import ads.AdBannerBase
import ads.AdLifecycle
import ads.AdSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import config.ConfigSource
import config.ConnectionMonitor
import java.util.Date

/**
 * Outside test mode unitIds must hold at least one id, since init reads adUnitIds[0]. A
 * placementId that is not empty makes every analytics event also go out in its suffixed form.
 */
class AppOpenAdManager(unitIds: Array<String>, private val preloadOnInit: Boolean, private val placementId: String = "") : AdBannerBase(placementId) {
    /**
     * True from the moment showAd hands the ad over until dismissal or failure to show. Both
     * callbacks check it, so whichever fires later returns early.
     */
    private var isShowing = false
    private var appOpenAd: AppOpenAd? = null
    /**
     * Set only on dismissal. With paidValueMicros, adapterClassName and adSourceName it forms the
     * pending paid report, which flushPendingPaidEvent sends once all four are present.
     */
    private var pendingCallback: AdLifecycle.Callback? = null
    private var paidValueMicros: Long? = null
    private var adapterClassName: String? = null
    private var adSourceName: String? = null
    /**
     * Placement name of the latest show, attached to the paid report.
     */
    private var lastShowPlacement: String? = null

    init {
        // In test mode the given ids are replaced by one fixed id, and the first id becomes the
        // current unit.
        setAdUnitIds(
            if (AdSdk.instance.isTestMode) { arrayOf("ca-app-pub-3940256099942544/9257395921") }
            else { unitIds }
        )
        setAdUnitId(adUnitIds[0])
    }

    /**
     * Both hooks only log and forward to AdLifecycle; they do not touch the held ad.
     */
    fun onAppPaused() {
        DebugLog.logCaller(" $adTag ON PAUSED", "openAdsLogTest")
        AdLifecycle.instance.onPause()
    }

    fun onAppResumed() {
        DebugLog.logCaller(" $adTag ON RESUMED", "openAdsLogTest")
        AdLifecycle.instance.onResume()
    }

    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        val shouldLoadNow = if (preloadOnInit) true else AdSdk.instance.isAdsEnabled
        // With preloadOnInit set, the ads-enabled flag is ignored, so loading goes on even while
        // ads are disabled. A held ad that has gone stale fails isAdAvailable and is replaced.
        if (AdSdk.instance.isAdsRemoved || !shouldLoadNow || isAdAvailable() || isLoading) {
            return
        }

        setRequestTime(System.currentTimeMillis())
        setStatus(AdvertsRequestStatus.REQUESTING)
        val request = AdRequest.Builder().build()

        // The analytics stage is 1 for a first request and 2 when a stale ad is being replaced. In
        // the second case requestSecond keeps its earlier value.
        if (appOpenAd == null) {
            setRequestSecond(ToastUtils.currentSecond())
            AnalyticsHelper.getInstance().let {
                it.logLoadAdEvent(5, 1, requestSecond)
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placementId, 5, 1, requestSecond)
                }
            }
        } else {
            AnalyticsHelper.getInstance().let {
                it.logLoadAdEvent(5, 2, requestSecond)
                if (placementId.isNotEmpty()) {
                    AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placementId, 5, 2, requestSecond)
                }
            }
        }

        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("$adTag \uD83D\uDFE1: REQUEST BEGIN", "openAdsLogTest")
        }

        // The ad and its load time are stored only in onAdLoaded, and showAd treats the ad as
        // usable until isFresh rejects it.
        AppOpenAd.load(context, getAdUnitId(), request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("$adTag \uD83D\uDFE2: REQUEST SUCCESS", "openAdsLogTest")
                }
                errorCode = null
                setStatus(AdvertsRequestStatus.RESPONSE_OK)
                appOpenAd = ad

                // The listener may fire before or after dismissal. Storing the values and calling
                // flush here means the report goes out as soon as the dismissal's callback is also
                // present.
                ad.setOnPaidEventListener { value ->
                    DebugLog.logCaller(" $adTag \uD83D\uDFE2: onPaidEvent: $value", "interAdsLogTest")
                    val adapterClassName = ad.responseInfo.mediationAdapterClassName
                    trackPaidEvent(value, adapterClassName)
                    this@AppOpenAdManager.paidValueMicros = value.valueMicros
                    // Missing adapter or source names become empty strings, so they never hold
                    // back the flush.
                    this@AppOpenAdManager.adapterClassName = adapterClassName ?: ""
                    val loadedAdapterResponseInfo = ad.responseInfo.loadedAdapterResponseInfo
                    this@AppOpenAdManager.adSourceName = loadedAdapterResponseInfo?.adSourceName ?: ""
                    flushPendingPaidEvent()
                }

                AnalyticsHelper.getInstance().let {
                    it.logLoadAdEvent(5, 3, requestSecond)
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placementId, 5, 3, requestSecond)
                    }
                }
                // isFresh measures from this time. For example, an ad loaded at 1,000,000 ms stays
                // available until just before 15,340,000 ms.
                this@AppOpenAdManager.setLoadTime(Date().time)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                errorCode = loadAdError.code
                super.onAdFailedToLoad(loadAdError)
                setStatus(AdvertsRequestStatus.RESPONSE_ERROR)
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("$adTag \uD83D\uDD34: REQUEST ERROR ${loadAdError.code} -> ${loadAdError.message}", "openAdsLogTest")
                }
                AnalyticsHelper.getInstance().let {
                    it.logLoadAdEvent(5, 4, requestSecond, loadAdError.code)
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logLoadAdEventWithSuffix(placementId, 5, 4, requestSecond, loadAdError.code)
                    }
                }
                // Each failure switches to the id nextAdUnitId returns and loads again at once. A
                // null or empty result ends the chain, with the status left at RESPONSE_ERROR.
                val nextUnitId = nextAdUnitId(getAdUnitId())
                if (!nextUnitId.isNullOrEmpty()) {
                    setAdUnitId(nextUnitId)
                    loadAd(context)
                }
            }
        })
    }

    /**
     * Returns true only when show was called. Every false path runs callback at once, while on
     * true it runs later, from dismissal or failure to show. The activity is also the context for
     * a retry load.
     */
    fun showAd(activity: InAppUpdateActivity, bypassMinInterval: Boolean, placementName: String, callback: (() -> Unit)?): Boolean {
        val shouldShowNow = AdSdk.instance.isAdsEnabled
        if (AdSdk.instance.isAdsRemoved || !shouldShowNow) {
            callback?.invoke()
            return false
        }

        // An ad is already on screen.
        if (isShowing) {
            if (ConnectionMonitor.isDebugEnabled()) {
                DebugLog.logCaller("$adTag \uD83D\uDD35: AD ALREADY SHOWING", "openAdsLogTest")
            }
            callback?.invoke()
            return false
        }

        // If the ad is not yet loaded, bail out.
        if (!isAdAvailable()) {
            if (ConnectionMonitor.isDebugEnabled()) {
                DebugLog.logCaller("$adTag \uD83D\uDD35: AD WASN'T READY", "openAdsLogTest")
            }
            callback?.invoke()
            // A miss starts a load for the next call only when ads are not preloaded.
            if (!preloadOnInit) loadAd(activity)
            return false
        }

        val currentTime = System.currentTimeMillis()
        // The minimum interval is only skipped when bypassing is requested and allowed by config.
        val bypassMinIntervalInternal = if (bypassMinInterval && !ConfigSource.getBoolean("COMM_DELAY_INTER_ADS_BYPASS_ALLOWED")) {
            false
        } else {
            bypassMinInterval
        }
        // Example: a COMM_DELAY_INTER_ADS of 30 gives 30,000 ms, so a show 12,000 ms after the
        // last show or dismissal is refused. lastShowTime is shared through AdBannerBase, so every
        // user of it counts.
        if (!bypassMinIntervalInternal && ((currentTime - AdBannerBase.lastShowTime) < (ConfigSource.getLong("COMM_DELAY_INTER_ADS") * 1000L))) {
            callback?.invoke()
            return false
        }

        // Stamped here and again on dismissal, so the interval is counted from when the ad closed.
        AdBannerBase.lastShowTime = currentTime
        isShowing = true
        // Drops paid data left over from an earlier show so it is not reported under the new placementName.
        clearPendingState()
        lastShowPlacement = placementName

        appOpenAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdClicked() {
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("$adTag \uD83E\uDD29: AD CLICKED", "interAdsLogTest")
                }
                AdLifecycle.instance.onAdClicked()
                AnalyticsHelper.getInstance().let {
                    it.logClickAdEvent(5, requestSecond)
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logClickAdEventWithSuffix(placementId, 5, requestSecond)
                    }
                }
                // Components listening on the local broadcast receive the click along with the
                // current unit id.
                LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(Intent().apply {
                    action = "action_ad_clicked"
                    putExtra("action_ad_clicked_ad_id", getAdUnitId())
                })
            }

            override fun onAdDismissedFullScreenContent() {
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("$adTag \uD83D\uDE14: DISMISSED FULL AD", "openAdsLogTest")
                }
                AdBannerBase.lastShowTime = System.currentTimeMillis()
                // The lifecycle callback is captured at dismissal. A paid event already received
                // is flushed now, and one arriving later is flushed from the paid listener.
                pendingCallback = AdLifecycle.instance.getState().getCallback()
                AppContextHolder.provider.setCurrentAd(null)
                flushPendingPaidEvent()
                // Returns early when onAdFailedToShowFullScreenContent has already released this
                // show. The paid data has still been flushed above.
                if (!isShowing) {
                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller("$adTag \uD83D\uDD34: TRY DISMISSED FULL AD ALREADY FAIL TO SHOW ", "interAdsLogTest")
                    }
                    return
                }
                // Clearing the ad makes isAdAvailable false until the next load. With
                // preloadOnInit set, no load starts here.
                appOpenAd?.fullScreenContentCallback = null
                appOpenAd = null
                isShowing = false
                callback?.invoke()
                if (!preloadOnInit) loadAd(AppContextHolder.context)
                AppContextHolder.provider.setAdShowing(false)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("$adTag \uD83D\uDD34: FAILED TO DISPLAY FULL AD: ${adError.code} -> ${adError.message}", "openAdsLogTest")
                }
                AnalyticsHelper.getInstance().let {
                    it.logShowAdEvent(5, 1, errorCode)
                    if (placementId.isNotEmpty()) {
                        it.logShowAdEventWithSuffix(placementId, 5, 1, errorCode)
                    }
                }

                AppContextHolder.provider.setCurrentAd(null)

                if (!isShowing) {
                    if (ConnectionMonitor.isDebugEnabled()) {
                        DebugLog.logCaller("$adTag \uD83D\uDD34: CALL FAILED FULL AD ALREADY SHOW ", "openAdsLogTest")
                    }
                    return
                }
                appOpenAd?.fullScreenContentCallback = null
                appOpenAd = null
                isShowing = false
                callback?.invoke()
                if (!preloadOnInit) loadAd(AppContextHolder.context)
                // Unlike dismissal, this path leaves lastShowTime at the time of the show attempt.
                AdBannerBase.onShowFailed()
                AppContextHolder.provider.setAdShowing(false)
            }

            override fun onAdShowedFullScreenContent() {
                if (ConnectionMonitor.isDebugEnabled()) {
                    DebugLog.logCaller("$adTag \uD83E\uDD29: DISPLAYED FULL AD", "openAdsLogTest")
                }
                // Marks this manager as the current ad in the provider; dismissal and failure set
                // it back to null.
                AdLifecycle.instance.onAdShowed()
                AppContextHolder.provider.setCurrentAd(this@AppOpenAdManager)
                AnalyticsHelper.getInstance().let {
                    it.logShowAdEvent(5, 2)
                    if (placementId.isNotEmpty()) {
                        AnalyticsHelper.getInstance().logShowAdEventWithSuffix(placementId, 5, 2)
                    }
                }
                AppContextHolder.provider.setAdShowing(true)
            }
        }

        appOpenAd?.show(activity)
        return true
    }

    /**
     * Needs both a held ad and a load time less than 14,340,000 ms old.
     */
    fun isAdAvailable() = appOpenAd != null && isFresh()

    /**
     * Each missing piece returns without clearing, so the stored pieces wait for a later call. A
     * complete report is sent once and then cleared.
     */
    private fun flushPendingPaidEvent() {
        val callback = pendingCallback ?: return
        val valueMicros = paidValueMicros ?: return
        val adapterClassName = adapterClassName ?: return
        val adSourceName = adSourceName ?: return
        notifyPaidEvent(callback, valueMicros, adapterClassName, adSourceName, lastShowPlacement)
        clearPendingState()
    }

    /**
     * lastShowPlacement is kept, so a late report still carries the name of the show it belongs
     * to.
     */
    private fun clearPendingState() {
        pendingCallback = null
        paidValueMicros = null
        adapterClassName = null
        adSourceName = null
    }

    // A loaded ad is treated as stale after just under four hours.
    private fun isFresh(): Boolean = System.currentTimeMillis() - loadTime < 14340000L
}
