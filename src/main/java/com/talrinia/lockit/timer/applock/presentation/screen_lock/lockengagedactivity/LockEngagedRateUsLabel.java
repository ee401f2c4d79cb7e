/*
 * Draws the rate-us button label for the lock-engaged screen in a scope of type K_2, using the
 * home_tab_settings_rate_us string resource. Its colour, alignment and flag values are identical
 * to those of LockEngagedBackHomeLabel, so the two buttons differ only in their text.
 * LockEngagedActivitySingletons wraps the instance under the key traced here.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity;

import kotlin.Unit;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;

import app.components.AppTextKt;
import app.resource.StringResource;

import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$LockEngagedActivityKt$lambda-3$1
 */
public final class LockEngagedRateUsLabel implements Function3 {
    public static final LockEngagedRateUsLabel instance = new LockEngagedRateUsLabel();

    public final void compose(K_2 LockEngagedButtons, Composer $composer, int $changed) {
        // Skips the label when $changed gives 16 after masking with 17 and the composer is
        // skipping. For example, 16 skips and 17 draws.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(423098954, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity.ComposableSingletons$LockEngagedActivityKt.lambda-3.<anonymous> (LockEngagedActivity.kt:364)");
        }
        // The string is resolved on every run of the body that is not skipped, so the label
        // follows the current resources.
        AppTextKt.AppTextImpl(
                StringResources_androidKt.stringResource(StringResource.home_tab_settings_rate_us, $composer, 0),
                null,
                Color.Companion.h(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.h(TextAlign.Companion.a()),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                $composer,
                384,
                0,
                130554);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // A null third argument fails in intValue, and wrong types fail the casts.
        compose((K_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
