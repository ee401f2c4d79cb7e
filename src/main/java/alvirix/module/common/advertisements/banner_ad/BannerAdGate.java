package alvirix.module.common.advertisements.banner_ad;

import ads.AdSdk;

/**
 * Decides whether a banner may be shown: never for premium users, otherwise
 * only when a banner instance exists and holds a fresh ad.
 */
public final class BannerAdGate {
    public static final BannerAdGate INSTANCE = new BannerAdGate();

    public static boolean canShow(AdvertsInstanceBanner banner) {
        // Checked first, so premium users get false even when a fresh ad is loaded.
        if (AdSdk.getInstance().isAdsRemoved()) return false;
        if (banner == null) return false;
        return banner.hasFreshAd();
    }
}
