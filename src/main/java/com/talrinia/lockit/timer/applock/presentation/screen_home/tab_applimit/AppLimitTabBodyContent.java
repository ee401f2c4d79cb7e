/*
 * Wraps the full app limit tab, showAppLimitTab, in a Function2. AppLimitTabSingletons.lambda1
 * holds it as a cached composable lambda under key 1733107517, the same key traced in Content.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit;

import core.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

public final class AppLimitTabBodyContent implements Function2 {
    public static final AppLimitTabBodyContent INSTANCE = new AppLimitTabBodyContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int i) {
        // With flags of 2 and a skipping composer the tab is left as it is; otherwise it is
        // composed with flags of 0.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1733107517, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.ComposableSingletons$AppLimitTabComposeKt.lambda-1.<anonymous> (AppLimitTabCompose.kt:113)");
        }
        AppLimitTabComposeKt.showAppLimitTab(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
