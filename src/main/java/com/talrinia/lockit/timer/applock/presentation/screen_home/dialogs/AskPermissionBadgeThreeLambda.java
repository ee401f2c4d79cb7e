/*
 * Draws the badge label "3" for the necessary-permission bottom sheet in the theme's text color
 * with fixed dimensions. AskPermissionSheetSingletons wraps it as badgeThreeContent, and
 * AskPermissionSurfaceTwoLambda places that instance inside its surface. Apart from the label and
 * the trace key, it matches the badge-two lambda.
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

public final class AskPermissionBadgeThreeLambda implements p_2 {
    public static final AskPermissionBadgeThreeLambda INSTANCE = new AskPermissionBadgeThreeLambda();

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
            ComposerKt.traceEventStart(1618378928, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$AskNecessaryPermissionBottomSheetKt.lambda-4.<anonymous> (AskNecessaryPermissionBottomSheet.kt:468)");
        }
        // Reads the current text color from the app colors provided through the composition, so
        // the label follows the active theme.
        long textColor = ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor();
        // The modifier is built from the inside out: PaddingKt.i with 4, then OffsetKt.e with 0
        // and -1.5, then SizeKt.r with 32, each value converted by i_2.g. Tone14 from AppColors2
        // is passed in two positions, and the alignment comes from TextAlign.
        i0_2.g("3", SizeKt.r(OffsetKt.e(PaddingKt.i(Modifier.Companion, i_2.g(4)), 0.0F, i_2.g((float) -1.5), 1, null), i_2.g(32)), textColor, AppColors2.INSTANCE.getTone14(), null, FontWeight.Companion.b(), null, 0L, null, TextAlign.h(TextAlign.Companion.a()), AppColors2.INSTANCE.getTone14(), 0, false, 0, 0, null, null, composer, 196608, 0, 129488);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
