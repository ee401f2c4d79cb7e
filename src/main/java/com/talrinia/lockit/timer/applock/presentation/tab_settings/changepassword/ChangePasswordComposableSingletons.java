/*
 * Holds the shared composable-lambda instances for ChangePasswordLambda1 and
 * ChangePasswordLambda2. Each is created once at class initialization with a fixed key and
 * tracking off, and only lambda2 has a getter.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChangePasswordComposableSingletons {
    public static final ChangePasswordComposableSingletons INSTANCE = new ChangePasswordComposableSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1439988567, false, ChangePasswordLambda1.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1985105872, false, ChangePasswordLambda2.INSTANCE);

    public final Function3 getLambda2$app_lock_timer_v1_0_30_releaseKey() {
        return lambda2;
    }
}
