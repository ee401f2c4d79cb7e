/*
 * Holds the dialog's composable bodies as static instances, each built by composableLambdaInstance
 * with tracking off. Each instance uses the same key that its wrapped body passes to
 * traceEventStart. Getters expose the yes and no labels; dialogContentLambda is read through its
 * public field.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ExitAppConfirmDialogLambdas {
    public static final ExitAppConfirmDialogLambdas INSTANCE = new ExitAppConfirmDialogLambdas();
    /**
     * Each key equals the wrapped body's trace key. Note that yesButtonLambda wraps
     * ExitAppConfirmDialogLambda3 and noButtonLambda wraps ExitAppConfirmDialogLambda2, so the
     * field order does not follow the class numbering.
     */
    public static Function2 dialogContentLambda = ComposableLambdaKt.composableLambdaInstance(654491485, false, ExitAppConfirmDialogLambda1.INSTANCE);
    public static Function3 yesButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1554644928, false, ExitAppConfirmDialogLambda3.INSTANCE);
    public static Function3 noButtonLambda = ComposableLambdaKt.composableLambdaInstance(697217417, false, ExitAppConfirmDialogLambda2.INSTANCE);

    public final Function3 getYesButtonLambda() {
        return yesButtonLambda;
    }

    public final Function3 getNoButtonLambda() {
        return noButtonLambda;
    }
}
