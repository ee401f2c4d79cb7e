/*
 * Holds the pattern input screen's two composable bodies as static instances wrapped by
 * composableLambdaInstance with tracking off, each keyed with its body's trace key. Only the
 * biometric button body has a getter; patternInputLambda is read through its public field.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PatternInputComposeLambdas {
    public static final PatternInputComposeLambdas INSTANCE = new PatternInputComposeLambdas();
    public static Function2 patternInputLambda = ComposableLambdaKt.composableLambdaInstance(928951655, false, PatternInputLambda1.INSTANCE);
    public static Function3 biometricUseButtonLambda = ComposableLambdaKt.composableLambdaInstance(1931146654, false, PatternInputBiometricButtonLambda.INSTANCE);

    public final Function3 getBiometricUseButtonLambda() {
        return biometricUseButtonLambda;
    }
}
