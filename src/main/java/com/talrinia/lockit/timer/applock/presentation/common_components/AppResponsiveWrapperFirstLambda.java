/*
 * Takes only a Composer and changed flags and emits no UI. render applies the skip check and wraps
 * nothing between traceEventStart and traceEventEnd under key 1965652902. invoke casts the two
 * arguments and always returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class AppResponsiveWrapperFirstLambda implements Function2 {

    public static final AppResponsiveWrapperFirstLambda INSTANCE = new AppResponsiveWrapperFirstLambda();

    public final void render(Composer composer, int changed) {
        // changed = 2 with a skipping composer skips the group; any other low-two-bit value falls
        // through to the trace calls.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1965652902, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppResponsiveWrapperComposeKt.lambda-1.<anonymous> (AppResponsiveWrapperCompose.kt:16)");
        }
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
