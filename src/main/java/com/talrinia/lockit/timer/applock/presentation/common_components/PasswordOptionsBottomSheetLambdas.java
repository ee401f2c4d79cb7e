/*
 * Stores the password options sheet's two composable bodies as static instances wrapped by
 * composableLambdaInstance with tracking off, each keyed with its body's trace key. The body
 * behind sheetButtonLambda reads optionsButtonTextLambda back through getOptionsButtonTextLambda,
 * so the two are nested rather than independent.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class PasswordOptionsBottomSheetLambdas {
    public static final PasswordOptionsBottomSheetLambdas INSTANCE = new PasswordOptionsBottomSheetLambdas();
    public static Function3 optionsButtonTextLambda = ComposableLambdaKt.composableLambdaInstance(-1137206037, false, PasswordOptionsButtonTextLambda.INSTANCE);
    public static Function3 sheetButtonLambda = ComposableLambdaKt.composableLambdaInstance(310747930, false, PasswordOptionsButtonLambda.INSTANCE);

    public final Function3 getOptionsButtonTextLambda() {
        return optionsButtonTextLambda;
    }

    public final Function3 getSheetButtonLambda() {
        return sheetButtonLambda;
    }
}
