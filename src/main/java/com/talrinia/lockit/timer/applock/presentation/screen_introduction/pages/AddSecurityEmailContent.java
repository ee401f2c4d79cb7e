/*
 * Draws the body of the add-security-email introduction page inside a scope of type i_2: a spacer,
 * an icon, the page title in bold in the theme's title colour, another spacer, and a second styled
 * text. AddSecurityEmailPageSingletons wraps the singleton instance under the same key that
 * compose passes to traceEventStart, so trace sections match that wrapper. Callers go through
 * invoke, which unboxes the arguments and delegates to compose.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.components.AppIconKt;
import app.components.AppSpacerKt;
import app.components.AppTextKt;
import app.resource.DrawableResources;
import app.resource.StringResource;

import kotlin.jvm.functions.Function3;

import u0.x_2;

/**
 * ComposableSingletons$AddSecurityEmailPageKt$lambda-1$1
 */
public final class AddSecurityEmailContent implements Function3 {
    /**
     * Shared stateless instance; it holds no fields, so one object serves every composition that
     * uses it.
     */
    public static final AddSecurityEmailContent instance = new AddSecurityEmailContent();

    public final void compose(i_2 AddSecurityEmailPage, Composer $composer, int $changed) {
        // Skip test on the change flags. With $changed = 16, 16 & 17 = 16, so a skipping composer
        // jumps to the group end and nothing is redrawn. With $changed = 17 the result is 17, and
        // the body runs.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // The trace start here and the trace end below are guarded by the same check, so a section
        // is opened only while tracing is in progress and is closed as a pair.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1042539385, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.ComposableSingletons$AddSecurityEmailPageKt.lambda-1.<anonymous> (AddSecurityEmailPage.kt:73)");
        }
        AppSpacerKt.spacerHeightDp(4, $composer, 6);
        // The icon's content description is the same title string that the text below displays,
        // looked up again from resources with this composer.
        AppIconKt.appIconResource(
                DrawableResources.ic_introduction_add_email,
                null,
                u0.i_2.g(30),
                0.0F,
                StringResources_androidKt.stringResource(StringResource.introduction_add_security_email_title, $composer, 0),
                Color.i(Color.Companion.h()),
                null,
                $composer,
                196992,
                74);
        AppTextKt.AppTextImpl(
                StringResources_androidKt.stringResource(StringResource.introduction_add_security_email_title, $composer, 0),
                null,
                ((AppColors) $composer.consume(AppThemeKt.getLocalAppColors())).getTitleTextColor(),
                AppColors2.INSTANCE.getTone24(),
                null,
                FontWeight.Companion.b(),
                null,
                0L,
                null,
                null,
                x_2.f(32),
                0,
                false,
                0,
                0,
                null,
                null,
                $composer,
                196608,
                6,
                130002);
        AppSpacerKt.spacerHeightDp(4, $composer, 6);
        AppTextKt.AppTextImpl(
                "",
                null,
                Color.Companion.h(),
                AppColors2.INSTANCE.getTone14(),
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
                390,
                0,
                131058);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        compose((i_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
