/*
 * Keeps one composable lambda for the row item. It is built at class load from
 * AppLockRowItemLambda under key -1743348906 and exposed by getLambda1.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.q_2;

// Cached composable lambdas of AppLockRowItem.
public final class AppLockRowItemComposableSingletons {
    public static final AppLockRowItemComposableSingletons INSTANCE = new AppLockRowItemComposableSingletons();

    public static q_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1743348906, false, AppLockRowItemLambda.INSTANCE);

    public final q_2 getLambda1() {
        return lambda1;
    }
}
