package app.settings;

import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.e_2;

import interstitial.AdController;
import interstitial.InterstitialAdInstance;

import appupdate.InAppUpdateActivity;

import callback.ActionCallback;

import java.util.ArrayList;

import kotlin.collections.D_2;

import base.Unit;

public final class InterstitialAdManager {

    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    public static ArrayList<InterstitialAdInstance> adQueueB = new ArrayList<>();
    public static ArrayList<InterstitialAdInstance> adQueueC = new ArrayList<>();
    public static ArrayList<InterstitialAdInstance> adQueueD = new ArrayList<>();
    public static ArrayList<InterstitialAdInstance> adQueueE = new ArrayList<>();
    public static ArrayList<InterstitialAdInstance> adQueueF = new ArrayList<>();
    public static final int MAX_QUEUE_SIZE = 8;

    public static final Unit prepareAdDisplayA(InAppUpdateActivity activity, ActionCallback onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.TRANSPARENT);
            e_2.g(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return (Unit) onShowAdComplete.invoke();
        }
        return null;
    }

    public static final Unit prepareAdDisplayB(InAppUpdateActivity activity, ActionCallback onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.TRANSPARENT);
            e_2.g(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return (Unit) onShowAdComplete.invoke();
        }
        return null;
    }

    public static final Unit prepareAdDisplayC(InAppUpdateActivity activity, ActionCallback onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.TRANSPARENT);
            e_2.g(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return (Unit) onShowAdComplete.invoke();
        }
        return null;
    }

    public static final Unit prepareAdDisplayD(InAppUpdateActivity activity, ActionCallback onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.TRANSPARENT);
            e_2.g(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return (Unit) onShowAdComplete.invoke();
        }
        return null;
    }

    public static final Unit prepareAdDisplayE(InAppUpdateActivity activity, ActionCallback onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.TRANSPARENT);
            e_2.g(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return (Unit) onShowAdComplete.invoke();
        }
        return null;
    }

    public final void loadInterstitialE() {
        AdController.loadAdsDefault(
            AdController.INSTANCE,
            adQueueE,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000009"},
            null,
            null,
            24,
            null
        );
    }

    public final void loadInterstitialD() {
        AdUnitIds adUnitIds = AdUnitIds.INSTANCE;
        AdController.loadAdsDefault(
            AdController.INSTANCE,
            adQueueD,
            1,
            adUnitIds.getRewardAdIds(),
            null,
            null,
            24,
            null
        );
    }

    public final void loadInterstitialC() {
        AdController.loadAdsDefault(
            AdController.INSTANCE,
            adQueueC,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000010"},
            null,
            null,
            24,
            null
        );
    }

    public final void loadInterstitialF() {
        AdController.loadAdsDefault(
            AdController.INSTANCE,
            adQueueF,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000011"},
            null,
            null,
            24,
            null
        );
    }

    public final void loadInterstitialB() {
        AdUnitIds adUnitIds = AdUnitIds.INSTANCE;
        AdController.loadAdsDefault(
            AdController.INSTANCE,
            adQueueB,
            1,
            adUnitIds.getInterstitialAdIds(),
            null,
            null,
            24,
            null
        );
    }

    public final void showInterstitialE(InAppUpdateActivity activity, ActionCallback onAdComplete) {
        InterstitialAdInstance interstitialAd;
        if (AdController.INSTANCE.hasCachedAd()) {
            AdController.showAdDefault(
                AdController.INSTANCE,
                activity,
                AdController.INSTANCE.getCachedAd(),
                false,
                false,
                null,
                onAdComplete,
                null,
                92,
                null
            );
            return;
        }
        interstitialAd = (InterstitialAdInstance) D_2.b0(adQueueE);
        if (interstitialAd == null) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            loadInterstitialE();
            return;
        }
        if (!AdController.INSTANCE.isAdReady(interstitialAd)) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            InterstitialAdInstance.reloadDefault(interstitialAd, null, null, 3, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.BLACK);
            e_2.g(activity, Color.BLACK);
        }
        AdController.showAdDefault(
            AdController.INSTANCE,
            activity,
            interstitialAd,
            false,
            false,
            null,
            () -> prepareAdDisplayA(activity, onAdComplete),
            null,
            92,
            null
        );
    }

    public final void showInterstitialD(InAppUpdateActivity activity, ActionCallback onAdComplete) {
        InterstitialAdInstance interstitialAd;
        if (AdController.INSTANCE.hasCachedAd()) {
            AdController.showAdDefault(
                AdController.INSTANCE,
                activity,
                AdController.INSTANCE.getCachedAd(),
                false,
                false,
                null,
                onAdComplete,
                null,
                92,
                null
            );
            return;
        }
        interstitialAd = (InterstitialAdInstance) D_2.b0(adQueueD);
        if (interstitialAd == null) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            loadInterstitialD();
            return;
        }
        if (!AdController.INSTANCE.isAdReady(interstitialAd)) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            InterstitialAdInstance.reloadDefault(interstitialAd, null, null, 3, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.BLACK);
            e_2.g(activity, Color.BLACK);
        }
        AdController.showAdDefault(
            AdController.INSTANCE,
            activity,
            interstitialAd,
            false,
            false,
            null,
            () -> prepareAdDisplayB(activity, onAdComplete),
            null,
            92,
            null
        );
    }

    public final void showInterstitialC(InAppUpdateActivity activity, ActionCallback onAdComplete) {
        InterstitialAdInstance interstitialAd;
        if (AdController.INSTANCE.hasCachedAd()) {
            AdController.showAdDefault(
                AdController.INSTANCE,
                activity,
                AdController.INSTANCE.getCachedAd(),
                false,
                false,
                null,
                onAdComplete,
                null,
                92,
                null
            );
            return;
        }
        interstitialAd = (InterstitialAdInstance) D_2.b0(adQueueC);
        if (interstitialAd == null) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            loadInterstitialC();
            return;
        }
        if (!AdController.INSTANCE.isAdReady(interstitialAd)) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            InterstitialAdInstance.reloadDefault(interstitialAd, null, null, 3, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.BLACK);
            e_2.g(activity, Color.BLACK);
        }
        AdController.showAdDefault(
            AdController.INSTANCE,
            activity,
            interstitialAd,
            false,
            false,
            null,
            () -> prepareAdDisplayC(activity, onAdComplete),
            null,
            92,
            null
        );
    }

    public final void showInterstitialF(InAppUpdateActivity activity, ActionCallback onAdComplete) {
        InterstitialAdInstance interstitialAd = (InterstitialAdInstance) D_2.b0(adQueueF);
        if (interstitialAd == null) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            loadInterstitialF();
            return;
        }
        if (!AdController.INSTANCE.isAdReady(interstitialAd)) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            InterstitialAdInstance.reloadDefault(interstitialAd, null, null, 3, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.BLACK);
            e_2.g(activity, Color.BLACK);
        }
        AdController.showAdDefault(
            AdController.INSTANCE,
            activity,
            interstitialAd,
            false,
            false,
            null,
            () -> prepareAdDisplayD(activity, onAdComplete),
            null,
            84,
            null
        );
    }

    // Bit 2 of mask drops the callback argument.
    public static void showAdWithDefault(InterstitialAdManager ad, InAppUpdateActivity activity, ActionCallback onAdComplete, int mask, Object extra) {
        onAdComplete = (mask & 2) != 0 ? null : onAdComplete;
        ad.showInterstitialF(activity, onAdComplete);
    }

    public final void showInterstitialB(InAppUpdateActivity activity, ActionCallback onAdComplete) {
        InterstitialAdInstance interstitialAd = (InterstitialAdInstance) D_2.b0(adQueueB);
        if (interstitialAd == null) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            loadInterstitialD();
            return;
        }
        if (!AdController.INSTANCE.isAdReady(interstitialAd)) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            InterstitialAdInstance.reloadDefault(interstitialAd, null, null, 3, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= 34) {
            e_2.e(activity, Color.BLACK);
            e_2.g(activity, Color.BLACK);
        }
        AdController.showAdDefault(
            AdController.INSTANCE,
            activity,
            interstitialAd,
            false,
            false,
            null,
            () -> prepareAdDisplayE(activity, onAdComplete),
            null,
            92,
            null
        );
    }
}
