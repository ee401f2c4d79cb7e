/*
 * Composable lazy-list item content, held as AppLimitTimeUpdateComposableSingletons.lambda3, that
 * only emits a spacer of height 100 through spacerHeightDp.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import app.components.AppSpacerKt;

public final class AppLimitTimeUpdateLambda3 implements Function3 {
    public static final AppLimitTimeUpdateLambda3 INSTANCE = new AppLimitTimeUpdateLambda3();

    @Override
    public Object invoke(Object item, Object composer, Object changed) {
        content((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(LazyItemScope item, Composer composer, int i) {
        // Uses mask 17 instead of 3 because this lambda also takes the LazyItemScope, which
        // content never reads. The item is skipped only when the masked flags equal 16 and the
        // composer allows skipping.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1070266197, i, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate.ComposableSingletons$AppLimitTimeUpdateComposeKt.lambda-3.<anonymous> (AppLimitTimeUpdateCompose.kt:380)");
        }
        AppSpacerKt.spacerHeightDp(100, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
