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
 * Loads img_ask_permission_banner_full_3 through c_2.c and draws it with ImageKt.Image under a
 * SizeKt.f modifier, the same as IntroductionPagerLambda2. The work runs in an optional trace
 * section and is skipped when the composer allows.
 */
public final class IntroductionPagerLambda5 implements p_2 {
    public static final IntroductionPagerLambda5 INSTANCE = new IntroductionPagerLambda5();

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 2 and a skipping composer the banner is not redrawn, while i = 0 draws it.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-131931966, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.ComposableSingletons$IntroductionPagerKt.lambda-5.<anonymous> (IntroductionPager.kt:234)");
        }
        // Every argument, including the flags 432 and 120, matches the call in
        // IntroductionPagerLambda2. Only the trace key and trace label differ between the two
        // classes.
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
        // The method casts and unboxes the arguments, delegates to the typed invoke and returns
        // m_2.a.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return m_2.a;
    }
}
