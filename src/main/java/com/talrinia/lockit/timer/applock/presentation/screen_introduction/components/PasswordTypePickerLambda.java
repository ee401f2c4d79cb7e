/*
 * Lays out a label and an icon inside a receiver scope. It reads the password_option_button
 * string, draws it with AppTextImpl in the theme's text colour, then draws an icon tinted with the
 * theme's iconTint. Both colours come from composer.consume of getLocalAppColors(), so they follow
 * whichever AppColors is provided above this lambda. The whole body is skipped when the composer
 * allows and is traced while tracing is on.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import d4.q_2;

import app.components.AppTextKt;

import n0.f_2;

import app.resource.StringResource;

import u0.i_2;
import u0.x_2;

public final class PasswordTypePickerLambda implements q_2 {
    public static final PasswordTypePickerLambda INSTANCE = new PasswordTypePickerLambda();

    public final void invoke(K_2 scope, Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // With i = 16 and a skipping composer neither the text nor the icon is recomposed;
            // with i = 0 or i = 17 both are drawn.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-289296703, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.ComposableSingletons$PasswordTypePickerKt.lambda-1.<anonymous> (PasswordTypePicker.kt:93)");
        }
        // f_2.a receives the string resource and the composer, and its result becomes the label
        // text.
        String text = f_2.a(StringResource.password_option_button, composer, 0);
        Modifier.Companion companion = Modifier.Companion;
        // The label's modifier is PaddingKt.m on Modifier.Companion, with i_2.g(4) in the third
        // value slot and 0 elsewhere. x_2.f(15) and FontWeight.Companion.l() fill the next style
        // slots, and the remaining long argument list is passed by position as nulls, zeros and
        // false.
        AppTextKt.AppTextImpl(text, PaddingKt.m(companion, 0.0f, 0.0f, i_2.g(4), 0.0f, 11, null),
                ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).textColor(),
                x_2.f(15), null, FontWeight.Companion.l(), null, 0L, null,
                null, 0L, 0, false, 0, 0, null,
                null, composer, 199728, 0, 131024);
        // The icon's modifier applies SizeKt.v and then SizeKt.i, each with i_2.g(30).
        // "PasswordTypePicker" is passed as the content description. The AppColors are read again
        // here through a second composer.consume rather than being reused from the text call.
        IconKt.b(S.a_2.a(P.b_2.b_3.a), "PasswordTypePicker",
                SizeKt.i(SizeKt.v(companion, i_2.g((float) 30)), i_2.g((float) 30)),
                ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).iconTint(), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The method casts the receiver to K_2 and the composer to Composer, unboxes the flags,
        // runs the typed invoke and returns m_2.a.
        invoke((K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return m_2.a;
    }
}
