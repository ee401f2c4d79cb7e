/*
 * Keeps one composable lambda for the password type picker. It is built at class load from
 * PasswordTypePickerLambda under key -289296703 and returned by getLambda1.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.q_2;

// Cached composable lambdas of PasswordTypePicker.
public final class PasswordTypePickerComposableSingletons {
    public static final PasswordTypePickerComposableSingletons INSTANCE = new PasswordTypePickerComposableSingletons();

    public static q_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-289296703, false,
            PasswordTypePickerLambda.INSTANCE);

    public final q_2 getLambda1() {
        return lambda1;
    }
}
