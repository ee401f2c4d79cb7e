/*
 * Draws the lock-now button label for the new-app alert in a scope of type K_2. It uses the
 * lock_now string, a fixed colour from Color.Companion and the same AppColors2 tone16 style as the
 * later label. Unlike the sibling labels, it also sets an overflow mode from
 * TextOverflow.Companion. NewAppAlertSingletons wraps the instance under the key traced here.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors2;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.components.AppTextKt;
import app.resource.StringResource;

import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$NewAppAlertActivityComposeKt$lambda-3$1
 */
public final class NewAppAlertLockNowLabel implements Function3 {
    public static final NewAppAlertLockNowLabel instance = new NewAppAlertLockNowLabel();

    public final void compose(K_2 NewAppAlertButtons, Composer $composer, int $changed) {
        // Same skip test as the later label: 16 skips when the composer is skipping, and 17 draws.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-481337514, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert.ComposableSingletons$NewAppAlertActivityComposeKt.lambda-3.<anonymous> (NewAppAlertActivityCompose.kt:196)");
        }
        // The overflow mode and the 1 passed with it are the only text options here that the later
        // label leaves at their defaults.
        AppTextKt.AppTextImpl(
                StringResources_androidKt.stringResource(StringResource.lock_now, $composer, 0),
                null,
                Color.Companion.h(),
                AppColors2.INSTANCE.getTone16(),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Companion.b(),
                false,
                1,
                0,
                null,
                null,
                $composer,
                384,
                3120,
                120818);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The three boxed arguments are cast and unboxed, so a null third argument or a wrong type
        // fails here before compose runs.
        compose((K_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
