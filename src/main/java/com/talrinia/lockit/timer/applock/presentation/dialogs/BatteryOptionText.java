/*
 * Draws the two text lines of an option row inside a column. The title uses the theme text colour
 * at body size, and the description below it uses caption size with the same colour at 0.7 alpha.
 * Each line gets its own weight from FontWeight.Companion.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import Q3.Unit;

import alvirix.module.compose.extentions.ColorExtensions;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppTextSizes;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import app.components.AppTextKt;

import d4.Function3;

public final class BatteryOptionText implements Function3 {
    public final String title;
    public final String description;

    public BatteryOptionText(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Runtime entry: casts the column scope, composer and flag arguments, draws both lines and
     * returns Unit.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        renderText((i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void renderText(i_2 columnScope, Composer composer, int i) {
        // Both lines are redrawn unless the flags show nothing forced or changed (i & 17 equals
        // 16) and the composer is skipping.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(428615972, i, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOption.<anonymous>.<anonymous> (BatteryOptimizationDialog.kt:192)");
            }
            AppTextKt.AppTextImpl(this.title, null, ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor(), AppTextSizes.INSTANCE.getBodySize(), null, FontWeight.Companion.h(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131026);
            // withAlpha with 0.7f keeps the title's colour hue at lower opacity. The colour is
            // read again from LocalAppColors rather than reused from the line above.
            AppTextKt.AppTextImpl(this.description, null, ColorExtensions.withAlpha(((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor(), 0.7f), AppTextSizes.INSTANCE.getCaptionSize(), null, FontWeight.Companion.g(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
