/*
 * Draws the password options button label, aligned inside its enclosing box. Unlike the other
 * bodies here, it reads its scope, so the typed invoke first records whether the BoxScope changed
 * before deciding whether to skip. It then renders the text from
 * StringResource.password_option_button in the theme's getAccent color through AppTextImpl.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n0.f_2;

import app.resource.StringResource;

import u0.x_2;

import app.components.AppTextKt;

public final class PasswordOptionsButtonTextLambda implements Function3 {
    public static final PasswordOptionsButtonTextLambda INSTANCE = new PasswordOptionsButtonTextLambda();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((BoxScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BoxScope AppBox, Composer composer, int i) {
        // When the caller left the scope's bits (mask 6) empty, they are filled in: 4 if
        // composer.changed reports a new scope, 2 if it does not.
        if ((i & 6) == 0) {
            i |= composer.changed(AppBox) ? 4 : 2;
        }
        // With an unchanged scope, i = 16 becomes 18, and 18 & 19 = 18 skips when allowed. With a
        // changed scope, it becomes 20, and 20 & 19 = 16, so the label redraws.
        if ((i & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1137206037, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$PasswordOptionsBottomSheetKt.lambda-1.<anonymous> (PasswordOptionsBottomSheet.kt:106)");
        }
        // AppBox.align positions the text through this box's scope, which is why the scope's
        // change state is tracked above.
        AppTextKt.AppTextImpl(f_2.a(StringResource.password_option_button, composer, 0), AppBox.align(Modifier.Companion, Alignment.Companion.e()), ((AppColors) composer.consume(AppThemeKt.getLocalAppColors())).getAccent(), x_2.f(16), null, FontWeight.Companion.f(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
