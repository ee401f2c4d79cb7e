/*
 * Draws a horizontal divider through AppDividerKt.drawHorizontalDivider as a body with a receiver
 * scope. The receiver is ignored, and the call runs inside an optional trace section. The divider
 * gets a modifier chained from Modifier.Companion and a second value made from 0.6.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components;

import Q3.m_2;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.talrinia.lockit.timer.applock.presentation.common_components.AppDividerKt;

import d4.q_2;

import u0.i_2;

public final class AppLockRowItemLambda implements q_2 {
    public static final AppLockRowItemLambda INSTANCE = new AppLockRowItemLambda();

    public final void invoke(K_2 scope, Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // With i = 16 and a skipping composer the divider is not redrawn. With i = 17 the mask
            // gives 17, which is not 16, so the body runs.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1743348906, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components.ComposableSingletons$AppLockRowItemKt.lambda-1.<anonymous> (AppLockRowItem.kt:232)");
        }
        // The modifier starts at Modifier.Companion and passes first through SizeKt.h, then
        // through PaddingKt.m. PaddingKt.m gets i_2.g(64) in its first value slot and 0 in the
        // other three. The literal 0.6 is a double, so it is cast to float before i_2.g receives
        // it.
        AppDividerKt.drawHorizontalDivider(PaddingKt.m(SizeKt.h(Modifier.Companion, 0.0f, 1, null), i_2.g(64), 0.0f,
                        0.0f, 0.0f, 14, null), 0.0f, 0L, i_2.g((float) 0.6), composer,
                3078, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The method casts the receiver to K_2 and the composer to Composer, unboxes the flags and
        // returns m_2.a.
        invoke((K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return m_2.a;
    }
}
