package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialSwitchAppGuideKt;

import d4.p_2;

/**
 * Composes TutorialSwitchAppGuide with both booleans false, the same call as
 * IntroductionPagerLambda1, inside an optional trace section unless skipping is allowed.
 */
public final class IntroductionPagerLambda4 implements p_2 {
    public static final IntroductionPagerLambda4 INSTANCE = new IntroductionPagerLambda4();

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // For example, i = 2 with a skipping composer skips the group; i = 1 does not.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1472071907, i, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.ComposableSingletons$IntroductionPagerKt.lambda-4.<anonymous> (IntroductionPager.kt:217)");
        }
        // The arguments are identical to those in IntroductionPagerLambda1, so a change meant for
        // both pages has to be made in both classes.
        TutorialSwitchAppGuideKt.TutorialSwitchAppGuide(false, false, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The method casts the arguments for the typed invoke and returns m_2.a.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return m_2.a;
    }
}
