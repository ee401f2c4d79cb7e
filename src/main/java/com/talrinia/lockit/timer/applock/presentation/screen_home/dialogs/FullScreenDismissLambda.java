/*
 * Two-argument composable body for the full-screen permission prompt that emits no UI: past the
 * skip check it only brackets an empty trace section. AskPermissionFullScreenSingletons exposes it
 * as dismissContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class FullScreenDismissLambda implements p_2 {
    public static final FullScreenDismissLambda INSTANCE = new FullScreenDismissLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // Returns early when the change flags allow skipping and the composer is skipping, so
        // neither trace call runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1737135536, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionFullScreenKt.lambda-3.<anonymous> (AskNecessaryPermissionFullScreen.kt:190)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
