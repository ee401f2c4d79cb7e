/*
 * Hosts the whole smart lock notice dialog as a Function2, so
 * SmartLockNoticeDialogSingletons.lambda1 can cache it as a composable lambda keyed with the same
 * number that Content traces.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import core.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

public final class SmartLockNoticeDialogContent implements Function2 {
    public static final SmartLockNoticeDialogContent INSTANCE = new SmartLockNoticeDialogContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int i) {
        // Bits 0 and 1 of i decide skipping: 2 gives 2 and may skip when the composer allows it,
        // while 3 gives 3 and always composes. The dialog is then composed with flags of 0.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1837105776, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$SmartLockNoticeDialogComposeKt.lambda-1.<anonymous> (SmartLockNoticeDialogCompose.kt:66)");
        }
        SmartLockNoticeDialogComposeKt.SmartLockNoticeDialog(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
