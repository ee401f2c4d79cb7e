/*
 * Fills the pattern screen's biometric button with an icon, a spacer and a text label, placed in
 * that order along the RowScope. The typed invoke skips when allowed; otherwise it draws the
 * ic_biometric_locking icon and the biometric_use_button_text label, both colored with the theme's
 * getIconTint. PatternInputComposeLambdas exposes the wrapped INSTANCE through
 * getBiometricUseButtonLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n0.c_2;
import n0.f_2;

import app.resource.DrawableResources;
import app.resource.StringResource;

import u0.i_2;
import u0.x_2;

import app.components.AppSpacerKt;
import app.components.AppTextKt;

public final class PatternInputBiometricButtonLambda implements Function3 {
    public static final PatternInputBiometricButtonLambda INSTANCE = new PatternInputBiometricButtonLambda();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope Button, Composer composer, int i) {
        // The RowScope is never read, so 16 skips when allowed and 17 redraws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1931146654, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$PatternInputComposeKt.lambda-2.<anonymous> (PatternInputCompose.kt:242)");
        }
        int drawableResource = DrawableResources.ic_biometric_locking;
        Modifier.Companion companion = Modifier.Companion;
        // The icon and the label each consume LocalAppColors and both use getIconTint, so they
        // share one color. The icon's size value is 36 here, against 32 on the password screen.
        IconKt.a(c_2.c(drawableResource, composer, 0), "Biometric", SizeKt.r(companion, i_2.g(36)), ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconTint(), composer, 432, 0);
        // The spacer with value 12 separates the icon from the label; moving it changes which side
        // the gap falls on.
        AppSpacerKt.spacerWidthDp(12, composer, 6);
        // Unlike the dialog labels, this label passes no font weight, and its fourth argument is
        // x_2.f(14).
        AppTextKt.AppTextImpl(f_2.a(StringResource.biometric_use_button_text, composer, 0), null, ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconTint(), x_2.f(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
