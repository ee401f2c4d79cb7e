/*
 * Two-argument composable body that emits no UI: past the skip check it only opens and closes a
 * trace section while tracing is active. HomeComposableSingletons exposes it as emptyContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class HomeEmptyStateLambda implements p_2 {
    public static final HomeEmptyStateLambda INSTANCE = new HomeEmptyStateLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the generic arguments, delegates to the typed overload and returns m_2.a on
        // every call.
        invoke((Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // When the change flags permit it and the composer is skipping, it returns at once, so not
        // even a trace event is recorded.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-758341465, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.ComposableSingletons$HomeComposeKt.lambda-2.<anonymous> (HomeCompose.kt:152)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
