/*
 * Passes the more-vert drawable to IconKt.a, together with the description "LockSettingItem", a
 * modifier built from Modifier.Companion and the number 24, and the theme's icon tint. render
 * loads the painter with painterResource and reads AppColors from the theme composition local,
 * passing them with the flags 432 and 0. invoke casts its three arguments and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.jvm.functions.Function3;

import app.resource.DrawableResources;

import u0.i_2;

public final class MoreVertIconLambda implements Function3 {

    public static final MoreVertIconLambda INSTANCE = new MoreVertIconLambda();

    public final void render(f_2 layoutScope, Composer composer, int changed) {
        // changed = 16 with a skipping composer skips the group; changed = 17 redraws. The f_2
        // scope is never read.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1766543092, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppLockedComposeKt.lambda-2.<anonymous> (AppLockedCompose.kt:207)");
        }
        // Painter and tint are both read through the composer, so a resource or theme change is
        // picked up on recomposition.
        IconKt.a(PainterResources_androidKt.painterResource(DrawableResources.svg_ic_more_vert, composer, 0), "LockSettingItem", SizeKt.r(Modifier.Companion, i_2.g(24)), ((AppColors) composer.consume(AppThemeKt.getAppColors())).getIconTint(), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        render((f_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
