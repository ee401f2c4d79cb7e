/*
 * Holds the password keypad's two icon bodies as static instances wrapped by
 * composableLambdaInstance with tracking off. Each is keyed with the value its body traces under,
 * and both are exposed through getters.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PasswordButtonComposeLambdas {
    public static final PasswordButtonComposeLambdas INSTANCE = new PasswordButtonComposeLambdas();
    /**
     * deleteButtonLambda wraps PasswordDeleteButtonLambda and biometricButtonLambda wraps
     * PasswordBiometricButtonLambda; each key matches that body's trace key.
     */
    public static Function2 deleteButtonLambda = ComposableLambdaKt.composableLambdaInstance(-909503649, false, PasswordDeleteButtonLambda.INSTANCE);
    public static Function2 biometricButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1575616404, false, PasswordBiometricButtonLambda.INSTANCE);

    public final Function2 getDeleteButtonLambda() {
        return deleteButtonLambda;
    }

    public final Function2 getBiometricButtonLambda() {
        return biometricButtonLambda;
    }
}
