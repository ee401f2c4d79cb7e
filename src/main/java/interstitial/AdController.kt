package interstitial

import ads.AdSdk
import appupdate.InAppUpdateActivity
import com.google.android.gms.ads.AdValue

/**
 * Interstitials in two forms: queues holding the ad of a placement (filled by loadAds, drawn by
 * showAd), and one main interstitial (preloadAds, isAdReady, showInterstitial) shown when leaving the
 * splash, after onboarding and on return to the app. Each ad is an InterstitialAdManager, which
 * keeps the freshness, id-fallback and delay rules.
 */
object AdController {
    private var mainManager: InterstitialAdManager? = null

    /** Keeps `count` ads in the queue, loading the ones that are not ready. */
    @JvmStatic
    @JvmOverloads
    fun loadAds(
        queue: ArrayList<InterstitialAdManager>,
        count: Int,
        adIds: Array<String>,
        onPaidEvent: ((AdValue) -> Unit)? = null,
        onLoaded: ((Boolean) -> Unit)? = null
    ) {
        if (AdSdk.instance.isAdsRemoved) return
        while (queue.size < count) queue.add(InterstitialAdManager(adIds, false))
        queue.forEach { it.requestAd(onPaidEvent, onLoaded) }
    }

    /** Shows the given ad; onComplete runs when it closes or at once when it cannot show. */
    @JvmStatic
    @JvmOverloads
    fun showAd(
        activity: InAppUpdateActivity,
        ad: InterstitialAdManager?,
        isTrackTime: Boolean = false,
        autoReload: Boolean = true,
        placementName: String = "",
        onComplete: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null
    ): Boolean {
        if (ad == null) {
            onComplete?.invoke()
            return false
        }
        return ad.showAd(activity, isTrackTime, autoReload, placementName, onComplete, closeCallback)
    }

    @JvmStatic
    fun isAdReady(ad: InterstitialAdManager): Boolean = ad.isReady()

    /** The main interstitial is loaded and fresh. */
    @JvmStatic
    fun isAdReady(): Boolean = mainManager?.isReady() == true

    @JvmStatic
    fun hasCachedAd(): Boolean = isAdReady()

    @JvmStatic
    fun getCachedAd(): InterstitialAdManager? = mainManager

    @JvmStatic
    fun interstitialManager(): InterstitialAdManager? = mainManager

    /** Loads the main interstitial; forceReload starts over with the given ids. */
    @JvmStatic
    fun preloadAds(adIds: Array<String>, forceReload: Boolean) {
        if (forceReload || mainManager == null) mainManager = InterstitialAdManager(adIds, false)
        mainManager?.requestAd()
    }

    /** Shows the given interstitial; onDismiss runs when it closes or at once when it cannot show. */
    @JvmStatic
    @JvmOverloads
    fun showInterstitial(
        activity: InAppUpdateActivity,
        manager: InterstitialAdManager?,
        isTrackTime: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ): Boolean = showAd(activity, manager, isTrackTime, onComplete = onDismiss)
}
