/*
 * Draws the back-home button label for the lock-engaged screen in a scope of type K_2, taking its
 * text from the lock_engaged_back_home string resource. It sets a fixed colour from
 * Color.Companion and an alignment from TextAlign.Companion, leaving the other text options at
 * their defaults. LockEngagedActivitySingletons wraps the instance under the key traced here.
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
 * ComposableSingletons$LockEngagedActivityKt$lambda-2$1
 */
public final class LockEngagedBackHomeLabel implements Function3 {
    public static final LockEngagedBackHomeLabel instance = new LockEngagedBackHomeLabel();

    public final void compose(K_2 LockEngagedButtons, Composer $composer, int $changed) {
        // With $changed = 16 the test gives 16 & 17 = 16, so a skipping composer jumps past the
        // label. Any value with the low bit set, such as 17, gives an odd result and draws it.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1061459966, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity.ComposableSingletons$LockEngagedActivityKt.lambda-2.<anonymous> (LockEngagedActivity.kt:314)");
        }
        AppTextKt.AppTextImpl(
                StringResources_androidKt.stringResource(StringResource.lock_engaged_back_home, $composer, 0),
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
        // The flag argument is unboxed through Number.intValue, so a null third argument fails
        // there, and wrong argument types fail the casts.
        compose((K_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
