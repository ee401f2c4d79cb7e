/*
 * Two-argument composable body for the permission sheet that emits nothing: past the skip check it
 * only brackets an empty trace section. AskPermissionSheetSingletons wraps it as titleContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class AskPermissionTitleLambda implements p_2 {
    public static final AskPermissionTitleLambda INSTANCE = new AskPermissionTitleLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // When nothing changed and the composer can skip, it returns before any tracing, so a
        // skipped call records no trace event.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1159931613, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionBottomSheetKt.lambda-1.<anonymous> (AskNecessaryPermissionBottomSheet.kt:195)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
