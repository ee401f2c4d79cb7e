/*
 * Holds three composable lambdas as shared static fields. Each is built once by
 * ComposableLambdaKt.composableLambdaInstance from a lambda's INSTANCE, with a fixed int key and
 * false. The key equals the one that lambda passes to traceEventStart, so 1063948659 ties
 * limitReachedPreview to AppLimitReachedPreviewLambda. Getters expose the two button-text lambdas.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppLimitReachedComposableSingletons {

    public static final AppLimitReachedComposableSingletons instance = new AppLimitReachedComposableSingletons();
    public static Function2 limitReachedPreview = ComposableLambdaKt.composableLambdaInstance(1063948659, false, AppLimitReachedPreviewLambda.INSTANCE);
    public static Function3 ignoreLimitButtonText = ComposableLambdaKt.composableLambdaInstance(-318346753, false, IgnoreLimitTextLambda.INSTANCE);
    public static Function3 okButtonText = ComposableLambdaKt.composableLambdaInstance(-586748952, false, OkButtonTextLambda.INSTANCE);

    public final Function3 getIgnoreLimitButtonText() {
        return ignoreLimitButtonText;
    }

    public final Function3 getOkButtonText() {
        return okButtonText;
    }
}
