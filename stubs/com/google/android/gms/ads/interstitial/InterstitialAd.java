// Stand-in for the AdMob SDK (see ../MobileAds.java): an interstitial ad; a load answers with a
// full-screen placeholder (see ../FullScreenPlaceholder.java) or a failure.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenPlaceholder;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenPlaceholder {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.answerLoad(() -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }
}
