// Stand-in for the AdMob SDK (see ../MobileAds.java): the answer to an interstitial load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
