// Stand-in for the AdMob SDK (see com/google/android/gms/ads/MobileAds.java): the key under which
// AdMob-specific request extras are added.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
