package ads;

import alvirix.module.common.advertisements.AdvertsRequestStatus;
import alvirix.module.common.utils.AnalyticsHelper;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;

/**
 * Base of every ad slot (banner, interstitial, native, app-open): its ad unit ids, tried in order
 * when a load fails (two ids when IS_AD_MULTI_IDS is on), the request status and times, and the
 * paid-event reports. lastShowTime is the time the last full-screen ad showed or closed, shared by
 * all slots so that COMM_DELAY_INTER_ADS spaces every full-screen ad.
 */
public abstract class AdBannerBase {
    public static long lastShowTime = 0L;

    private final String placement;
    private String[] adUnitIds = new String[0];
    private String adUnitId = "";
    private AdvertsRequestStatus status;
    private long requestTime;
    private long requestSecond;
    private long loadTime;
    private Integer errorCode;

    public AdBannerBase(String placement) {
        this.placement = placement;
    }

    /** A full-screen ad failed to show, so it does not count against the delay. */
    public static void onShowFailed() {
        lastShowTime = 0L;
    }

    public String[] getAdUnitIds() { return adUnitIds; }

    public void setAdUnitIds(String[] adUnitIds) { this.adUnitIds = adUnitIds; }

    /** The id the next request uses. */
    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    /** The id after the given one, or null when it is the last. */
    public String nextAdUnitId(String current) {
        for (int i = 0; i < adUnitIds.length - 1; i++) {
            if (adUnitIds[i].equals(current)) return adUnitIds[i + 1];
        }
        return null;
    }

    public AdvertsRequestStatus getStatus() { return status; }

    public void setStatus(AdvertsRequestStatus status) { this.status = status; }

    public boolean isLoading() { return status == AdvertsRequestStatus.REQUESTING; }

    /** When the last request started, in ms. */
    public long getRequestTime() { return requestTime; }

    public void setRequestTime(long requestTime) { this.requestTime = requestTime; }

    /** When the first request of this slot started, in s (the analytics events count from it). */
    public long getRequestSecond() { return requestSecond; }

    public void setRequestSecond(long requestSecond) { this.requestSecond = requestSecond; }

    /** When the held ad loaded, in ms (freshness counts from it). */
    public long getLoadTime() { return loadTime; }

    public void setLoadTime(long loadTime) { this.loadTime = loadTime; }

    /** The error code of the last failed load, null after a success. */
    public Integer getErrorCode() { return errorCode; }

    public void setErrorCode(Integer errorCode) { this.errorCode = errorCode; }

    /** When the ad SDK was started, in ms. */
    public long getAdsInitTime() { return AdSdk.getInstance().getInitTime(); }

    public String getAdTag() {
        return getClass().getSimpleName() + "[" + (placement.isEmpty() ? adUnitId : placement) + "]";
    }

    /** Reports an ad's paid impression with its value. */
    public void trackPaidEvent(AdValue adValue, String adapterName) {
        Bundle data = new Bundle();
        data.putString("ad_unit_id", adUnitId);
        data.putString("ad_placement", placement);
        data.putString("ad_adapter", adapterName == null ? "" : adapterName);
        data.putDouble("value", adValue.getValueMicros() / 1_000_000.0);
        data.putString("currency", adValue.getCurrencyCode());
        data.putInt("precision_type", adValue.getPrecisionType());
        AnalyticsHelper.getInstance().logPaidAdImpression(data);
    }

    /** Reports a closed full-screen ad: its value with its time on screen (from AdLifecycle). */
    public void notifyPaidEvent(AdLifecycle.Callback callback, long valueMicros, String adapterName,
                                String adSourceName, String placementName) {
        Bundle data = new Bundle();
        data.putString("ad_unit_id", adUnitId);
        data.putString("ad_placement", placementName == null ? placement : placementName);
        data.putString("ad_adapter", adapterName);
        data.putString("ad_source", adSourceName);
        data.putLong("value_micros", valueMicros);
        data.putLong("ad_duration_ms", callback.getDurationMs());
        data.putLong("ad_out_of_app_ms", callback.getPausedMs());
        data.putBoolean("ad_clicked", callback.getClicked());
        AnalyticsHelper.getInstance().logAdDuration(data);
    }
}
