package app.settings;

import alvirix.module.common.advertisements.banner_ad.AdvertsInstanceBanner;

import adsdk.AdBannerBase;

import adsdk.AdSdk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import appupdate.InAppUpdateActivity;

import callback.ActionCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BannerAdManager {

  public static final BannerAdManager INSTANCE = new BannerAdManager();
  public static final Map<String, AdRequest> bannerRequests = new LinkedHashMap<>();
  public static AdvertsInstanceBanner normBanner;
  public static AdvertsInstanceBanner rectBanner;
  public static AdvertsInstanceBanner largeBanner;
  public static final int BANNER_FLAGS = 8;

  // Bits 1, 2, 4 and 8 of flags drop the matching arguments.
  public static final void loadNormBannerDefault(
    BannerAdManager bann,
    InAppUpdateActivity activity,
    InAppUpdateActivity otherActivity,
    AdSize adSize,
    ActionCallback callback,
    int flags,
    Object obj
  ) {
    activity = (flags & 1) != 0 ? null : activity;
    otherActivity = (flags & 2) != 0 ? null : otherActivity;
    adSize = (flags & 4) != 0 ? null : adSize;
    callback = (flags & 8) != 0 ? null : callback;
    bann.loadNormBanner(activity, otherActivity, adSize, callback);
  }

  // Bits 2, 4, 8 and 0x10 of flags drop the matching arguments.
  public static final void loadRectBannerDefault(
    BannerAdManager bann,
    String[] ids,
    InAppUpdateActivity activity,
    InAppUpdateActivity otherActivity,
    AdRequest adRequest,
    ActionCallback callback,
    int flags,
    Object obj
  ) {
    activity = (flags & 2) != 0 ? null : activity;
    otherActivity = (flags & 4) != 0 ? null : otherActivity;
    adRequest = (flags & 8) != 0 ? null : adRequest;
    callback = (flags & 0x10) != 0 ? null : callback;
    bann.loadRectBanner(ids, activity, otherActivity, adRequest, callback);
  }

  // Bits 2, 4, 8 and 0x10 of flags drop the matching arguments.
  public static final void loadLargeBannerDefault(
    BannerAdManager bann,
    String[] ids,
    InAppUpdateActivity activity,
    InAppUpdateActivity otherActivity,
    AdRequest adRequest,
    ActionCallback callback,
    int flags,
    Object obj
  ) {
    activity = (flags & 2) != 0 ? null : activity;
    otherActivity = (flags & 4) != 0 ? null : otherActivity;
    adRequest = (flags & 8) != 0 ? null : adRequest;
    callback = (flags & 0x10) != 0 ? null : callback;
    bann.loadLargeBanner(ids, activity, otherActivity, adRequest, callback);
  }

  public final AdRequest getAdRequest(String tag) {
    AdRequest request = bannerRequests.get(tag);
    if (request == null) {
      request = new AdRequest.Builder().build();
      bannerRequests.put(tag, request);
    }
    return request;
  }

  public final void loadNormBanner(InAppUpdateActivity activity, InAppUpdateActivity otherActivity,
                                   AdSize adSize,
                                   ActionCallback callback) {
      if (AdSdk.Companion.getInstance().isAdsDisabled()) return;
      AdvertsInstanceBanner _normBanner = normBanner;
      if (_normBanner != null && _normBanner.hasFreshAd()) return;
      if (normBanner != null && normBanner.isLoading()) return;
  
      normBanner = new AdvertsInstanceBanner(AdUnitIds.INSTANCE.getSplashAdIds(), null, 2, null);
      normBanner.loadAd(callback, activity, otherActivity, getAdRequest("NormBanner"), adSize);
    }

  public final void loadRectBanner(String[] keys, InAppUpdateActivity activity, InAppUpdateActivity otherActivity,
                                   AdRequest adRequest,
                                   ActionCallback callback) {
    if (AdSdk.Companion.getInstance().isAdsDisabled()) return;

    AdvertsInstanceBanner _rectBanner = rectBanner;
    if (_rectBanner != null && _rectBanner.hasFreshAd()) return;
    AdBannerBase _icBanner = rectBanner;
    if (_icBanner != null && _icBanner.isLoading()) return;

    rectBanner = new AdvertsInstanceBanner(keys, null, 2, null);
    rectBanner.loadAd(callback, activity, otherActivity, adRequest, AdSize.MEDIUM_RECTANGLE);
  }

  public final void loadLargeBanner(String[] keys, InAppUpdateActivity activity, InAppUpdateActivity otherActivity,
                                    AdRequest adRequest,
                                    ActionCallback callback) {
    if (AdSdk.Companion.getInstance().isAdsDisabled()) return;

    AdvertsInstanceBanner _largeBanner = largeBanner;
    if (_largeBanner != null && _largeBanner.hasFreshAd()) return;
    AdBannerBase _icBanner = largeBanner;
    if (_icBanner != null && _icBanner.isLoading()) return;

    largeBanner = new AdvertsInstanceBanner(keys, null, 2, null);
    largeBanner.loadAd(callback, activity, otherActivity, adRequest, AdSize.LARGE_BANNER);
  }

  public final AdvertsInstanceBanner getNormBanner() {
    return normBanner;
  }

  public final AdvertsInstanceBanner getRectBanner() {
    return rectBanner;
  }

  public final AdvertsInstanceBanner getLargeBanner() {
    return largeBanner;
  }
}
