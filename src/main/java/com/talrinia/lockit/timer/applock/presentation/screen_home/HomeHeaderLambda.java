/*
 * Composable body that renders the home screen by calling HomeCompose, wrapped in trace start and
 * end calls when tracing is on. HomeComposableSingletons exposes it as homeContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class HomeHeaderLambda implements p_2 {
    public static final HomeHeaderLambda INSTANCE = new HomeHeaderLambda();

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
            ComposerKt.traceEventStart(1520636783, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.ComposableSingletons$HomeComposeKt.lambda-1.<anonymous> (HomeCompose.kt:85)");
        }
        // Reached only if the skip check did not return early, so a skipped recomposition leaves
        // the home content already composed in place.
        HomeComposeKt.HomeCompose(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
