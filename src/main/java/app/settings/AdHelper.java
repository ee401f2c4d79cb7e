package app.settings;

import app.ads.InterstitialAds;

import appupdate.InAppUpdateActivity;

import callback.ActionCallback;

import config.ConnectionMonitor;

public final class AdHelper {

    public static final AdHelper INSTANCE = new AdHelper();

    public final void preloadInterstitial() {
        InterstitialAds.INSTANCE.preload("ca-app-pub-0000000000000000/0000000014", false);
    }

    // Bits 2 and 4 of mask drop the flag and callback arguments.
    public static boolean showInterstitialDefault(AdHelper helper,
                                                  InAppUpdateActivity activity,
                                                  boolean flag,
                                                  ActionCallback onAdComplete,
                                                  int mask,
                                                  Object extra) {
        boolean flagValue = (mask & 2) != 0 ? false : flag;
        onAdComplete = (mask & 4) != 0 ? null : onAdComplete;
        return helper.showInterstitialIfEligible(activity, flagValue, onAdComplete);
    }

    // Bits 2 and 4 of mask drop the flag and callback arguments.
    public static boolean showAdDefault(AdHelper ad, InAppUpdateActivity activity, boolean flag, ActionCallback onAdComplete, int mask, Object extra) {
        flag = (mask & 2) != 0 ? false : flag;
        onAdComplete = (mask & 4) != 0 ? null : onAdComplete;
        return ad.showInterstitialAd(activity, flag, onAdComplete);
    }

    public final boolean showInterstitialIfEligible(InAppUpdateActivity activity,
                                                    boolean flag,
                                                    ActionCallback onAdComplete) {
        if (ConnectionMonitor.INSTANCE.shouldSkipAds()) {
            if (onAdComplete != null) onAdComplete.invoke();
            return true;
        }
        return InterstitialAds.INSTANCE.showAd(activity, flag, onAdComplete);
    }

    public final boolean showInterstitialAd(InAppUpdateActivity activity, boolean flag, ActionCallback onAdComplete) {
        return InterstitialAds.INSTANCE.showAdDirect(activity, flag, onAdComplete);
    }
}
