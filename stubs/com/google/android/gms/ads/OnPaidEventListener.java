// Stand-in for the AdMob SDK (see MobileAds.java): the stand-in never pays, so this is called
// only when a caller reports a paid event.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
