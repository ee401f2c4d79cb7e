/*
 * Composable content that draws the check icon, held as
 * AppLimitTimeUpdateComposableSingletons.lambda2; invoke casts the untyped arguments and content
 * does the drawing.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate;

import kotlin.Unit;

import alvirix.module.compose.theme.AppThemeKt;
import alvirix.module.compose.theme.AppColors;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import common.CommonDrawables;

import kotlin.jvm.functions.Function2;

import u0.i_2;

public final class AppLimitTimeUpdateLambda2 implements Function2 {
    public static final AppLimitTimeUpdateLambda2 INSTANCE = new AppLimitTimeUpdateLambda2();

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int i) {
        // Recomposition is skipped when the flags show no change and the composer allows it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-160086323, i, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate.ComposableSingletons$AppLimitTimeUpdateComposeKt.lambda-2.<anonymous> (AppLimitTimeUpdateCompose.kt:121)");
        }
        // The image uses the check SVG drawable with content description "BackIcon". Its tint is
        // the iconTint of the AppColors read from the LocalAppColors composition local, so the
        // icon follows whichever theme is provided above it. Reading that local here makes this
        // content recompose when the value changes.
        ImageKt.Image(PainterResources_androidKt.painterResource(CommonDrawables.svg_comm_ic_check, composer, 0), "BackIcon", SizeKt.r(Modifier.Companion, i_2.g(24)), null, null, 0.0f, ColorFilter.Companion.b(ColorFilter.Companion, ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconTint(), 0, 2, null), composer, 432, 56);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
