/*
 * Renders one page of the home pager. The page index selects the app lock, app limit or settings
 * tab, and any other index yields an empty group. Unlike the other lambdas here it has no skip
 * check, so every invocation re-runs the selection. HomeComposableSingletons exposes it as
 * pagerPageContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home;

import Q3.m_2;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.AppLimitTabComposeKt;
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.AppLockTabComposeKt;
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.SettingsTabComposeKt;

import d4.r_2;

public final class HomePagerContentLambda implements r_2 {
    public static final HomePagerContentLambda INSTANCE = new HomePagerContentLambda();

    @Override
    public Object invoke(Object pagerScope, Object page, Object composer, Object changed) {
        // Unboxes the page index and change flags from the four generic arguments, then delegates
        // to the typed overload.
        invoke((PagerScope) pagerScope, ((Number) page).intValue(), (Composer) composer, ((Number) changed).intValue());
        return m_2.a;
    }

    public final void invoke(PagerScope pagerScope, int i, Composer composer, int i2) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1267708521, i2, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.ComposableSingletons$HomeComposeKt.lambda-3.<anonymous> (HomeCompose.kt:238)");
        }
        // One tab per pager page: app lock, app limit, settings
        if (i == 0) {
            // Each branch pairs U, called with its own key, with a closing O. For example, index 1
            // takes the second branch, shows the app limit tab and uses that branch's key.
            composer.U(-609400818);
            AppLockTabComposeKt.AppLockTab(composer, 0);
            composer.O();
        } else if (i == 1) {
            composer.U(-609398385);
            AppLimitTabComposeKt.showAppLimitTab(composer, 0);
            composer.O();
        } else if (i == 2) {
            composer.U(-609397134);
            SettingsTabComposeKt.AppSettingsTab(composer, 0);
            composer.O();
        } else {
            // Indexes outside 0 to 2, such as 3 or a negative value, still open and close a keyed
            // group but render nothing.
            composer.U(-1711408736);
            composer.O();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
