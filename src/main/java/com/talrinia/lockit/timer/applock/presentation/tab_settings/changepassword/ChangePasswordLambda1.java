/*
 * Composable content that renders ChangePasswordCompose, held as
 * ChangePasswordComposableSingletons.lambda1; invoke unboxes the composer and the change flags and
 * hands them to content.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ChangePasswordLambda1 implements Function2 {
    public static final ChangePasswordLambda1 INSTANCE = new ChangePasswordLambda1();

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int i) {
        // Nothing is redrawn when the flags show no change and the composer allows skipping;
        // control goes straight to the group end.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace calls bracket the screen only while a trace is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1439988567, i, -1, "com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ComposableSingletons$ChangePasswordComposeKt.lambda-1.<anonymous> (ChangePasswordCompose.kt:63)");
        }
        ChangePasswordComposeKt.ChangePasswordCompose(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
