/*
 * Renders the label for the dialog's "no" button as a single text element. The generic invoke
 * unboxes the flags and forwards them to the typed invoke. The typed invoke takes the text from
 * StringResource.no and the color from the theme's getTextPrimary, and draws it through
 * AppTextImpl. ExitAppConfirmDialogLambdas wraps INSTANCE as noButtonLambda under the same key as
 * its trace call.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;
import alvirix.module.compose.theme.AppColors;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n0.f_2;

import app.resource.StringResource;

import app.components.AppTextKt;

public final class ExitAppConfirmDialogLambda2 implements Function3 {
    public static final ExitAppConfirmDialogLambda2 INSTANCE = new ExitAppConfirmDialogLambda2();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope Button, Composer composer, int i) {
        // Mask 17 checks only bits 0 and 4; the RowScope bits are ignored because the scope is
        // never read. For example, i = 16 gives 16 and skips when the composer allows it, while i
        // = 17 gives 17 and draws again.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(697217417, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ExitAppConfirmDialogKt.lambda-2.<anonymous> (ExitAppConfirmDialog.kt:145)");
        }
        String text = f_2.a(StringResource.no, composer, 0);
        AppColors2 appColors = AppColors2.INSTANCE;
        // The color is read from LocalAppColors during composition, so it follows the active
        // theme. The fourth argument comes from the static AppColors2 and does not follow the
        // theme.
        AppTextKt.AppTextImpl(text, null, ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextPrimary(), appColors.getTone16(), null, FontWeight.Companion.n(), null, 0L, null, null, 0L, s_2.a.b(), false, 1, 0, null, null, composer, 196608, 3120, 120786);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
