/*
 * Keeps two native ad pools, one for the theme list and one for the lock-app screen, and passes
 * them to NativeAdPools for preloading, for loading into a template view, and for a loaded check.
 * Each pool is paired with one fixed unit id and a tag string. The A methods use the theme pool
 * and the B methods use the lock-app pool, so preloadNativeA fills the pool that createNativeAdA
 * and isNativeAdLoaded read. The Default wrappers null the shimmer view when bit 2 of the mask is
 * set.
 */
package app.settings;

import alvirix.module.common.advertisements.native_ad.NativeTemplateView;

import android.view.View;

import nativeads.NativeAdLoader;
import nativeads.NativeAdPools;

import java.util.ArrayList;

public final class NativeAdManager {

    public static final NativeAdManager INSTANCE;
    public static ArrayList<NativeAdLoader> lockAppNativeAds;
    public static ArrayList<NativeAdLoader> themeListNativeAds;
    public static final int NATIVE_AD_SIZE = 8;

    // Bit 2 of mask drops the shimmer view argument.
    public static NativeAdLoader createNativeAdADefault(NativeAdManager ad, NativeTemplateView templateNativeView, View shimmer, int mask, Object extra) {
        // Example: mask 2 passes a null shimmer to createNativeAdA; mask 0 passes it through.
        shimmer = (mask & 2) != 0 ? null : shimmer;
        return ad.createNativeAdA(templateNativeView, shimmer);
    }

    // Bit 2 of mask drops the shimmer view argument.
    public static NativeAdLoader createNativeAdBDefault(NativeAdManager ad, NativeTemplateView templateNativeView, View shimmer, int mask, Object extra) {
        shimmer = (mask & 2) != 0 ? null : shimmer;
        return ad.createNativeAdB(templateNativeView, shimmer);
    }

    /**
     * Only the theme-list pool is checked here; the lock-app pool has no loaded check in this
     * class.
     */
    public static boolean isNativeAdLoaded() {
        return NativeAdPools.INSTANCE.hasLoadedAd(themeListNativeAds);
    }

    /**
     * The unit id and tag match preloadNativeA, so both calls work on the same pool with the same
     * id.
     */
    public static NativeAdLoader createNativeAdA(NativeTemplateView templateNativeView, View shimmerContainerNative) {
        return NativeAdPools.loadNativeAd(
            templateNativeView,
            shimmerContainerNative,
            null,
            themeListNativeAds,
            new String[] {"ca-app-pub-0000000000000000/0000000012"},
            0,
            true,
            false,
            "NA_App_Theme"
        );
    }

    /**
     * Paired with preloadNativeB through lockAppNativeAds, the same unit id and the same tag.
     */
    public static NativeAdLoader createNativeAdB(NativeTemplateView templateNativeView, View shimmerContainerNative) {
        return NativeAdPools.loadNativeAd(
            templateNativeView,
            shimmerContainerNative,
            null,
            lockAppNativeAds,
            new String[] {"ca-app-pub-0000000000000000/0000000013"},
            0,
            true,
            false,
            "Native_Ad_Lock_App_Screen"
        );
    }

    public static void preloadNativeA() {
        NativeAdPools.preload(
            themeListNativeAds,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000012"},
            0,
            true,
            "NA_App_Theme"
        );
    }

    public static void preloadNativeB() {
        NativeAdPools.preload(
            lockAppNativeAds,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000013"},
            0,
            true,
            "Native_Ad_Lock_App_Screen"
        );
    }

    static {
        // The static block creates both pools when the class is initialized, so they are non-null
        // before any method runs.
        INSTANCE = new NativeAdManager();
        lockAppNativeAds = new ArrayList<>();
        themeListNativeAds = new ArrayList<>();
    }
}
