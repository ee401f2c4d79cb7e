/*
 * Holds the composable lambdas of the app-lock tab as static fields. Each field is built once,
 * when the class loads, by wrapping a stateless singleton body with composableLambdaInstance.
 * Callers read a field directly or through its getter.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;
import d4.q_2;

// Cached composable lambdas of AppLockTabCompose.
public final class AppLockTabComposableSingletons {
    public static final AppLockTabComposableSingletons INSTANCE = new AppLockTabComposableSingletons();

    /**
     * The key -1220945533 must stay equal to the key that AppLockTabPreviewLambda passes to
     * traceEventStart, as it is now.
     */
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1220945533, false, AppLockTabPreviewLambda.INSTANCE);

    public static q_2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-350948462, false, AppLockTabSpacer16Lambda.INSTANCE);

    public static q_2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1319668462, false, AppLockTabSpacer20Lambda.INSTANCE);

    public final q_2 getLambda2() {
        return lambda2;
    }

    public final q_2 getLambda3() {
        return lambda3;
    }
}
