/*
 * Draws the later button label for the new-app alert in a scope of type K_2. The text comes from
 * the later string resource, the colour from the theme's later-text colour read through
 * LocalAppColors, the style from AppColors2 tone16, and the weight from FontWeight.Companion.
 * NewAppAlertSingletons wraps the instance under the key this body traces with, and invoke unboxes
 * the three arguments first.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.components.AppTextKt;
import app.resource.StringResource;

import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$NewAppAlertActivityComposeKt$lambda-2$1
 */
public final class NewAppAlertLaterLabel implements Function3 {
    public static final NewAppAlertLaterLabel instance = new NewAppAlertLaterLabel();

    public final void compose(K_2 NewAppAlertButtons, Composer $composer, int $changed) {
        // With $changed = 16, 16 & 17 = 16, so a skipping composer skips the label. With 17 the
        // result is 17, and it is drawn.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1622303322, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert.ComposableSingletons$NewAppAlertActivityComposeKt.lambda-2.<anonymous> (NewAppAlertActivityCompose.kt:179)");
        }
        // Because the colour is consumed from a composition local, a theme that provides a
        // different AppColors changes this label without any edit here.
        AppTextKt.AppTextImpl(
                StringResources_androidKt.stringResource(StringResource.later, $composer, 0),
                null,
                ((AppColors) $composer.consume(AppThemeKt.getLocalAppColors())).getLaterTextColor(),
                AppColors2.INSTANCE.getTone16(),
                null,
                FontWeight.Companion.l(),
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
                $composer,
                196608,
                0,
                131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // A null third argument fails in intValue, and wrong types fail the casts.
        compose((K_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
