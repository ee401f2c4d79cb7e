/*
 * Draws the leading part of one password option row: an icon from iconRes, then a column whose
 * title and description are drawn by PasswordOptionTexts. PasswordOption builds an instance for
 * each row, and invoke unboxes the row scope, composer and flags before calling renderContent.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.components.AppColumnKt;
import app.components.AppIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import u0.i_2;

public final class PasswordOptionContent implements Function3 {
    public final int iconRes;
    public final String title;
    public final String description;

    public PasswordOptionContent(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    /**
     * Returns without drawing when the flags equal 16 under mask 17 and the composer allows
     * skipping, so a call with unchanged inputs redraws nothing.
     */
    public final void renderContent(RowScope row, Composer composer, int i) {
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1745567293, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOption.<anonymous>.<anonymous> (PasswordOptionsBottomSheet.kt:147)");
        }

        AppIconKt.appIconResource(iconRes, null, i_2.g(36), 0.0f, null, null, null, composer, 221568, 74);

        // The nested lambda key -1067068521 is the same number that PasswordOptionTexts traces
        // under. A new PasswordOptionTexts is built on every pass through this body.
        AppColumnKt.AppColumnAligned(
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                        -1067068521,
                        true,
                        new PasswordOptionTexts(title, description),
                        composer,
                        54),
                composer,
                384,
                3);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        // The casts throw ClassCastException if the arguments have other types; the third argument
        // may be any Number and is narrowed to int.
        renderContent((RowScope) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
