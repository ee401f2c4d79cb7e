/*
 * Loads and holds three banner slots (normal, medium rectangle and large), each kept in its own
 * static AdvertsInstanceBanner field. Each load method returns early when AdSdk reports ads
 * removed, or when the slot already has a fresh ad or is loading. Otherwise it replaces the slot
 * with a new banner and calls loadAd with the callback, the activities, the request and the size.
 * The Default wrappers null out arguments chosen by bit masks before forwarding, and getAdRequest
 * caches one AdRequest per tag. The getters return the current slot objects, which stay null until
 * the first load.
 */
package app.settings;

import alvirix.module.common.advertisements.banner_ad.AdvertsInstanceBanner;

import ads.AdSdk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import appupdate.InAppUpdateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
    Function0<Unit> callback,
    int flags,
    Object obj
  ) {
    // Example: flags 12 (4 + 8) keeps both activities but passes a null size and a null callback
    // to loadNormBanner.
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
    Function0<Unit> callback,
    int flags,
    Object obj
  ) {
    // Bit 1 is not tested, so the ids array is always forwarded as given; for example, flags 0x18
    // nulls only the request and the callback.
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
    Function0<Unit> callback,
    int flags,
    Object obj
  ) {
    activity = (flags & 2) != 0 ? null : activity;
    otherActivity = (flags & 4) != 0 ? null : otherActivity;
    adRequest = (flags & 8) != 0 ? null : adRequest;
    callback = (flags & 0x10) != 0 ? null : callback;
    bann.loadLargeBanner(ids, activity, otherActivity, adRequest, callback);
  }

  /**
   * Builds a default AdRequest the first time a tag is seen and reuses it afterwards; for example,
   * the first "NormBanner" call stores a new request, and every later call returns that same
   * object.
   */
  public static AdRequest getAdRequest(String tag) {
    AdRequest request = bannerRequests.get(tag);
    if (request == null) {
      request = new AdRequest.Builder().build();
      bannerRequests.put(tag, request);
    }
    return request;
  }

  public static void loadNormBanner(InAppUpdateActivity activity, InAppUpdateActivity otherActivity,
                                   AdSize adSize,
                                   Function0<Unit> callback) {
      // Checking for ads removed first means no banner object is created or replaced in that case;
      // the slot keeps whatever it held before.
      if (AdSdk.Companion.getInstance().isAdsRemoved()) return;
      // Together these guards keep a usable or in-flight banner from being discarded by a repeated
      // call; a slot is rebuilt only when it is missing, or holds a banner that is neither fresh
      // nor loading.
      if (normBanner != null && normBanner.hasFreshAd()) return;
      if (normBanner != null && normBanner.isLoading()) return;
  
      // The normal banner always uses the splash id list from AdUnitIds and the cached
      // "NormBanner" request; adSize comes from the caller and is null when bit 4 is set in the
      // Default wrapper.
      normBanner = new AdvertsInstanceBanner(AdUnitIds.INSTANCE.getSplashAdIds(), "");
      normBanner.loadAd(callback, activity, otherActivity, getAdRequest("NormBanner"), adSize);
    }

  public static void loadRectBanner(String[] keys, InAppUpdateActivity activity, InAppUpdateActivity otherActivity,
                                   AdRequest adRequest,
                                   Function0<Unit> callback) {
    if (AdSdk.Companion.getInstance().isAdsRemoved()) return;

    if (rectBanner != null && rectBanner.hasFreshAd()) return;
    if (rectBanner != null && rectBanner.isLoading()) return;

    // The slot is assigned before loadAd starts, so the guards above check this new object on the
    // next call.
    rectBanner = new AdvertsInstanceBanner(keys, "");
    // The size is fixed to MEDIUM_RECTANGLE, and the caller's adRequest is passed as given,
    // possibly null, rather than taken from getAdRequest.
    rectBanner.loadAd(callback, activity, otherActivity, adRequest, AdSize.MEDIUM_RECTANGLE);
  }

  public static void loadLargeBanner(String[] keys, InAppUpdateActivity activity, InAppUpdateActivity otherActivity,
                                    AdRequest adRequest,
                                    Function0<Unit> callback) {
    if (AdSdk.Companion.getInstance().isAdsRemoved()) return;

    if (largeBanner != null && largeBanner.hasFreshAd()) return;
    if (largeBanner != null && largeBanner.isLoading()) return;

    largeBanner = new AdvertsInstanceBanner(keys, "");
    // Same flow as loadRectBanner, but with the LARGE_BANNER size.
    largeBanner.loadAd(callback, activity, otherActivity, adRequest, AdSize.LARGE_BANNER);
  }

  /**
   * Returns null until loadNormBanner has created a banner.
   */
  public static AdvertsInstanceBanner getNormBanner() {
    return normBanner;
  }

  public static AdvertsInstanceBanner getRectBanner() {
    return rectBanner;
  }

  public static AdvertsInstanceBanner getLargeBanner() {
    return largeBanner;
  }
}
