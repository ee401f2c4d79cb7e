/*
 * Renders the label for the dialog's "yes" button with text from StringResource.yes, in the same
 * way as the "no" label. The typed invoke skips when the flags allow it and otherwise draws the
 * text through AppTextImpl. ExitAppConfirmDialogLambdas exposes INSTANCE, wrapped, as
 * yesButtonLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppColors2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n0.f_2;

import app.resource.StringResource;

import app.components.AppTextKt;

public final class ExitAppConfirmDialogLambda3 implements Function3 {
    public static final ExitAppConfirmDialogLambda3 INSTANCE = new ExitAppConfirmDialogLambda3();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope Button, Composer composer, int i) {
        // Uses the same skip rule as the "no" label: 16 & 17 = 16 skips when allowed, and any
        // value with bit 0 set redraws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1554644928, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ExitAppConfirmDialogKt.lambda-3.<anonymous> (ExitAppConfirmDialog.kt:167)");
        }
        String text = f_2.a(StringResource.yes, composer, 0);
        AppColors2 appColors = AppColors2.INSTANCE;
        // The color comes from Color.Companion.h rather than from LocalAppColors, so unlike the
        // "no" label it does not change with the theme.
        AppTextKt.AppTextImpl(text, null, Color.Companion.h(), appColors.getTone16(), null, FontWeight.Companion.n(), null, 0L, null, null, 0L, s_2.a.b(), false, 1, 0, null, null, composer, 196992, 3120, 120786);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
