/*
 * Draws an app header: a launcher icon image, then the localized app title as auto-sized text
 * inside a box scope, coloured by the current theme's AppColors. RenderAppTitle does the drawing.
 * invoke lets the single INSTANCE act as a three-argument lambda taking the box scope, the
 * Composer and the changed flags. TutorialAppGuideComposables wraps INSTANCE in a composable
 * lambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.text.font.FontWeight;

import d4.q_2;

import app.components.AutoSizeTextKt;
import app.components.AppGlideImageKt;

import app.resource.MipmapResources;
import app.resource.StringResource;

import n0.f_2;

import N.g_2;

import u0.i_2;

public final class AppTitleContent implements q_2 {
    public static final AppTitleContent INSTANCE = new AppTitleContent();

    public final void RenderAppTitle(K_2 boxScope, Composer composer, int changed) {
        // Only the lowest slot (mask 6) carries flags for boxScope. When the caller left it at 0,
        // it becomes 4 if composer.T(boxScope) returns true and 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.T(boxScope) ? 4 : 2;
        }
        // 19 is 16|2|1, so changed = 18 matches but changed = 2 does not (2 & 19 = 2). On a match
        // where composer.h() is also true, only composer.K() runs and neither the image nor the
        // text is emitted.
        if ((changed & 19) == 18 && composer.h()) {
            composer.K();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(-1336118504, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$TutorialSwitchAppGuideKt.lambda-1.<anonymous> (TutorialSwitchAppGuide.kt:62)");
            }
            Modifier.Companion modifierCompanion = Modifier.a;
            // The icon modifier applies SizeKt.r with 40 first and then ClipKt.a with
            // g_2.c(i_2.g(12)), so the clip comes after the size step in the chain.
            Modifier modifier = ClipKt.a(SizeKt.r(modifierCompanion, i_2.g(40)), g_2.c(i_2.g(12)));
            AppGlideImageKt.appGlideImage(MipmapResources.ic_launcher, modifier, null, null, null, 0.0F, null, null, null, null, null, composer, 0, 0, 2044);
            Modifier $this$appTitleContent$iv$iv = boxScope.b(PaddingKt.m(modifierCompanion, i_2.g(8), 0.0F, 0.0F, 0.0F, 14, null), Alignment.a.i());
            String appTitle = f_2.a(StringResource.app_title, composer, 0);
            // The colour is the value composer.m returns for AppThemeKt.getLocalAppColors(), so it
            // follows whatever AppColors the surrounding theme supplies.
            long titleColor = ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getTitleColor();
            FontWeight fontWeight = FontWeight.b.b();
            AutoSizeTextKt.drawAutoSizeText(appTitle, $this$appTitleContent$iv$iv, titleColor, AppColors2.INSTANCE.getTone17(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 2, 0, null, null, composer, 1572864, 24576, 245680);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument arrives boxed as a Number and is unboxed to the int flags
        // RenderAppTitle expects.
        RenderAppTitle((K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return m_2.a;
    }
}
