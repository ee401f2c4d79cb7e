/*
 * Draws the password screen's biometric icon from the ic_biometric_locking drawable, tinted with
 * the theme's getIconTint and labelled "BiometricButton". The typed invoke does the drawing after
 * the usual skip check; the generic invoke only unboxes the flags. PasswordButtonComposeLambdas
 * wraps INSTANCE as biometricButtonLambda under the same key used in its trace call.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.c_2;

import app.resource.DrawableResources;

import u0.i_2;

public final class PasswordBiometricButtonLambda implements Function2 {
    public static final PasswordBiometricButtonLambda INSTANCE = new PasswordBiometricButtonLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // 2 & 3 = 2 skips when the composer allows it; any other low-bit value redraws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1575616404, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$PasswordButtonComposeKt.lambda-2.<anonymous> (PasswordButtonCompose.kt:78)");
        }
        // The tint is consumed from LocalAppColors on every composition, so a theme switch
        // recolors the icon. The size value here is 32, against 24 for the delete icon.
        IconKt.a(c_2.c(DrawableResources.ic_biometric_locking, composer, 0), "BiometricButton", SizeKt.r(Modifier.Companion, i_2.g(32)), ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconTint(), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
