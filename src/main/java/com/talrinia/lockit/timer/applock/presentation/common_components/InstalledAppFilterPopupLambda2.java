/*
 * Draws the ic_selected_tick icon after a spacer inside a dropdown menu row, with the tint taken
 * from the theme's accent. The typed invoke does the drawing; the generic one only unboxes the
 * arguments. InstalledAppFilterPopupLambdas exposes the wrapped INSTANCE through
 * getSelectedTickLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.resource.DrawableResources;

import app.components.AppIconKt;
import app.components.AppSpacerKt;

/* compiled from: InstalledAppFilterPopup.kt */
public final class InstalledAppFilterPopupLambda2 implements Function3 {
    public static final InstalledAppFilterPopupLambda2 INSTANCE = new InstalledAppFilterPopupLambda2();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope DropdownMenuItem, Composer composer, int i) {
        // The RowScope is never read, so only bits 0 and 4 matter: 16 skips when allowed, and 17
        // redraws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2091871835, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$InstalledAppFilterPopupKt.lambda-2.<anonymous> (InstalledAppFilterPopup.kt:91)");
        }
        // The row places children in call order, so emitting the spacer first puts the gap on the
        // icon's leading side.
        AppSpacerKt.spacerWidthDp(12, composer, 6);
        int drawableResource = DrawableResources.ic_selected_tick;
        // The tint is read from LocalAppColors during composition, so the tick follows the active
        // theme's getAccent; the accent passes through Color.i before use.
        AppIconKt.appIconResource(drawableResource, null, 0.0f, 0.0f, null, Color.i(((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getAccent()), null, composer, 0, 94);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
