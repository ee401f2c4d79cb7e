// Stand-in for the AdMob SDK (see MobileAds.java): the ad source that filled a request.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public String getAdSourceName() { return "Placeholder"; }
}
