/*
 * Draws the two text lines of a password option: the title in the theme's title color with an
 * explicit font weight, then the description in the theme's subtitle color with no weight
 * override. It runs as the column body that PasswordOptionContent builds. invoke unboxes the
 * scope, composer and flags before calling renderTexts.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppThemeKt;
import alvirix.module.compose.theme.AppColors;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.components.AppTextKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import u0.x_2;

public final class PasswordOptionTexts implements Function3 {
    public final String title;
    public final String description;

    public PasswordOptionTexts(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public final void renderTexts(ColumnScope column, Composer composer, int i) {
        // The body is skipped when the flags under mask 17 equal 16 and the composer reports that
        // skipping is allowed.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1067068521, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOption.<anonymous>.<anonymous>.<anonymous> (PasswordOptionsBottomSheet.kt:156)");
        }

        // AppColors is read from the composition through composer.consume on every pass, so a
        // theme change shows on the next recomposition.
        AppTextKt.AppTextImpl(
                title,
                null,
                ((AppColors) composer.consume(AppThemeKt.appColors())).getTitle(),
                x_2.f(16),
                null,
                FontWeight.Companion.f(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131026);

        // This call differs from the title call in its text, its color, its size argument, the
        // null font-weight slot and the two flag integers (3072 and 131058).
        AppTextKt.AppTextImpl(
                description,
                null,
                ((AppColors) composer.consume(AppThemeKt.appColors())).getSubtitle(),
                x_2.f(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                131058);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        renderTexts((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
