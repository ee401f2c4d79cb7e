/*
 * Fills a full-screen container scope of type f_2 on the lock-engaged screen with a rectangular
 * AdMob banner. LockEngagedActivitySingletons wraps the instance under the same key used for
 * tracing here, and invoke unboxes its three arguments before delegating.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity;

import kotlin.Unit;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerRectangleComposeKt;

import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$LockEngagedActivityKt$lambda-1$1
 */
public final class LockEngagedAdBannerContent implements Function3 {
    public static final LockEngagedAdBannerContent instance = new LockEngagedAdBannerContent();

    public final void compose(f_2 $this$SmartFullScreenContainer, Composer $composer, int $changed) {
        // With $changed = 16 and a skipping composer the banner is not recomposed. With $changed =
        // 17 the test yields 17, and the banner call runs.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(444783976, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity.ComposableSingletons$LockEngagedActivityKt.lambda-1.<anonymous> (LockEngagedActivity.kt:203)");
        }
        // The ad unit identifier string is the third argument, and the first two are passed as
        // null. The current composer is forwarded so that the banner joins this composition.
        AdmobBannerRectangleComposeKt.AdmobBannerRectangleCompose(
                null,
                null,
                "ca-app-pub-0000000000000000/0000000000",
                $composer,
                384,
                3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        compose((f_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
