/*
 * Holds the two smart lock dialog lambdas, each wrapped by composableLambdaInstance with its
 * content's trace key and tracked set to false. Because they are static fields, one shared
 * instance of each is reused across compositions; only lambda2 has a getter.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;
import functions.Function3;

// Cached composable lambdas used by the smart lock notice dialog.
public final class SmartLockNoticeDialogSingletons {
    public static final SmartLockNoticeDialogSingletons INSTANCE = new SmartLockNoticeDialogSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1837105776, false, SmartLockNoticeDialogContent.INSTANCE);
    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1272496392, false, SmartLockConfirmButtonContent.INSTANCE);

    public final Function3 getConfirmButtonLambda2() {
        return lambda2;
    }
}
