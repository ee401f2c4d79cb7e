// Stand-in for the AdMob SDK (see MobileAds.java): how a request was filled (no mediation here).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo = new AdapterResponseInfo();

    public String getMediationAdapterClassName() { return null; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loadedAdapterResponseInfo; }
}
