/*
 * Draws the search box filter logo through ImageKt.Image with the description "IcSearchBoxLogo".
 * Its modifier is built from the size 20 applied through SizeKt.v and SizeKt.i, and its color
 * filter comes from the theme's search icon tint. It takes nothing beyond the Composer and flags.
 * SearchBoxCloseButtonLambda uses it, through AppSearchBoxComposableSingletons, as its button
 * content.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.v0_2;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.jvm.functions.Function2;

import app.resource.DrawableResources;

import u0.i_2;

public final class SearchFilterIconLambda implements Function2 {

    public static final SearchFilterIconLambda INSTANCE = new SearchFilterIconLambda();

    public final void render(Composer composer, int changed) {
        // Skips when the low two bits of changed are 2 and the composer is skipping; changed = 2
        // skips, while 0 renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(14398198, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppSearchBoxKt.lambda-2.<anonymous> (AppSearchBox.kt:176)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // The same value feeds both size calls, so changing it here changes both dimensions passed
        // through i_2.g.
        float size = 20;
        Modifier iconModifier = SizeKt.i(SizeKt.v(companion, i_2.g(size)), i_2.g(size));
        // tints the logo with the theme's search icon color
        v0_2 colorFilter = v0_2.a_2.b(v0_2.b, ((AppColors) composer.consume(AppThemeKt.getAppColors())).getSearchIconTint(), 0, 2, null);
        // The painter and the tint are both read through the composer, so either updates on the
        // next recomposition.
        ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.ic_search_box_filter_logo, composer, 0), "IcSearchBoxLogo", iconModifier, null, null, 0.0f, colorFilter, composer, 432, 56);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        render((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
