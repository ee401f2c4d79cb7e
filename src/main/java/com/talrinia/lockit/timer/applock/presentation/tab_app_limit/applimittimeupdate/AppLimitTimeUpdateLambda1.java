/*
 * Composable content that renders AppLimitTimeUpdateScreen, held as
 * AppLimitTimeUpdateComposableSingletons.lambda1; invoke unboxes the composer and change flags and
 * forwards them to content.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class AppLimitTimeUpdateLambda1 implements Function2 {
    public static final AppLimitTimeUpdateLambda1 INSTANCE = new AppLimitTimeUpdateLambda1();

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int i) {
        // When the change flags report nothing new and the composer allows skipping, the previous
        // output is kept by jumping to the group end instead of recomposing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace calls wrap the screen only while a composition trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1596853852, i, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate.ComposableSingletons$AppLimitTimeUpdateComposeKt.lambda-1.<anonymous> (AppLimitTimeUpdateCompose.kt:74)");
        }
        AppLimitTimeUpdateComposeKt.AppLimitTimeUpdateScreen(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
