/*
 * Renders the verify button's label with the same styling as the get-code label: the
 * forgot_password_verify text, the theme's button text color, the AppColors2 tone16 size and a
 * font weight from w_2.b.n().
 */
package app.forgotpassword;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.style.i_2;

import app.components.AppTextKt;
import app.resource.StringResource;

import d4.q_2;

import u0.x_2;

public final class VerifyLambda implements q_2 {
    public static final VerifyLambda INSTANCE = new VerifyLambda();

    @Override
    public Object invoke(Object scope, Object composer, Object num) {
        // Casts the three untyped arguments and forwards them. The num argument must be a Number,
        // because its intValue carries the change flags.
        invoke((f_2) scope, (Composer) composer, ((Number) num).intValue());
        return m_2.a;
    }

    public final void invoke(f_2 TextButton, Composer composer, int i) {
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are each guarded by isTraceInProgress, so traceEventEnd runs only when
        // tracing was active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1078402457, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ComposableSingletons$ForgotPasswordComposeKt.lambda-4.<anonymous> (ForgotPasswordCompose.kt:309)");
        }
        AppTextKt.AppTextImpl(n0.f_2.a(StringResource.forgot_password_verify, composer, 0), null, ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getButtonTextColor(), AppColors2.INSTANCE.getTone16(), null, w_2.b.n(), null, x_2.d(1.2d), null, i_2.h(i_2.b.a()), 0L, 0, false, 0, 0, null, null, composer, 12779520, 0, 130386);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
