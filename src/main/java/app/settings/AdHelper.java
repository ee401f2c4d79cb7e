/*
 * Routes requests to show an interstitial to AdController, with an optional check against
 * ConnectionMonitor first. The two Default methods clear the flag and callback arguments according
 * to bits in a mask, then forward to showInterstitialIfEligible or showInterstitialAd. The checked
 * path runs the completion callback itself and returns true when ads are skipped. Otherwise both
 * paths pass the activity, the shared interstitial manager, the flag and the callback to
 * AdController.showInterstitial and return its result. preloadInterstitial asks AdController to
 * preload one unit id.
 */
package app.settings;

import interstitial.AdController;

import appupdate.InAppUpdateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import config.ConnectionMonitor;

public final class AdHelper {

    public static final AdHelper INSTANCE = new AdHelper();

    public static void preloadInterstitial() {
        AdController.preloadAds(new String[] {"ca-app-pub-0000000000000000/0000000014"}, false);
    }

    // Bits 2 and 4 of mask drop the flag and callback arguments.
    public static boolean showInterstitialDefault(AdHelper helper,
                                                  InAppUpdateActivity activity,
                                                  boolean flag,
                                                  Function0<Unit> onAdComplete,
                                                  int mask,
                                                  Object extra) {
        // Example: mask 6 sets both bits, so flag becomes false and the callback null whatever the
        // caller passed; mask 0 keeps both.
        boolean flagValue = (mask & 2) != 0 ? false : flag;
        onAdComplete = (mask & 4) != 0 ? null : onAdComplete;
        return helper.showInterstitialIfEligible(activity, flagValue, onAdComplete);
    }

    // Bits 2 and 4 of mask drop the flag and callback arguments.
    public static boolean showAdDefault(AdHelper ad, InAppUpdateActivity activity, boolean flag, Function0<Unit> onAdComplete, int mask, Object extra) {
        flag = (mask & 2) != 0 ? false : flag;
        onAdComplete = (mask & 4) != 0 ? null : onAdComplete;
        return ad.showInterstitialAd(activity, flag, onAdComplete);
    }

    public static boolean showInterstitialIfEligible(InAppUpdateActivity activity,
                                                    boolean flag,
                                                    Function0<Unit> onAdComplete) {
        // When ads are skipped the callback still runs here, so the caller's follow-up flow
        // continues without an ad; returning true reports the request as handled.
        if (ConnectionMonitor.INSTANCE.shouldSkipAds()) {
            if (onAdComplete != null) onAdComplete.invoke();
            return true;
        }
        return AdController.showInterstitial(activity, AdController.interstitialManager(), flag, onAdComplete);
    }

    /**
     * Unlike showInterstitialIfEligible, this makes no ConnectionMonitor check, so every request
     * reaches AdController.
     */
    public static boolean showInterstitialAd(InAppUpdateActivity activity, boolean flag, Function0<Unit> onAdComplete) {
        return AdController.showInterstitial(activity, AdController.interstitialManager(), flag, onAdComplete);
    }
}
