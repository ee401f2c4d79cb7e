/*
 * Draws the delete action row of the app limit tab inside the caller's RowScope: a delete icon, a
 * spacer from spacerWidthDp(4, ...) and the localized app_vault_delete text. AppLimitTabSingletons
 * caches the singleton as lambda3 under key -348533237, the same key that Content traces.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit;

import core.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;

import app.components.AppIconKt;
import app.components.AppSpacerKt;
import app.components.AppTextKt;

import app.resource.DrawableResources;
import app.resource.StringResource;

import functions.Function3;

import res.StringResources;

public final class AppLimitDeleteItemContent implements Function3 {
    public static final AppLimitDeleteItemContent INSTANCE = new AppLimitDeleteItemContent();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope rowScope, Composer composer, int i) {
        // Skips when bit 0 of i is clear, bit 4 is set and the composer allows it. For example, 16
        // may skip, while 17 or 0 always draws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-348533237, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.ComposableSingletons$AppLimitTabComposeKt.lambda-3.<anonymous> (AppLimitTabCompose.kt:365)");
        }
        // The icon gets ic_delete_3, the string LockSettingItem and a colour built by Color.i from
        // Color.Companion.h(). The text below uses the same FontWeight as the smart lock confirm
        // label.
        AppIconKt.appIconResource(DrawableResources.ic_delete_3, null, 0.0f, 0.0f, "LockSettingItem", Color.i(Color.Companion.h()), null, composer, 221184, 78);
        AppSpacerKt.spacerWidthDp(4, composer, 6);
        AppTextKt.AppText(StringResources.stringResource(StringResource.app_vault_delete, composer, 0), null, 0L, 0L, null, FontWeight.Companion.n(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
