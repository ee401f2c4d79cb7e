/*
 * Builds six composable lambdas for the introduction pager at class load, each with its own key,
 * and exposes them through getters. Three body shapes repeat: lambda1 and lambda4 show
 * TutorialSwitchAppGuide, lambda2 and lambda5 show banner full_3, and lambda3 and lambda6 show
 * banner full_5.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;

// Cached composable lambdas of IntroductionPager.
public final class IntroductionPagerComposableSingletons {
    public static final IntroductionPagerComposableSingletons INSTANCE = new IntroductionPagerComposableSingletons();

    /**
     * Each key here equals the key passed to traceEventStart in the matching body class. A key
     * changed in one place must also be changed in the other.
     */
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(553080443, false, IntroductionPagerLambda1.INSTANCE);

    public static p_2 lambda2 = ComposableLambdaKt.composableLambdaInstance(998617754, false, IntroductionPagerLambda2.INSTANCE);

    public static p_2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1444155065, false, IntroductionPagerLambda3.INSTANCE);

    public static p_2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1472071907, false, IntroductionPagerLambda4.INSTANCE);

    public static p_2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-131931966, false, IntroductionPagerLambda5.INSTANCE);

    public static p_2 lambda6 = ComposableLambdaKt.composableLambdaInstance(-1735935839, false, IntroductionPagerLambda6.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }

    public final p_2 getLambda3() {
        return lambda3;
    }

    public final p_2 getLambda4() {
        return lambda4;
    }

    public final p_2 getLambda5() {
        return lambda5;
    }

    public final p_2 getLambda6() {
        return lambda6;
    }
}
