/*
 * Keeps one shared composable-lambda instance for each AppLimitTimeUpdateLambda singleton. Each is
 * built once during class initialization with a fixed key and tracking turned off, so callers
 * reuse the same function objects across recompositions.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppLimitTimeUpdateComposableSingletons {
    public static final AppLimitTimeUpdateComposableSingletons INSTANCE = new AppLimitTimeUpdateComposableSingletons();

    /**
     * The key passed here is the same one that AppLimitTimeUpdateLambda1.content reports to
     * traceEventStart.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1596853852, false, AppLimitTimeUpdateLambda1.INSTANCE);

    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-160086323, false, AppLimitTimeUpdateLambda2.INSTANCE);

    public static Function3 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1070266197, false, AppLimitTimeUpdateLambda3.INSTANCE);

    public final Function2 getLambda2$app_lock_timer_v1_0_30_releaseKey() {
        return lambda2;
    }

    public final Function3 getLambda3$app_lock_timer_v1_0_30_releaseKey() {
        return lambda3;
    }
}
