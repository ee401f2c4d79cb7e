/*
 * Takes a ResponsiveDensity and emits no UI: render only applies the skip check and opens and
 * closes a trace section. invoke casts its three arguments to ResponsiveDensity, Composer and
 * Number, and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.values.ResponsiveDensity;

import kotlin.jvm.functions.Function3;

public final class AppResponsiveWrapperDensityLambda implements Function3 {

    public static final AppResponsiveWrapperDensityLambda INSTANCE = new AppResponsiveWrapperDensityLambda();

    public final void render(ResponsiveDensity it, Composer composer, int changed) {
        // The mask 17 checks bits 16 and 1 together: changed = 16 lets the composer skip, while
        // changed = 17 or 0 runs the empty body. The ResponsiveDensity argument is never read.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1507277732, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppResponsiveWrapperComposeKt.lambda-3.<anonymous> (AppResponsiveWrapperCompose.kt:33)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        render((ResponsiveDensity) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
