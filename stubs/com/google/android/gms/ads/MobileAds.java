// Stand-in for the AdMob SDK entry point (play-services-ads is not served here; see README "Stand-ins").
// It is a plain stand-in, not an ad network: every load answers, on the main thread, with a plain
// placeholder ad, or with a "no fill" failure while the system property gms.ads.fail is "true".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class MobileAds {
    /** Error code AdMob gives for "no fill". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private MobileAds() {}

    public static void initialize(Context context) {}

    /** Answers a load asynchronously on the main thread, as the SDK does. */
    public static void answerLoad(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        final boolean fail = Boolean.parseBoolean(System.getProperty("gms.ads.fail", "false"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) onFailed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            else onLoaded.run();
        });
    }
}
