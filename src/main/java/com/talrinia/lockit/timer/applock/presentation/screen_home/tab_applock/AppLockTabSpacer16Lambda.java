/*
 * Renders a spacer of 16 through spacerHeightDp as the body of a lazy-list item, traced while
 * tracing is on. The LazyItemScope receiver is accepted but never read.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock;

import Q3.m_2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.q_2;

import app.components.AppSpacerKt;

public final class AppLockTabSpacer16Lambda implements q_2 {
    public static final AppLockTabSpacer16Lambda INSTANCE = new AppLockTabSpacer16Lambda();

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // The mask 17 looks only at bits 0 and 4. With i = 16 and a skipping composer the body
            // is skipped; with i = 17 or i = 0 the spacer is composed again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key -350948462 must match the key of lambda2 in AppLockTabComposableSingletons.
            ComposerKt.traceEventStart(-350948462, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.ComposableSingletons$AppLockTabComposeKt.lambda-2.<anonymous> (AppLockTabCompose.kt:145)");
        }
        AppSpacerKt.spacerHeightDp(16, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a LazyItemScope or null, and the third must be a non-null
        // Number. Each argument is cast before delegating, and the method returns m_2.a.
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return m_2.a;
    }
}
