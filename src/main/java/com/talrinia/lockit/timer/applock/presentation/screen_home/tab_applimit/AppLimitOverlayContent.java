/*
 * Positions the app limit tutorial hint. This Function2 composes AppColumnCentered with the hand
 * guide lambda from AppLimitTabSingletons as its content. It is itself cached as lambda5 under key
 * -1694957000, matching its trace event.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit;

import core.Unit;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.components.AppColumnKt;

import functions.Function2;

import unit.Dp;

public final class AppLimitOverlayContent implements Function2 {
    public static final AppLimitOverlayContent INSTANCE = new AppLimitOverlayContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int i) {
        // Flags whose low two bits equal 2, with a skipping composer, skip this content; 3
        // composes.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1694957000, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.ComposableSingletons$AppLimitTabComposeKt.lambda-5.<anonymous> (AppLimitTabCompose.kt:582)");
        }
        // The modifier chain passes 200 dp to SizeKt.i and -12 dp to OffsetKt.e. getLambda4 is
        // read at composition time, after AppLimitTabSingletons has finished its static setup.
        AppColumnKt.AppColumnCentered(OffsetKt.e(SizeKt.i(SizeKt.h(Modifier.Companion, 0.0f, 1, null), Dp.of(200)), 0.0f, Dp.of(-12), 1, null), AppLimitTabSingletons.INSTANCE.getLambda4(), composer, 54, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
