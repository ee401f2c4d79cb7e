/*
 * Renders the bottom row of the setting-guide modal: the localized OK text as an AppButtonText
 * with a 52 dp height modifier, between two spacers, wired to the stored onClick.
 * SettingGuideModalKt creates it with the modal's close action, so OK and the header's cancel
 * label run the same callback.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import core.Unit;

import alvirix.module.compose.extentions.PreviewModifiers;

import androidx.compose.foundation.layout.J_2;
import androidx.compose.foundation.layout.K_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import functions.ActionCallback;
import functions.Function3;

import app.components.AppButtonKt;
import app.components.AppSpacerKt;

import resources.StringResources;
import app.resource.StringResource;

import unit.Dp;

public final class OkButtonContent implements Function3 {
    /**
     * Passed straight to AppButtonText as the click handler; unlike the cancel label it is not
     * wrapped or cached.
     */
    public final ActionCallback onClick;

    public OkButtonContent(ActionCallback onClick) {
        this.onClick = onClick;
    }

    @Override // functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        RenderOkButton((K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void RenderOkButton(K_2 $this$AppRowCentered, Composer $composer, int $changed) {
        int $dirty = $changed;
        // If the caller gave no flag for the row scope in bits 1–2, T's result sets 4 or 2.
        if (($changed & 6) == 0) {
            $dirty |= $composer.T($this$AppRowCentered) ? 4 : 2;
        }
        // Skipped only when bits 1 and 4 are set and bit 0 is clear (masked value 18) and h()
        // returns true.
        if (($dirty & 19) == 18 && $composer.h()) {
            $composer.K();
            return;
        }
        if (ComposerKt.J()) {
            ComposerKt.R(-1410097933, $dirty, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.SettingGuideModalContent.<anonymous>.<anonymous> (SettingGuideActivity.kt:192)");
        }
        Modifier.Companion companion = Modifier.a;
        AppSpacerKt.modifiedSpacer(J_2.a($this$AppRowCentered, companion, 1.0f, false, 2, null), $composer, 0);
        // Uses the same 1.0f, 4.0f, 1.0f pattern as the header row's spacer, title and cancel
        // label.
        AppButtonKt.AppButtonText(StringResources.stringResource(StringResource.ok, $composer, 0), J_2.a($this$AppRowCentered, PreviewModifiers.height(companion, Dp.of(52)), 4.0f, false, 2, null), false, null, null, null, 0L, null, null, null, null, 0L, this.onClick, $composer, 0, 0, 4092);
        AppSpacerKt.modifiedSpacer(J_2.a($this$AppRowCentered, companion, 1.0f, false, 2, null), $composer, 0);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
    }
}
