/*
 * Body of a composable lambda on the permissions-required introduction page that takes only the
 * composer and the change flags. After the skip test it opens and closes a trace section under the
 * key that PermissionsRequiredPageSingletons also uses for it.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/**
 * ComposableSingletons$PermissionsRequiredPageKt$lambda-1$1
 */
public final class PermissionsRequiredContent implements Function2 {
    public static final PermissionsRequiredContent instance = new PermissionsRequiredContent();

    public final void compose(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1940650505, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages.ComposableSingletons$PermissionsRequiredPageKt.lambda-1.<anonymous> (PermissionsRequiredPage.kt:47)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A null second argument fails when intValue unboxes it, and arguments of the wrong type
        // fail the casts.
        compose((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
