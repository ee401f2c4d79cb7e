/*
 * Composes the whole forgot-password screen by calling ForgotPasswordScreen with a null first
 * argument. ForgotPasswordComposableSingletons stores it as placeholderContent.
 */
package app.forgotpassword;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class PlaceholderLambda implements p_2 {
    public static final PlaceholderLambda INSTANCE = new PlaceholderLambda();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return m_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // With no scope parameter the skip mask is 3 rather than 17. With i = 2, 2 & 3 is 2, so a
        // skipping composer bypasses the screen, while i = 0 or 3 recomposes it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1125563163, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ComposableSingletons$ForgotPasswordComposeKt.lambda-1.<anonymous> (ForgotPasswordCompose.kt:78)");
        }
        ForgotPasswordComposeKt.ForgotPasswordScreen(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
