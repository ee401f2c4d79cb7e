package app.settings;

import alvirix.module.common.advertisements.native_ad.NativeTemplateView;

import android.view.View;

import nativeads.NativeAdLoader;
import nativeads.NativeAdLoader2;

import java.util.ArrayList;

public final class NativeAdManager {

    public static final NativeAdManager INSTANCE;
    public static ArrayList<NativeAdLoader> nativeAdsA;
    public static ArrayList<NativeAdLoader> nativeAdsB;
    public static final int NATIVE_AD_SIZE = 8;

    // Bit 2 of mask drops the shimmer view argument.
    public static NativeAdLoader createNativeAdADefault(NativeAdManager ad, NativeTemplateView templateNativeView, View shimmer, int mask, Object extra) {
        shimmer = (mask & 2) != 0 ? null : shimmer;
        return ad.createNativeAdA(templateNativeView, shimmer);
    }

    // Bit 2 of mask drops the shimmer view argument.
    public static NativeAdLoader createNativeAdBDefault(NativeAdManager ad, NativeTemplateView templateNativeView, View shimmer, int mask, Object extra) {
        shimmer = (mask & 2) != 0 ? null : shimmer;
        return ad.createNativeAdB(templateNativeView, shimmer);
    }

    public final boolean isNativeAdLoaded() {
        return NativeAdLoader2.INSTANCE.hasLoadedAd(nativeAdsB);
    }

    public final NativeAdLoader createNativeAdA(NativeTemplateView templateNativeView, View shimmerContainerNative) {
        return NativeAdLoader2.loadNativeAdDefault(
            NativeAdLoader2.INSTANCE,
            templateNativeView,
            shimmerContainerNative,
            null,
            nativeAdsB,
            new String[] {"ca-app-pub-0000000000000000/0000000012"},
            0,
            false,
            false,
            false,
            "NA_App_Theme",
            324,
            null
        );
    }

    public final NativeAdLoader createNativeAdB(NativeTemplateView templateNativeView, View shimmerContainerNative) {
        return NativeAdLoader2.loadNativeAdDefault(
            NativeAdLoader2.INSTANCE,
            templateNativeView,
            shimmerContainerNative,
            null,
            nativeAdsA,
            new String[] {"ca-app-pub-0000000000000000/0000000013"},
            0,
            false,
            false,
            false,
            "Native_Ad_Lock_App_Screen",
            324,
            null
        );
    }

    public final void preloadNativeA() {
        NativeAdLoader2.preloadDefault(
            NativeAdLoader2.INSTANCE,
            nativeAdsB,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000012"},
            0,
            false,
            "NA_App_Theme",
            16,
            null
        );
    }

    public final void preloadNativeB() {
        NativeAdLoader2.preloadDefault(
            NativeAdLoader2.INSTANCE,
            nativeAdsA,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000013"},
            0,
            false,
            "Native_Ad_Lock_App_Screen",
            16,
            null
        );
    }

    static {
        INSTANCE = new NativeAdManager();
        nativeAdsA = new ArrayList<>();
        nativeAdsB = new ArrayList<>();
    }
}
