/*
 * Keeps the filter popup's two composable bodies as static instances wrapped by
 * composableLambdaInstance with tracking off. Each is keyed with the value its body traces under.
 * Only the tick row has a getter; popupContentLambda is read through its public field.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InstalledAppFilterPopupLambdas {
    public static final InstalledAppFilterPopupLambdas INSTANCE = new InstalledAppFilterPopupLambdas();
    public static Function2 popupContentLambda = ComposableLambdaKt.composableLambdaInstance(-1987102201, false, InstalledAppFilterPopupLambda1.INSTANCE);
    public static Function3 selectedTickLambda = ComposableLambdaKt.composableLambdaInstance(-2091871835, false, InstalledAppFilterPopupLambda2.INSTANCE);

    public final Function3 getSelectedTickLambda() {
        return selectedTickLambda;
    }
}
