/*
 * Three-argument composable body for the full-screen permission prompt that takes a scope, a
 * composer and change flags and emits no UI. AskPermissionFullScreenSingletons wraps it as
 * pagerContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import Q3.m_2;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.q_2;

public final class FullScreenPagerLambda implements q_2 {
    public static final FullScreenPagerLambda INSTANCE = new FullScreenPagerLambda();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the first generic argument to z_2, unboxes the flags and delegates to the typed
        // overload.
        invoke((z_2) scope, (Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(z_2 scope, Composer composer, int i) {
        // Checks the flags with mask 17 against 16, not the 3 against 2 used by the two-argument
        // lambdas. On a match while the composer is skipping, it returns before tracing.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-835399053, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionFullScreenKt.lambda-4.<anonymous> (AskNecessaryPermissionFullScreen.kt:264)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
