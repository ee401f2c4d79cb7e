/*
 * Supplies the ad unit id arrays for the splash, reward, interstitial and native slots. Each
 * getter reads the IS_AD_MULTI_IDS boolean from ConfigSource on every call. When the flag is true
 * it returns two ids, and when false only the second of those two, so the single-id list always
 * equals the tail of the two-id list. A new array is built on each call, so callers may change it
 * without affecting later calls.
 */
package app.settings;

import config.ConfigSource;

public final class AdUnitIds {

    public static final AdUnitIds INSTANCE = new AdUnitIds();

    public final String[] getSplashAdIds() {
        // The flag is read per call, so a later change in ConfigSource's value is picked up on the
        // next call.
        if (ConfigSource.INSTANCE.getBoolean("IS_AD_MULTI_IDS")) {
            return new String[] {
                "ca-app-pub-0000000000000000/0000000001", 
                "ca-app-pub-0000000000000000/0000000002"
            };
        } else {
            return new String[] {"ca-app-pub-0000000000000000/0000000002"};
        }
    }

    public final String[] getRewardAdIds() {
        if (ConfigSource.INSTANCE.getBoolean("IS_AD_MULTI_IDS")) {
            return new String[] {
                "ca-app-pub-0000000000000000/0000000003", 
                "ca-app-pub-0000000000000000/0000000004"
            };
        } else {
            return new String[] {"ca-app-pub-0000000000000000/0000000004"};
        }
    }

    public final String[] getInterstitialAdIds() {
        if (ConfigSource.INSTANCE.getBoolean("IS_AD_MULTI_IDS")) {
            return new String[] {
                "ca-app-pub-0000000000000000/0000000005", 
                "ca-app-pub-0000000000000000/0000000006"
            };
        } else {
            return new String[] {"ca-app-pub-0000000000000000/0000000006"};
        }
    }

    public final String[] getNativeAdIds() {
        if (ConfigSource.INSTANCE.getBoolean("IS_AD_MULTI_IDS")) {
            return new String[] {
                "ca-app-pub-0000000000000000/0000000007", 
                "ca-app-pub-0000000000000000/0000000008"
            };
        } else {
            return new String[] {"ca-app-pub-0000000000000000/0000000008"};
        }
    }
}
