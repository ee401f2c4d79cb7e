/*
 * Supplies the icon for the app limit tab's floating action button. It is a Function2 that draws
 * the filled Add vector with the content description Floating action button. AppLimitTabSingletons
 * caches it as lambda2, keyed -793301783 like its trace event.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit;

import core.Unit;

import icons.Icons;

import vectors.AddIcon;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

public final class AppLimitFabIconContent implements Function2 {
    public static final AppLimitFabIconContent INSTANCE = new AppLimitFabIconContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int i) {
        // Composition is skipped only when the low two bits of the flags are 10 in binary and the
        // composer can skip, as with 2 or 6; a value of 3 always draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-793301783, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.ComposableSingletons$AppLimitTabComposeKt.lambda-2.<anonymous> (AppLimitTabCompose.kt:147)");
        }
        IconKt.b(AddIcon.getAdd(Icons.Filled.INSTANCE), "Floating action button.", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
