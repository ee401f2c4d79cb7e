/*
 * Singleton composable lambda with no parameters that emits no UI. Apart from the skip check, it
 * only opens and closes a trace section when tracing is on.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import Q3.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.Function2;

public final class SettingGuidePlaceholderLambda implements Function2 {
    public static final SettingGuidePlaceholderLambda INSTANCE = new SettingGuidePlaceholderLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderPlaceholder((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderPlaceholder(Composer composer, int i) {
        // (i & 3) != 2 means the call is forced or may have changed. Even then the body emits
        // nothing, so both paths leave the composition empty.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1825433948, i, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.ComposableSingletons$SettingGuideActivityKt.lambda-2.<anonymous> (SettingGuideActivity.kt:131)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
