package nativeads

import ads.AdSdk
import alvirix.module.common.advertisements.native_ad.NativeTemplateView
import android.view.View

/**
 * Pools of native ad loaders, one pool per placement: preload fills a pool ahead of time, and
 * loadNativeAd binds a template view to the pool's loader (its ad shows at once when fresh, else
 * when the load answers).
 */
internal object NativeAdPools {

    fun hasLoadedAd(pool: ArrayList<NativeAdLoader>): Boolean = pool.any { it.hasFreshAd() }

    @JvmStatic
    @JvmOverloads
    fun preload(
        pool: ArrayList<NativeAdLoader>,
        count: Int,
        adUnitIds: Array<String>,
        adChoicesPlacement: Int,
        startMuted: Boolean = true,
        placement: String = ""
    ) {
        if (AdSdk.instance.isAdsRemoved) return
        while (pool.size < count) pool.add(NativeAdLoader(adUnitIds, adChoicesPlacement, placement))
        pool.forEach { it.requestAd(startMuted) }
    }

    /** shimmerView shows instead of the ad when no ad can be had. */
    @JvmStatic
    fun loadNativeAd(
        templateView: NativeTemplateView,
        shimmerView: View?,
        contentView: View?,
        pool: ArrayList<NativeAdLoader>,
        adUnitIds: Array<String>,
        adChoicesPlacement: Int,
        showShimmer: Boolean,
        startMuted: Boolean,
        placement: String
    ): NativeAdLoader {
        val loader = pool.firstOrNull { it.hasFreshAd() } ?: pool.firstOrNull()
            ?: NativeAdLoader(adUnitIds, adChoicesPlacement, placement).also { pool.add(it) }
        loader.bindViews(templateView, contentView, shimmerView, showShimmer, startMuted)
        return loader
    }
}
