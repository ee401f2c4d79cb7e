/*
 * Renders a preview of AppSearchBox, passing three nulls with the flags 0 and 7 as given. render
 * skips when allowed, traces under key 603512931 and calls AppSearchBox. invoke casts its two
 * arguments to Composer and Number and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class AppSearchBoxPreviewLambda implements Function2 {

    public static final AppSearchBoxPreviewLambda INSTANCE = new AppSearchBoxPreviewLambda();

    public final void render(Composer composer, int changed) {
        // Skips only when changed has low bits 2 and the composer is skipping, e.g. changed = 2;
        // changed = 0 renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(603512931, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppSearchBoxKt.lambda-1.<anonymous> (AppSearchBox.kt:57)");
        }
        AppSearchBoxKt.AppSearchBox(null, null, null, composer, 0, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        render((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
