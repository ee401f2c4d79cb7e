/*
 * Draws the confirm-button label of the smart lock notice dialog as a Function3 over a RowScope, a
 * composer and change flags. SmartLockNoticeDialogSingletons wraps the single INSTANCE in a
 * composable lambda under the same key, -1272496392, that Content reports to tracing. invoke
 * unboxes the flags and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import core.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import app.components.AppTextKt;

import app.resource.StringResource;

import functions.Function3;

import res.StringResources;

import unit.TextUnit;

public final class SmartLockConfirmButtonContent implements Function3 {
    public static final SmartLockConfirmButtonContent INSTANCE = new SmartLockConfirmButtonContent();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope rowScope, Composer composer, int i) {
        // Skips only when bit 0 of i is clear, bit 4 is set and the composer allows skipping. An i
        // of 16 gives 16 and can skip, while 17 gives 17 and always draws. The RowScope itself is
        // never read.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1272496392, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ComposableSingletons$SmartLockNoticeDialogComposeKt.lambda-2.<anonymous> (SmartLockNoticeDialogCompose.kt:240)");
        }
        // The label is the localized smart_lock_dialog_confirm_btn string, coloured with the
        // theme's primary colour and sized at 1.2 em.
        String stringResource = StringResources.stringResource(StringResource.smart_lock_dialog_confirm_btn, composer, 0);
        FontWeight fontWeight = FontWeight.Companion.n();
        long textSize = TextUnit.em(1.2d);
        AppTextKt.AppText(stringResource, null, ((AppColors) composer.consume(AppThemeKt.getAppColors())).getPrimaryColor(), 0L, null, fontWeight, null, textSize, null, null, 0L, 0, false, 0, 0, null, null, composer, 12779520, 0, 130906);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
