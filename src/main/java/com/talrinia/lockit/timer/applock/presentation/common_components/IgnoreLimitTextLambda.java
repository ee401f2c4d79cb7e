/*
 * Shows the ignore_limit string through AppTextImpl, colored with the theme's text color and given
 * an alignment value from i_2. render loads the string with stringResource and reads AppColors
 * from the AppThemeKt composition local. It passes both to AppTextImpl with the flags 0, 0 and
 * 130554. invoke casts its arguments to f_2, Composer and Number.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function3;

import app.components.AppTextKt;

import app.resource.StringResource;

public final class IgnoreLimitTextLambda implements Function3 {

    public static final IgnoreLimitTextLambda INSTANCE = new IgnoreLimitTextLambda();

    public final void render(f_2 layoutScope, Composer composer, int changed) {
        // changed = 16 with a skipping composer skips; changed = 17 or 0 renders the text. The f_2
        // scope is not used by the body.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-318346753, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppLimitReachedComposeKt.lambda-2.<anonymous> (AppLimitReachedCompose.kt:196)");
        }
        String text = StringResources_androidKt.stringResource(StringResource.ignore_limit, composer, 0);
        int textAlignValue = i_2.b.a();
        // The color is looked up each time render runs, so a theme change shows on the next
        // recomposition.
        AppTextKt.AppTextImpl(text, null, ((AppColors) composer.consume(AppThemeKt.getAppColors())).getTextColor(), 0L, null, null, null, 0L, null, i_2.h(textAlignValue), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130554);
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
