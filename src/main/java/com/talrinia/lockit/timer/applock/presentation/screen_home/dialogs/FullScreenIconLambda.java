/*
 * Draws a tinted hint icon for the full-screen permission prompt, and
 * AskPermissionFullScreenSingletons exposes it as iconContent. The image is loaded from the
 * ic_hint resource and tinted with the theme's text color, so it follows the active theme.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import d4.p_2;

import app.resource.c_2;

import u0.i_2;

public final class FullScreenIconLambda implements p_2 {
    public static final FullScreenIconLambda INSTANCE = new FullScreenIconLambda();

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
            ComposerKt.traceEventStart(2082029928, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionFullScreenKt.lambda-2.<anonymous> (AskNecessaryPermissionFullScreen.kt:142)");
        }
        // SizeKt.r receives 20 converted through i_2.g.
        Modifier modifier = SizeKt.r(Modifier.Companion, i_2.g(20));
        // The tint is built from the text color read from the composition's app colors at call
        // time.
        ColorFilter tint = ColorFilter.Companion.b(ColorFilter.Companion, ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor(), 0, 2, null);
        // The painter comes from n0.c_2.c with the ic_hint resource id, and the modifier and tint
        // built above are passed in.
        ImageKt.Image(n0.c_2.c(c_2.ic_hint, composer, 0), "", modifier, null, null, 0.0f, tint, composer, 432, 56);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
