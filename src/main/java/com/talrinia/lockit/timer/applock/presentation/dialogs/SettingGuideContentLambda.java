/*
 * Singleton composable content lambda that shows the switch-app tutorial guide. invoke casts the
 * padding scope, composer and flags and calls renderContent.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import Q3.Unit;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialSwitchAppGuideKt;

import d4.Function3;

public final class SettingGuideContentLambda implements Function3 {
    public static final SettingGuideContentLambda INSTANCE = new SettingGuideContentLambda();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        renderContent((f_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(f_2 innerPadding, Composer composer, int i) {
        // The body is skipped only when nothing is forced or changed and the composer can skip.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1055256042, i, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.ComposableSingletons$SettingGuideActivityKt.lambda-1.<anonymous> (SettingGuideActivity.kt:112)");
            }
            // Draws TutorialSwitchAppGuide with both boolean arguments false. The innerPadding
            // value received above is not passed to it.
            TutorialSwitchAppGuideKt.TutorialSwitchAppGuide(false, false, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
