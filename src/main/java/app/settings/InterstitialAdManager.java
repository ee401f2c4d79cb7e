/*
 * Manages five interstitial queues (B to F) kept in static lists that are handed to
 * AdController.loadAds, and shows the first ad of a queue on request. For C, D and E, a cached ad
 * in AdController is shown first. Otherwise the head of the queue is used; when it is missing or
 * not ready, the callback runs at once and a reload or re-request starts. A ready ad is shown with
 * the system bars set black, and its completion lambda calls a prepareAdDisplay method that makes
 * the bars transparent before running the caller's callback.
 */
package app.settings;

import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.BarUtils;

import interstitial.AdController;

import appupdate.InAppUpdateActivity;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class InterstitialAdManager {

    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    /**
     * Static and mutable; loadInterstitialB passes this list to AdController.loadAds, and
     * showInterstitialB reads only its first element.
     */
    public static ArrayList<interstitial.InterstitialAdManager> adQueueB = new ArrayList<>();
    public static ArrayList<interstitial.InterstitialAdManager> adQueueC = new ArrayList<>();
    public static ArrayList<interstitial.InterstitialAdManager> adQueueD = new ArrayList<>();
    public static ArrayList<interstitial.InterstitialAdManager> adQueueE = new ArrayList<>();
    public static ArrayList<interstitial.InterstitialAdManager> adQueueF = new ArrayList<>();
    public static final int MAX_QUEUE_SIZE = 8;

    public static final Unit prepareAdDisplayA(InAppUpdateActivity activity, Function0<Unit> onShowAdComplete) {
        // UPSIDE_DOWN_CAKE is API level 34, so the bars are reset only on Android 14 and below;
        // this matches the guard used when the bars are set black.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
            BarUtils.setNavBarColor(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            // Returns the callback's Unit, or null when no callback was given.
            return onShowAdComplete.invoke();
        }
        return null;
    }

    /**
     * Same as prepareAdDisplayA; this is the completion step for showInterstitialD.
     */
    public static final Unit prepareAdDisplayB(InAppUpdateActivity activity, Function0<Unit> onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
            BarUtils.setNavBarColor(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return onShowAdComplete.invoke();
        }
        return null;
    }

    /**
     * Same as prepareAdDisplayA; this is the completion step for showInterstitialC.
     */
    public static final Unit prepareAdDisplayC(InAppUpdateActivity activity, Function0<Unit> onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
            BarUtils.setNavBarColor(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return onShowAdComplete.invoke();
        }
        return null;
    }

    /**
     * Same as prepareAdDisplayA; this is the completion step for showInterstitialF.
     */
    public static final Unit prepareAdDisplayD(InAppUpdateActivity activity, Function0<Unit> onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
            BarUtils.setNavBarColor(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return onShowAdComplete.invoke();
        }
        return null;
    }

    /**
     * Same as prepareAdDisplayA; this is the completion step for showInterstitialB.
     */
    public static final Unit prepareAdDisplayE(InAppUpdateActivity activity, Function0<Unit> onShowAdComplete) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
            BarUtils.setNavBarColor(activity, Color.TRANSPARENT);
        }
        if (onShowAdComplete != null) {
            return onShowAdComplete.invoke();
        }
        return null;
    }

    /**
     * Passes adQueueE and one fixed unit id to AdController.loadAds; showInterstitialE calls this
     * when the queue is empty.
     */
    public static void loadInterstitialE() {
        AdController.loadAds(
            adQueueE,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000009"},
            null,
            null
        );
    }

    /**
     * Uses the reward id list from AdUnitIds, so the number of ids follows IS_AD_MULTI_IDS.
     */
    public static void loadInterstitialD() {
        AdController.loadAds(
            adQueueD,
            1,
            AdUnitIds.INSTANCE.getRewardAdIds(),
            null,
            null
        );
    }

    public static void loadInterstitialC() {
        AdController.loadAds(
            adQueueC,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000010"},
            null,
            null
        );
    }

    public static void loadInterstitialF() {
        AdController.loadAds(
            adQueueF,
            1,
            new String[] {"ca-app-pub-0000000000000000/0000000011"},
            null,
            null
        );
    }

    /**
     * Uses the interstitial id list from AdUnitIds, which likewise follows IS_AD_MULTI_IDS.
     */
    public static void loadInterstitialB() {
        AdController.loadAds(
            adQueueB,
            1,
            AdUnitIds.INSTANCE.getInterstitialAdIds(),
            null,
            null
        );
    }

    public static void showInterstitialE(InAppUpdateActivity activity, Function0<Unit> onAdComplete) {
        interstitial.InterstitialAdManager interstitialAd;
        // A cached ad in AdController takes priority over adQueueE and is shown with the caller's
        // callback directly, so the bar colors are neither set black nor reset on this path.
        if (AdController.INSTANCE.hasCachedAd()) {
            AdController.showAd(
                activity,
                AdController.INSTANCE.getCachedAd(),
                false,
                true,
                "",
                onAdComplete
            );
            return;
        }
        // firstOrNull yields null for an empty list instead of throwing, which leads into the
        // reload branch.
        interstitialAd = CollectionsKt.firstOrNull(adQueueE);
        if (interstitialAd == null) {
            // The callback runs before the reload starts, so the caller goes on at once with no ad
            // shown; a later call may find the queue filled.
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
            // An unready head ad is re-requested in place rather than reloading the whole queue,
            // so it stays at the head.
            interstitialAd.requestAd(null, null);
            return;
        }
        // The bars go black for the ad and are set transparent again by prepareAdDisplayA; both
        // steps share the same API-level guard, so they stay paired.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.BLACK);
            BarUtils.setNavBarColor(activity, Color.BLACK);
        }
        // The lambda wraps the callback so the bars are reset before the caller's code runs.
        AdController.showAd(
            activity,
            interstitialAd,
            false,
            true,
            "",
            () -> prepareAdDisplayA(activity, onAdComplete)
        );
    }

    /**
     * Same flow as showInterstitialE, but on adQueueD, reloading through loadInterstitialD and
     * finishing through prepareAdDisplayB.
     */
    public static void showInterstitialD(InAppUpdateActivity activity, Function0<Unit> onAdComplete) {
        interstitial.InterstitialAdManager interstitialAd;
        if (AdController.INSTANCE.hasCachedAd()) {
            AdController.showAd(
                activity,
                AdController.INSTANCE.getCachedAd(),
                false,
                true,
                "",
                onAdComplete
            );
            return;
        }
        interstitialAd = CollectionsKt.firstOrNull(adQueueD);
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
            interstitialAd.requestAd(null, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.BLACK);
            BarUtils.setNavBarColor(activity, Color.BLACK);
        }
        AdController.showAd(
            activity,
            interstitialAd,
            false,
            true,
            "",
            () -> prepareAdDisplayB(activity, onAdComplete)
        );
    }

    /**
     * Same flow as showInterstitialE, but on adQueueC, reloading through loadInterstitialC and
     * finishing through prepareAdDisplayC.
     */
    public static void showInterstitialC(InAppUpdateActivity activity, Function0<Unit> onAdComplete) {
        interstitial.InterstitialAdManager interstitialAd;
        if (AdController.INSTANCE.hasCachedAd()) {
            AdController.showAd(
                activity,
                AdController.INSTANCE.getCachedAd(),
                false,
                true,
                "",
                onAdComplete
            );
            return;
        }
        interstitialAd = CollectionsKt.firstOrNull(adQueueC);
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
            interstitialAd.requestAd(null, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.BLACK);
            BarUtils.setNavBarColor(activity, Color.BLACK);
        }
        AdController.showAd(
            activity,
            interstitialAd,
            false,
            true,
            "",
            () -> prepareAdDisplayC(activity, onAdComplete)
        );
    }

    /**
     * Unlike C, D and E, this checks no cached ad and uses only adQueueF; it also passes false as
     * the fourth showAd argument where the others pass true.
     */
    public static void showInterstitialF(InAppUpdateActivity activity, Function0<Unit> onAdComplete) {
        interstitial.InterstitialAdManager interstitialAd = CollectionsKt.firstOrNull(adQueueF);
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
            interstitialAd.requestAd(null, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.BLACK);
            BarUtils.setNavBarColor(activity, Color.BLACK);
        }
        AdController.showAd(
            activity,
            interstitialAd,
            false,
            false,
            "",
            () -> prepareAdDisplayD(activity, onAdComplete)
        );
    }

    // Bit 2 of mask drops the callback argument.
    public static void showAdWithDefault(InterstitialAdManager ad, InAppUpdateActivity activity, Function0<Unit> onAdComplete, int mask, Object extra) {
        // With bit 2 set, showInterstitialF runs with no callback, so nothing is notified when the
        // ad finishes or is skipped.
        onAdComplete = (mask & 2) != 0 ? null : onAdComplete;
        ad.showInterstitialF(activity, onAdComplete);
    }

    /**
     * Same queue-only flow as showInterstitialF, but on adQueueB, with true as the fourth showAd
     * argument and prepareAdDisplayE as the completion step.
     */
    public static void showInterstitialB(InAppUpdateActivity activity, Function0<Unit> onAdComplete) {
        interstitial.InterstitialAdManager interstitialAd = CollectionsKt.firstOrNull(adQueueB);
        if (interstitialAd == null) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            loadInterstitialB();
            return;
        }
        if (!AdController.INSTANCE.isAdReady(interstitialAd)) {
            if (onAdComplete != null) {
                onAdComplete.invoke();
            }
            interstitialAd.requestAd(null, null);
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BarUtils.setStatusBarColor(activity, Color.BLACK);
            BarUtils.setNavBarColor(activity, Color.BLACK);
        }
        AdController.showAd(
            activity,
            interstitialAd,
            false,
            true,
            "",
            () -> prepareAdDisplayE(activity, onAdComplete)
        );
    }
}
