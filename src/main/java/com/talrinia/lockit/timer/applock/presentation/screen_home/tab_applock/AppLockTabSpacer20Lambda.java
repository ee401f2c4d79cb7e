/*
 * Renders a spacer built from i_2.g(20) through spacerWithDefault as the body of a lazy-list item,
 * traced while tracing is on. The LazyItemScope receiver is not used.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock;

import Q3.m_2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.q_2;

import app.components.AppSpacerKt;

import u0.i_2;

public final class AppLockTabSpacer20Lambda implements q_2 {
    public static final AppLockTabSpacer20Lambda INSTANCE = new AppLockTabSpacer20Lambda();

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // The same bit-0 and bit-4 test applies here: i = 16 skips when the composer allows
            // it, and i = 17 recomposes.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1319668462, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.ComposableSingletons$AppLockTabComposeKt.lambda-3.<anonymous> (AppLockTabCompose.kt:185)");
        }
        // Unlike the 16 spacer, this one passes a value made by i_2.g rather than a raw int, and
        // it goes through spacerWithDefault with two trailing integer arguments, 6 and 0.
        AppSpacerKt.spacerWithDefault(i_2.g(20), composer, 6, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are cast positionally, so a caller that swaps them fails with
        // ClassCastException.
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return m_2.a;
    }
}
