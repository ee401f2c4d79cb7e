/*
 * Composable body that renders the full-screen permission prompt by calling
 * AskPermissionFullScreen, wrapped in trace start and end calls while tracing is on.
 * AskPermissionFullScreenSingletons holds it as headerContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class FullScreenHeaderLambda implements p_2 {
    public static final FullScreenHeaderLambda INSTANCE = new FullScreenHeaderLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1238923554, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionFullScreenKt.lambda-1.<anonymous> (AskNecessaryPermissionFullScreen.kt:63)");
        }
        // Runs only when the skip check did not return early, so a skipped recomposition keeps the
        // prompt that is already composed.
        AskNecessaryPermissionFullScreenKt.AskPermissionFullScreen(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
