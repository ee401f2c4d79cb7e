/*
 * Holds the home screen's composable lambdas as static singletons. Each wraps a stateless lambda
 * object in a composable lambda whose key equals the trace key that object uses, and the getters
 * return the shared instances.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;
import d4.r_2;

public final class HomeComposableSingletons {
    public static final HomeComposableSingletons INSTANCE = new HomeComposableSingletons();

    /**
     * Wraps the lambda that renders HomeCompose.
     */
    public static p_2 homeContent = ComposableLambdaKt.composableLambdaInstance(1520636783, false, HomeHeaderLambda.INSTANCE);

    public static p_2 emptyContent = ComposableLambdaKt.composableLambdaInstance(-758341465, false, HomeEmptyStateLambda.INSTANCE);

    public static r_2 pagerPageContent = ComposableLambdaKt.composableLambdaInstance(-1267708521, false, HomePagerContentLambda.INSTANCE);

    public final p_2 getEmptyContent() {
        return emptyContent;
    }

    public final r_2 getPagerPageContent() {
        return pagerPageContent;
    }
}
