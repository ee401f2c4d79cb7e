/*
 * Takes only a Composer and changed flags and emits no UI. render applies the skip check and
 * brackets an empty body with trace calls under key -1034874528. invoke casts the two arguments
 * and always returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class AppResponsiveWrapperSecondLambda implements Function2 {

    public static final AppResponsiveWrapperSecondLambda INSTANCE = new AppResponsiveWrapperSecondLambda();

    public final void render(Composer composer, int changed) {
        // When the low two bits equal 2 (for example changed = 6) and the composer is skipping,
        // the group is skipped; changed = 1 never skips.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1034874528, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppResponsiveWrapperComposeKt.lambda-2.<anonymous> (AppResponsiveWrapperCompose.kt:17)");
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
