/*
 * Composes AppLockTab with a zero flag argument, inside a trace section that opens only while
 * tracing is on, unless the composer allows the group to be skipped.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class AppLockTabPreviewLambda implements p_2 {
    public static final AppLockTabPreviewLambda INSTANCE = new AppLockTabPreviewLambda();

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 2 and a skipping composer, the body ends here. With i = 3 or i = 0 the mask
            // test fails, so AppLockTab is composed again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // traceEventStart and traceEventEnd each run only when isTraceInProgress is true, so
            // the two checks must stay paired around the call.
            ComposerKt.traceEventStart(-1220945533, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.ComposableSingletons$AppLockTabComposeKt.lambda-1.<anonymous> (AppLockTabCompose.kt:49)");
        }
        AppLockTabComposeKt.AppLockTab(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The untyped entry point casts its arguments, calls the typed invoke and returns m_2.a. A
        // second argument that is null fails on unboxing, and one that is not a Number fails the
        // cast.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return m_2.a;
    }
}
