package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components;

import Q3.m_2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import d4.p_2;

import n0.c_2;

import app.resource.DrawableResources;

/**
 * Loads the drawable img_ask_permission_banner_full_5 through c_2.c and draws it full-width via
 * SizeKt.f with ImageKt.Image, traced while tracing is on and skipped when the composer allows.
 * Lambda6 draws the same image.
 */
public final class IntroductionPagerLambda3 implements p_2 {
    public static final IntroductionPagerLambda3 INSTANCE = new IntroductionPagerLambda3();

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 2 and a skipping composer the body ends here; i = 0 or i = 3 draws the
            // image again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1444155065, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.ComposableSingletons$IntroductionPagerKt.lambda-3.<anonymous> (IntroductionPager.kt:167)");
        }
        // This body differs from IntroductionPagerLambda2 only in the drawable, full_5 instead of
        // full_3; the description and all other arguments are the same.
        ImageKt.Image(c_2.c(DrawableResources.img_ask_permission_banner_full_5, composer, 0),
                "Permission Required Banner",
                SizeKt.f(Modifier.Companion, 0.0f, 1, null), null, null, 0.0f,
                null, composer, 432, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A null or non-Number second argument makes this method throw before any composition
        // happens.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return m_2.a;
    }
}
