/*
 * Renders the whole NewAppAlertActivityCompose screen as a two-argument composable lambda, after
 * the usual skip test and inside a trace section. NewAppAlertSingletons wraps the instance under
 * the same key traced here.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/**
 * ComposableSingletons$NewAppAlertActivityComposeKt$lambda-1$1
 */
public final class NewAppAlertPreviewContent implements Function2 {
    public static final NewAppAlertPreviewContent instance = new NewAppAlertPreviewContent();

    public final void compose(Composer $composer, int $changed) {
        // With $changed = 2, 2 & 3 = 2, so a skipping composer jumps to the group end. With 3 the
        // screen is composed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1860833078, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert.ComposableSingletons$NewAppAlertActivityComposeKt.lambda-1.<anonymous> (NewAppAlertActivityCompose.kt:59)");
        }
        // The screen is called with 0 rather than this body's $changed, so none of the caller's
        // change flags are forwarded to it.
        NewAppAlertActivityComposeKt.NewAppAlertActivityCompose($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        compose((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
