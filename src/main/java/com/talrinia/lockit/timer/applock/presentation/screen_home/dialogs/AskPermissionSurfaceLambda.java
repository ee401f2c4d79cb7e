/*
 * Composable body for the permission sheet that calls SurfaceKt.a with padding of 4, the value of
 * g_2.f, a fixed color and the badge-two lambda as content, so the label "2" appears inside it.
 * AskPermissionSheetSingletons wraps it as surfaceContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import N.g_2;

import Q3.m_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import d4.p_2;

import u0.i_2;

public final class AskPermissionSurfaceLambda implements p_2 {
    public static final AskPermissionSurfaceLambda INSTANCE = new AskPermissionSurfaceLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(959660332, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionBottomSheetKt.lambda-3.<anonymous> (AskNecessaryPermissionBottomSheet.kt:405)");
        }
        // The content comes through the singleton's getter on each run, so every call reuses the
        // one shared badgeTwoContent instance and never builds a new lambda.
        SurfaceKt.a(PaddingKt.i(Modifier.Companion, i_2.g(4)), g_2.f(), ColorKt.Color(4290558146L), 0L, 0.0f, 0.0f, null, AskPermissionSheetSingletons.INSTANCE.getBadgeTwoContent(), composer, 12583302, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
