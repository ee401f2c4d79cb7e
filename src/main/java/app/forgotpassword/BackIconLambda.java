/*
 * Draws the back icon inside a text button. The typed invoke reads the theme colors from the
 * composition, tints the ic_back drawable with the icon color and passes it to appIconResource.
 * ForgotPasswordComposableSingletons wraps INSTANCE as backIconContent under the key this lambda
 * also uses for tracing.
 */
package app.forgotpassword;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.u0_2;

import app.components.AppIconKt;
import app.resource.DrawableResources;

import d4.q_2;

public final class BackIconLambda implements q_2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public Object invoke(Object scope, Object composer, Object num) {
        // The untyped entry point casts each argument to its expected type and delegates to the
        // typed overload, so a num that is not a Number fails with ClassCastException.
        invoke((f_2) scope, (Composer) composer, ((Number) num).intValue());
        return m_2.a;
    }

    public final void invoke(f_2 TextButton, Composer composer, int i) {
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1742757987, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ComposableSingletons$ForgotPasswordComposeKt.lambda-2.<anonymous> (ForgotPasswordCompose.kt:106)");
        }
        AppIconKt.appIconResource(DrawableResources.ic_back, null, 0.0f, 0.0f, null, u0_2.i(((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getIconColor()), null, composer, 0, 94);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
