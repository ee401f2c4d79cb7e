/*
 * Renders the header row of the setting-guide modal as row content: a spacer, the title string
 * resource shown upper-cased at the title text size, and a cancel label whose click runs the
 * stored action. SettingGuideModalKt builds one per body composition from its title and close
 * action and wraps it with ComposableLambdaKt.e before handing it to AppRowCentered.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import core.Unit;

import alvirix.module.common.utils.StringExtensionsKt;
import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.J_2;
import androidx.compose.foundation.layout.K_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;

import functions.ActionCallback;
import functions.Function3;

import app.components.AppSpacerKt;
import app.components.AppTextKt;
import app.components.AutoSizeTextKt;

import resources.StringResources;
import app.resource.StringResource;

import unit.Dp;

public final class CancelRowContent implements Function3 {
    /**
     * String resource id, resolved and upper-cased on every render rather than once at
     * construction.
     */
    public final int titleRes;
    /**
     * Callback for the cancel label; it is also the key checked when deciding whether to rebuild
     * the click lambda.
     */
    public final ActionCallback action;

    public CancelRowContent(int titleRes, ActionCallback action2) {
        this.titleRes = titleRes;
        this.action = action2;
    }

    /**
     * Wraps the action so it returns Unit, the shape the click handler lambda needs.
     */
    private static final Unit runCloseAction(ActionCallback $action) {
        $action.invoke();
        return Unit.INSTANCE;
    }

    @Override // functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument must be a Number holding the change flags; anything else throws
        // ClassCastException here.
        RenderContent((K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void RenderContent(K_2 $this$AppRowCentered, Composer $composer, int $changed) {
        int $dirty = $changed;
        // Bits 1–2 describe the row scope; when the caller left them zero, T decides the value: 4
        // if it returns true, 2 otherwise.
        if (($changed & 6) == 0) {
            $dirty |= $composer.T($this$AppRowCentered) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 set with bit 0 clear; for
        // example a scope flag of 2 plus a caller bit of 16 gives 18, and if h() also returns
        // true, K() is called and none of the row's children are emitted.
        if (($dirty & 19) == 18 && $composer.h()) {
            $composer.K();
            return;
        }
        // Trace start and the Q() call at the end are both guarded by J(), so they stay paired.
        if (ComposerKt.J()) {
            ComposerKt.R(-350032374, $dirty, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.SettingGuideModalContent.<anonymous>.<anonymous> (SettingGuideActivity.kt:144)");
        }
        Modifier.Companion companion = Modifier.a;
        AppSpacerKt.modifiedSpacer(J_2.a($this$AppRowCentered, companion, 1.0f, false, 2, null), $composer, 0);
        String upperCase = StringExtensionsKt.toUpperCaseText(StringResources.stringResource(this.titleRes, $composer, 0));
        Modifier modifier = PaddingKt.k(J_2.a($this$AppRowCentered, companion, 4.0f, false, 2, null), Dp.of(8), 0.0f, 2, null);
        FontWeight.Companion fontWeights = FontWeight.b;
        FontWeight fontWeight = fontWeights.b();
        AppColors2 appColors2 = AppColors2.INSTANCE;
        long textSize = appColors2.getTitleTextSize();
        TextAlign.Companion textAligns = TextAlign.b;
        int textAlign = textAligns.a();
        int overflow = TextOverflow.a.b();
        AppTextKt.AppTextImpl(upperCase, modifier, 0L, textSize, null, fontWeight, null, 0L, null, TextAlign.h(textAlign), 0L, overflow, false, 2, 0, null, null, $composer, 196608, 3120, 120276);
        // U(1605203959) and the O() call below bracket the cached click handler; adding calls
        // between them changes what A() returns.
        $composer.U(1605203959);
        boolean changedInvalid$iv = $composer.T(this.action);
        ActionCallback actionCallback = this.action;
        Object value$iv = $composer.A();
        // A new lambda is built and passed to r only when T flags this.action or A() returns the
        // Composer.a.a() value; otherwise the object from A() is reused, so the handler stays the
        // same across renders until the action changes.
        if (changedInvalid$iv || value$iv == Composer.a.a()) {
            value$iv = (ActionCallback) () -> runCloseAction(actionCallback);
            $composer.r(value$iv);
        }
        ActionCallback clickable = (ActionCallback) value$iv;
        $composer.O();
        Modifier modifier2 = PreviewModifiers.padding(J_2.a($this$AppRowCentered, PreviewModifiers.clickable(companion, 0.0f, null, false, clickable, 7, null), 1.0f, false, 2, null), Dp.of(4));
        String cancelText = StringResources.stringResource(StringResource.cancel, $composer, 0);
        // The cancel colour is read from the local AppColors through the composer, so it follows
        // the active theme instead of the fixed AppColors2 values used for sizes.
        long cancelColor = ((AppColors) $composer.m(AppThemeKt.getLocalAppColors())).getCancelTextColor();
        FontWeight cancelWeight = fontWeights.k();
        AutoSizeTextKt.drawAutoSizeText(cancelText, modifier2, cancelColor, appColors2.getButtonTextSize(), 0L, null, cancelWeight, null, 0L, null, TextAlign.h(textAligns.b()), 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261040);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
    }
}
