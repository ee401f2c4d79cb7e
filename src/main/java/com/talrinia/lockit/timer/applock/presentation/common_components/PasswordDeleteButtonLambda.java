/*
 * Draws the keypad's delete icon, labelled "DeleteButton" and tinted with the theme's getIconTint.
 * Unlike the biometric icon, it uses IconKt.b with an image from Q.a_2.a instead of a drawable
 * resource passed to IconKt.a. PasswordButtonComposeLambdas exposes the wrapped INSTANCE through
 * getDeleteButtonLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import P.a_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u0.i_2;

public final class PasswordDeleteButtonLambda implements Function2 {
    public static final PasswordDeleteButtonLambda INSTANCE = new PasswordDeleteButtonLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Uses the same skip rule as the other keypad icon: i = 2 skips when allowed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-909503649, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$PasswordButtonComposeKt.lambda-1.<anonymous> (PasswordButtonCompose.kt:62)");
        }
        // The tint comes from LocalAppColors during composition; the size value passed is 24.
        IconKt.b(Q.a_2.a(a_2.a), "DeleteButton", SizeKt.r(Modifier.Companion, i_2.g(24)), ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconTint(), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
