/*
 * Fills a column with the message shown when no email has been set: an image from
 * ic_forget_password_no_email, then a title, then a description, both drawn in the theme's text
 * color. The three calls emit in that order, so the column stacks them top to bottom.
 */
package app.forgotpassword;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.w_2;

import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideComposeKt;

import app.components.AppTextKt;
import app.resource.DrawableResources;
import app.resource.StringResource;

import d4.q_2;

import n0.f_2;

import u0.x_2;

public final class NoEmailLambda implements q_2 {
    public static final NoEmailLambda INSTANCE = new NoEmailLambda();

    @Override
    public Object invoke(Object scope, Object composer, Object num) {
        invoke((i_2) scope, (Composer) composer, ((Number) num).intValue());
        return m_2.a;
    }

    public final void invoke(i_2 Column, Composer composer, int i) {
        // Same skip rule as the button labels: only i & 17 equal to 16, together with a skipping
        // composer, bypasses the body.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1150374123, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ComposableSingletons$ForgotPasswordComposeKt.lambda-5.<anonymous> (ForgotPasswordCompose.kt:333)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // The image's modifier combines the 160 dimension with the 1.525 ratio, so changing either
        // value changes the picture's size.
        ImageBasedOnGlideComposeKt.ImageBasedOnGlide(AspectRatioKt.b(SizeKt.i(companion, u0.i_2.g(160)), 1.525f, false, 2, null), DrawableResources.ic_forget_password_no_email, null, true, composer, 3078, 4);
        // Only the second edge argument, 16, is non-zero, which separates the title from the
        // image. The description below uses the same pattern with 8.
        Modifier titleModifier = PaddingKt.m(companion, 0.0f, u0.i_2.g(16), 0.0f, 0.0f, 13, null);
        String string = f_2.a(StringResource.forgot_password_havent_set_email, composer, 0);
        // The theme color is read into a local for the title and read again inline for the
        // description. Both reads come from the same composition local.
        long textColor = ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor();
        long titleFontSize = x_2.f(16);
        androidx.compose.ui.text.style.i_2.a_2 textAlignCompanion = androidx.compose.ui.text.style.i_2.b;
        // The title passes 16 and 24 and a font weight from w_2.b.n(). The description passes 14
        // and 20 and leaves the weight argument null.
        AppTextKt.AppTextImpl(string, titleModifier, textColor, titleFontSize, null, w_2.b.n(), null, 0L, null, androidx.compose.ui.text.style.i_2.h(textAlignCompanion.a()), x_2.f(24), 0, false, 0, 0, null, null, composer, 199728, 6, 129488);
        AppTextKt.AppTextImpl(f_2.a(StringResource.forgot_password_havent_set_email_desc, composer, 0), PaddingKt.m(companion, 0.0f, u0.i_2.g(8), 0.0f, 0.0f, 13, null), ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getTextColor(), x_2.f(14), null, null, null, 0L, null, androidx.compose.ui.text.style.i_2.h(textAlignCompanion.a()), x_2.f(20), 0, false, 0, 0, null, null, composer, 3120, 6, 129520);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
