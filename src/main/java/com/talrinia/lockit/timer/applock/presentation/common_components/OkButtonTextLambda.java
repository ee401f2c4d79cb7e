/*
 * Shows the app_limit_reached_ok_btn string through AppTextImpl, with an alignment value from i_2
 * and a color from u0_2.b.h() rather than from the theme. render loads the string with
 * stringResource and passes it with the flags 384 and 0. invoke casts its arguments to f_2,
 * Composer and Number and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.u0_2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function3;

import app.components.AppTextKt;

import app.resource.StringResource;

public final class OkButtonTextLambda implements Function3 {

    public static final OkButtonTextLambda INSTANCE = new OkButtonTextLambda();

    public final void render(f_2 layoutScope, Composer composer, int changed) {
        // changed = 16 plus a skipping composer skips; 17 or 0 renders. The f_2 scope is unused.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-586748952, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppLimitReachedComposeKt.lambda-3.<anonymous> (AppLimitReachedCompose.kt:216)");
        }
        // Unlike IgnoreLimitTextLambda, no AppColors value is consumed here, so this text's color
        // does not follow the theme.
        String text = StringResources_androidKt.stringResource(StringResource.app_limit_reached_ok_btn, composer, 0);
        int textAlignValue = i_2.b.a();
        AppTextKt.AppTextImpl(text, null, u0_2.b.h(), 0L, null, null, null, 0L, null, i_2.h(textAlignValue), 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130554);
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
