/*
 * Builds the tutorial hint shown over the app limit tab, stacked in the caller's ColumnScope: an
 * instruction text, then an arrow image and a pointing-hand image. AppLimitTabSingletons.lambda4
 * caches the singleton. AppLimitOverlayContent places it inside a centred column, so this is the
 * inner content of that overlay.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit;

import core.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import app.components.AppSpacerKt;
import app.components.AppTextKt;

import app.resource.DrawableResources;
import app.resource.StringResource;

import functions.Function3;

import res.PainterResources;
import res.StringResources;

import unit.Dp;
import unit.TextUnit;

public final class AppLimitHandGuideContent implements Function3 {
    public static final AppLimitHandGuideContent INSTANCE = new AppLimitHandGuideContent();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Content((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(ColumnScope columnScope, Composer composer, int i) {
        // Same skip rule as the other scoped lambdas: an i of 16 may skip, while 17 always draws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1238037943, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.ComposableSingletons$AppLimitTabComposeKt.lambda-4.<anonymous> (AppLimitTabCompose.kt:588)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // The hint text is home_tab_limit_tutorial_select_app_to_limit in the theme's text colour.
        // It passes 20 dp to PaddingKt.k, uses 16 sp and 24 sp text units, and takes a TextAlign
        // value from TextAlign.h.
        AppTextKt.AppText(StringResources.stringResource(StringResource.home_tab_limit_tutorial_select_app_to_limit, composer, 0), PaddingKt.k(companion, Dp.of(20), 0.0f, 2, null), ((AppColors) composer.consume(AppThemeKt.getAppColors())).getTextColor(), TextUnit.sp(16), null, null, null, 0L, null, TextAlign.h(TextAlign.Companion.a()), TextUnit.sp(24), 0, false, 0, 0, null, null, composer, 3120, 6, 129520);
        AppSpacerKt.spacerHeightDp(8, composer, 6);
        // Both images share the content description IcUserHandGuideClick and the 56 dp argument to
        // OffsetKt.e. The arrow passes 36 dp to both SizeKt calls; the hand comes after a 4 dp
        // spacer and passes 48 dp.
        ImageKt.Image(PainterResources.painterResource(DrawableResources.ic_guide_weird_arrow_up, composer, 0), "IcUserHandGuideClick", OffsetKt.e(SizeKt.i(SizeKt.v(companion, Dp.of(36)), Dp.of(36)), Dp.of(56), 0.0f, 2, null), null, null, 0.0f, null, composer, 432, 120);
        AppSpacerKt.spacerHeightDp(4, composer, 6);
        ImageKt.Image(PainterResources.painterResource(DrawableResources.ic_guide_hand_point_2, composer, 0), "IcUserHandGuideClick", OffsetKt.e(SizeKt.i(SizeKt.v(companion, Dp.of(48)), Dp.of(48)), Dp.of(56), 0.0f, 2, null), null, null, 0.0f, null, composer, 432, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
