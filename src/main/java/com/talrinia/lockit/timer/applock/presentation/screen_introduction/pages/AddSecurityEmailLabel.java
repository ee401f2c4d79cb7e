/*
 * Draws the email-address field label for the add-security-email page in the theme's label text
 * colour, leaving every other text option at its default. AddSecurityEmailPageSingletons wraps the
 * instance under the key passed to traceEventStart, and invoke unboxes the composer and flag
 * arguments before calling compose.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.components.AppTextKt;
import app.resource.StringResource;

import kotlin.jvm.functions.Function2;

/**
 * ComposableSingletons$AddSecurityEmailPageKt$lambda-2$1
 */
public final class AddSecurityEmailLabel implements Function2 {
    public static final AddSecurityEmailLabel instance = new AddSecurityEmailLabel();

    public final void compose(Composer $composer, int $changed) {
        // Two-argument form of the skip test. With $changed = 2, 2 & 3 = 2, so a skipping composer
        // jumps past the label. With $changed = 3 the result is 3, and the label is drawn.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1277896769, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.ComposableSingletons$AddSecurityEmailPageKt.lambda-2.<anonymous> (AddSecurityEmailPage.kt:131)");
        }
        // The colour is read through the LocalAppColors composition local, so it follows whichever
        // AppColors the surrounding theme provides.
        AppTextKt.AppTextImpl(
                StringResources_androidKt.stringResource(StringResource.email_address, $composer, 0),
                null,
                ((AppColors) $composer.consume(AppThemeKt.getLocalAppColors())).getLabelTextColor(),
                0L,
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
                $composer,
                0,
                0,
                131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        compose((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
