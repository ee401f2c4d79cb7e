/*
 * Composable content that draws the back icon, held as ChangePasswordComposableSingletons.lambda2.
 * It receives a scope of type f_2 along with the composer and change flags, and it never reads the
 * scope.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword;

import kotlin.Unit;

import alvirix.module.compose.theme.AppThemeKt;
import alvirix.module.compose.theme.AppColors;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.components.AppIconKt;

import app.resource.DrawableResources;

import kotlin.jvm.functions.Function3;

public final class ChangePasswordLambda2 implements Function3 {
    public static final ChangePasswordLambda2 INSTANCE = new ChangePasswordLambda2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        content((f_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(f_2 scope, Composer composer, int i) {
        // Mask 17 leaves out the bits for the unused scope argument. When the remaining flags
        // equal 16 and the composer is skipping, the previous output is kept.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1985105872, i, -1, "com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ComposableSingletons$ChangePasswordComposeKt.lambda-2.<anonymous> (ChangePasswordCompose.kt:136)");
        }
        // Draws DrawableResources.ic_back tinted with the iconTint of the AppColors from
        // LocalAppColors, so the icon changes with the provided theme.
        AppIconKt.appIconResource(DrawableResources.ic_back, null, 0.0f, 0.0f, null, Color.i(((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconTint()), null, composer, 0, 94);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
