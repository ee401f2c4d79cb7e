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
 * Loads the drawable img_ask_permission_banner_full_3 through c_2.c, using the current composer,
 * and draws it with ImageKt.Image and a modifier from SizeKt.f. The work runs inside an optional
 * trace section and is skipped when the composer allows.
 */
public final class IntroductionPagerLambda2 implements p_2 {
    public static final IntroductionPagerLambda2 INSTANCE = new IntroductionPagerLambda2();

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 2 and a skipping composer the image is neither reloaded nor redrawn. Any
            // other low two bits, such as i = 3, force the body to run.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(998617754, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.ComposableSingletons$IntroductionPagerKt.lambda-2.<anonymous> (IntroductionPager.kt:144)");
        }
        // "Permission Required Banner" is the image's content description. The same text is used
        // by all four banner bodies in this package, although they alternate between the full_3
        // and full_5 drawables.
        ImageKt.Image(c_2.c(DrawableResources.img_ask_permission_banner_full_3, composer, 0),
                "Permission Required Banner",
                SizeKt.f(Modifier.Companion, 0.0f, 1, null), null, null, 0.0f,
                null, composer, 432, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The method casts and unboxes the untyped arguments, calls the typed invoke and returns
        // m_2.a.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return m_2.a;
    }
}
