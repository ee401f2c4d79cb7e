/*
 * Draws the badge label "2" for the necessary-permission bottom sheet in the theme's text color
 * with fixed dimensions. AskPermissionSheetSingletons wraps it as badgeTwoContent, and
 * AskPermissionSurfaceLambda places that instance inside its surface. Apart from the label and the
 * trace key, it matches the badge-three lambda.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import d4.p_2;

import app.components.i0_2;

import u0.i_2;

public final class AskPermissionBadgeTwoLambda implements p_2 {
    public static final AskPermissionBadgeTwoLambda INSTANCE = new AskPermissionBadgeTwoLambda();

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
            ComposerKt.traceEventStart(-1286514041, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionBottomSheetKt.lambda-2.<anonymous> (AskNecessaryPermissionBottomSheet.kt:410)");
        }
        // Reads the text color from the app colors provided to the composition at the time of the
        // call, so a theme change shows up on the next recomposition.
        long textColor = ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor();
        // Padding of 4 is applied first, then an offset of 0 and -1.5, then SizeKt.r with 32, all
        // through i_2.g. The same Tone14 value fills two color slots, with centered-style
        // alignment taken from TextAlign.
        i0_2.g("2", SizeKt.r(OffsetKt.e(PaddingKt.i(Modifier.Companion, i_2.g(4)), 0.0F, i_2.g((float) -1.5), 1, null), i_2.g(32)), textColor, AppColors2.INSTANCE.getTone14(), null, FontWeight.Companion.b(), null, 0L, null, TextAlign.h(TextAlign.Companion.a()), AppColors2.INSTANCE.getTone14(), 0, false, 0, 0, null, null, composer, 196608, 0, 129488);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
