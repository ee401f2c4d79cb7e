/*
 * Takes a K_2 scope, is held in topAppBarActions, and emits no UI. render checks whether it may
 * skip and brackets an empty body with trace calls under key -194691771. invoke casts its
 * arguments and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

public final class BaseTopAppBarActionsLambda implements Function3 {

    public static final BaseTopAppBarActionsLambda INSTANCE = new BaseTopAppBarActionsLambda();

    public final void render(K_2 scope, Composer composer, int changed) {
        // With mask 17, changed = 16 and a skipping composer skip the group, while 17 runs the
        // empty body; the scope itself is never read.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-194691771, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$BaseTopAppBarKt.lambda-2.<anonymous> (BaseTopAppBar.kt:74)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        render((K_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
