/*
 * Renders a preview of AppLimitReachedCompose with a placeholder AppItem built from two empty
 * strings and AppType.OTHER. invoke unpacks the Composer and the changed flags and calls render,
 * which decides whether to skip, opens a trace section, then calls the composable.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.models.AppItem;
import com.talrinia.lockit.timer.applock.values.AppType;

import kotlin.jvm.functions.Function2;

public final class AppLimitReachedPreviewLambda implements Function2 {

    public static final AppLimitReachedPreviewLambda INSTANCE = new AppLimitReachedPreviewLambda();

    public final void render(Composer composer, int changed) {
        // When the low two bits of changed equal 2 (for example changed = 2) and the composer
        // reports skipping, the group is skipped and nothing below runs; changed = 3 always
        // renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1063948659, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppLimitReachedComposeKt.lambda-1.<anonymous> (AppLimitReachedCompose.kt:66)");
        }
        AppLimitReachedComposeKt.AppLimitReachedCompose(new AppItem("", "", AppType.OTHER), null, null, composer, 0, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument is cast to Composer and the second to Number, so any other type
        // throws ClassCastException.
        render((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
