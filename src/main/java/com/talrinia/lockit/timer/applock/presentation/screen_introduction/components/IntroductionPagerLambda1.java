package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialSwitchAppGuideKt;

import d4.p_2;

/**
 * Composes TutorialSwitchAppGuide with both boolean arguments false, inside an optional trace
 * section, unless the composer allows skipping.
 */
public final class IntroductionPagerLambda1 implements p_2 {
    public static final IntroductionPagerLambda1 INSTANCE = new IntroductionPagerLambda1();

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // For example, i = 2 with a skipping composer ends here, while i = 0 or i = 1 composes
            // the guide.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(553080443, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.ComposableSingletons$IntroductionPagerKt.lambda-1.<anonymous> (IntroductionPager.kt:125)");
        }
        // IntroductionPagerLambda4 makes this exact same call, so the two pager pages show the
        // same guide content.
        TutorialSwitchAppGuideKt.TutorialSwitchAppGuide(false, false, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer and the second is unboxed from Number before the
        // typed invoke runs; the method returns m_2.a.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return m_2.a;
    }
}
