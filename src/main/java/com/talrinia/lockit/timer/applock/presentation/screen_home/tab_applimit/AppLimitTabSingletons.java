/*
 * Keeps the five app limit tab lambdas as static fields. Each is built by composableLambdaInstance
 * from a content singleton, using that singleton's trace key and tracked set to false. The fields
 * initialise in declaration order, lambda1 to lambda5, and lambda5's content reads lambda4 only
 * when it composes.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;
import functions.Function3;

// Cached composable lambdas used by the app limit tab.
public final class AppLimitTabSingletons {
    public static final AppLimitTabSingletons INSTANCE = new AppLimitTabSingletons();

    /**
     * lambda1 has no getter and is reached through the field; lambda2 to lambda5 are also exposed
     * through the getters below.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1733107517, false, AppLimitTabBodyContent.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-793301783, false, AppLimitFabIconContent.INSTANCE);
    public static Function3 lambda3 = ComposableLambdaKt.composableLambdaInstance(-348533237, false, AppLimitDeleteItemContent.INSTANCE);
    public static Function3 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1238037943, false, AppLimitHandGuideContent.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-1694957000, false, AppLimitOverlayContent.INSTANCE);

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function3 getLambda3() {
        return lambda3;
    }

    public final Function3 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }
}
