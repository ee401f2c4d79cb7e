/*
 * Holds two composable lambdas created once when the class loads: a content lambda that draws the
 * switch-app tutorial and a parameterless lambda that draws nothing. The getters return those
 * shared instances.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.Function2;
import d4.Function3;

public final class SettingGuideComposables {
    public static final SettingGuideComposables INSTANCE = new SettingGuideComposables();
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(1055256042, false, SettingGuideContentLambda.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1825433948, false, SettingGuidePlaceholderLambda.INSTANCE);

    public final Function3 getContentLambda() {
        return lambda1;
    }

    public final Function2 getBodyLambda() {
        return lambda2;
    }
}
