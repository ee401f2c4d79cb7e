/*
 * Gathers the three composable lambdas of the lock-engaged screen: an ad banner body, the
 * back-home button label and the rate-us button label. Each static field wraps one stateless
 * singleton under the key that singleton passes to traceEventStart. The fields are built once at
 * class initialisation, and the getters return those stored wrappers.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$LockEngagedActivityKt
 */
public final class LockEngagedActivitySingletons {
    public static final LockEngagedActivitySingletons instance = new LockEngagedActivitySingletons();
    public static Function3 lockEngagedAdBanner = ComposableLambdaKt.composableLambdaInstance(444783976, false, LockEngagedAdBannerContent.instance);
    public static Function3 lockEngagedBackHomeLabel = ComposableLambdaKt.composableLambdaInstance(1061459966, false, LockEngagedBackHomeLabel.instance);
    public static Function3 lockEngagedRateUsLabel = ComposableLambdaKt.composableLambdaInstance(423098954, false, LockEngagedRateUsLabel.instance);

    public final Function3 getLockEngagedAdBanner() {
        return lockEngagedAdBanner;
    }

    public final Function3 getLockEngagedBackHomeLabel() {
        return lockEngagedBackHomeLabel;
    }

    public final Function3 getLockEngagedRateUsLabel() {
        return lockEngagedRateUsLabel;
    }
}
