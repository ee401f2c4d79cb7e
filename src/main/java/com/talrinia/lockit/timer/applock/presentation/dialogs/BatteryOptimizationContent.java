/*
 * Renders the body of the battery-optimization dialog inside a column scope: a title, a rich-text
 * explanation, a device-specific illustration and a full-width button. The enclosing dialog
 * creates an instance holding the context and the onConfirm callback, and the Compose runtime
 * calls invoke, which forwards to renderContent. Pressing the button passes the context to
 * AppLockPermissionUtils together with a callback that runs onConfirm. When that callback runs is
 * decided by the utility, so onConfirm is reached only through it.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import Q3.Unit;

import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppTextSizes;

import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils;

import app.components.AppButtonKt;
import app.components.AppSpacerKt;
import app.components.AppTextKt;

import d4.Function0;
import d4.Function3;

import kotlin.text.B_2;
import kotlin.text.y_2;

import n0.PainterResources_androidKt;
import n0.StringResources_androidKt;

import app.resource.DrawableResources;
import app.resource.StringResource;

import u0.Dp;
import u0.x_2;

public final class BatteryOptimizationContent implements Function3 {
    /**
     * Passed to the settings helper when the button is clicked, and compared by instance to decide
     * whether the remembered click handler must be rebuilt.
     */
    public final Context context;
    /**
     * Never called directly by the button; it runs only from the callback handed to the settings
     * helper.
     */
    public final Function0 onConfirm;

    public BatteryOptimizationContent(Context context, Function0 onConfirm) {
        this.context = context;
        this.onConfirm = onConfirm;
    }

    /**
     * Click action. It asks AppLockPermissionUtils to open the battery-optimization settings with
     * a callback, and it returns Unit whatever the helper later does with that callback.
     */
    public static final Unit BatteryOptimizationContent$lambda$1$lambda$0$lambda$0(Context context, Function0 onConfirm) {
        AppLockPermissionUtils.INSTANCE.openBatteryOptimizationsPermissionSettings(context, () -> BatteryOptimizationContent$lambda$1$lambda$0$lambda$0$lambda$0(onConfirm));
        return Unit.INSTANCE;
    }

    /**
     * Callback body run by the settings helper; it forwards to onConfirm and returns Unit.
     */
    public static final Unit BatteryOptimizationContent$lambda$1$lambda$0$lambda$0$lambda$0(Function0 onConfirm) {
        onConfirm.invoke();
        return Unit.INSTANCE;
    }

    public final void renderContent(i_2 columnScope, Composer composer, int i) {
        // When the flags in i show nothing forced or changed (i & 17 equals 16) and the composer
        // allows skipping, the output of the last pass is kept and nothing below runs.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Uses the same key, -529070341, that the dialog passes when it wraps this object. The
        // matching traceEventEnd at the bottom runs only under the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-529070341, i, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOptimizationDialog.<anonymous>.<anonymous> (BatteryOptimizationDialog.kt:70)");
        }
        String title = StringResources_androidKt.stringResource(StringResource.battery_optimization_dialog_title_new, composer, 0);
        AppTextSizes textSizes = AppTextSizes.INSTANCE;
        long titleSize = textSizes.getTitleSize();
        FontWeight.Companion fontWeights = FontWeight.Companion;
        // Title in the theme's title size with the weight from fontWeights.b(), the same weight
        // later used for the emphasised spans.
        AppTextKt.AppTextImpl(title, null, 0L, titleSize, null, fontWeights.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131030);
        AppSpacerKt.spacerDp(12, composer, 6);
        // This group must be closed by the endReplaceGroup after toAnnotatedString. All
        // string-resource reads for the description sit inside it.
        composer.startReplaceGroup(-5541413);
        AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
        builder.append(StringResources_androidKt.stringResource(StringResource.battery_optimization_dialog_desc_line1, composer, 0));
        builder.append(" ");
        // Nested group around the app-name sentence only. It closes right after that styled
        // append, so the two groups stay properly nested.
        composer.startReplaceGroup(-5536849);
        // pushStyle returns the index that pop needs. The finally pops it even if the append
        // throws, so the style does not spread onto text appended later.
        int styleIndex = builder.pushStyle(new SpanStyle(0L, 0L, fontWeights.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null));
        try {
            builder.append(StringResources_androidKt.stringResource(StringResource.battery_optimization_dialog_desc_line2, new Object[]{StringResources_androidKt.stringResource(StringResource.app_name, composer, 0)}, composer, 0));
            Unit unit = Unit.INSTANCE;
        } finally {
            builder.pop(styleIndex);
        }
        composer.endReplaceGroup();
        builder.append(" ");
        String boldPhrase = StringResources_androidKt.stringResource(StringResource.battery_optimization_dialog_desc_bold_phrase, composer, 0);
        String line3 = StringResources_androidKt.stringResource(StringResource.battery_optimization_dialog_desc_line3, new Object[]{boldPhrase}, composer, 0);
        // textBefore and textAfter are computed from line3 and boldPhrase. The code then appends
        // textBefore, the styled phrase and textAfter, so only the phrase carries the extra
        // weight.
        String textBefore = B_2.Y0(line3, boldPhrase, null, 2, null);
        String textAfter = B_2.U0(line3, boldPhrase, null, 2, null);
        builder.append(textBefore);
        int boldIndex = builder.pushStyle(new SpanStyle(0L, 0L, fontWeights.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null));
        try {
            builder.append(boldPhrase);
        } finally {
            builder.pop(boldIndex);
        }
        builder.append(textAfter);
        AnnotatedString annotated = builder.toAnnotatedString();
        composer.endReplaceGroup();
        long bodySize = textSizes.getBodySize();
        long lineHeight = x_2.f(20);
        // The spans need the annotated overload: AppTextImpl above takes a plain String and would
        // drop them. The line height is built from x_2.f(20).
        AppTextKt.AnnotatedAppTextImpl(annotated, null, 0L, bodySize, null, null, null, 0L, null, TextAlign.h(TextAlign.Companion.f()), lineHeight, 0, false, 0, 0, null, null, composer, 0, 6, 129526);
        AppSpacerKt.spacerHeightDp(16, composer, 6);
        // Samsung devices get a guide image, other devices a card
        if (y_2.A(Build.MANUFACTURER, "samsung", true)) {
            // Each branch has its own replace-group key, so the two branches never share
            // slot-table state.
            composer.startReplaceGroup(-5497796);
            ImageKt.a(PainterResources_androidKt.painterResource(DrawableResources.ic_battery_optimize, composer, 0), null, SizeKt.h(Modifier.Companion, 0.0f, 1, null), null, null, 0.0f, null, composer, 432, 120);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-170141855);
            N.f_2 cardShape = N.g_2.c(Dp.g(16));
            // The card body is the lambda held by ComposableSingletons$BatteryOptimizationDialogKt
            // rather than being built here.
            CardKt.a(SizeKt.h(Modifier.Companion, 0.0f, 1, null), cardShape, null, null, null, ComposableSingletons$BatteryOptimizationDialogKt.INSTANCE.getLambda1(), composer, 196614, 28);
            composer.endReplaceGroup();
        }
        AppSpacerKt.spacerWithDefault(Dp.g(20), composer, 6, 0);
        Modifier buttonModifier = SizeKt.h(PreviewModifiers.heightDp(Modifier.Companion, Dp.g(56)), 0.0f, 1, null);
        composer.startReplaceGroup(-5421679);
        // The handler is rebuilt only when the context changed by instance or onConfirm changed.
        // The single | evaluates both checks every pass, so each value is recorded with the
        // composer, and the button keeps the same onClick across recompositions.
        boolean changed = composer.changedInstance(this.context) | composer.changed(this.onConfirm);
        Context context = this.context;
        Function0 onConfirm = this.onConfirm;
        Object remembered = composer.rememberedValue();
        // Empty marks the first composition, when nothing has been remembered yet.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> BatteryOptimizationContent$lambda$1$lambda$0$lambda$0(context, onConfirm);
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.endReplaceGroup();
        // The button label comes from getLambda2 on the same singleton holder. The modifier fills
        // the width with a height set through PreviewModifiers.heightDp from Dp.g(56).
        AppButtonKt.AppButton(onClick, buttonModifier, false, null, null, null, null, null, null, null, ComposableSingletons$BatteryOptimizationDialogKt.INSTANCE.getLambda2(), composer, 1769472, 6, 924);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Runtime entry point: casts the column scope, composer and flag arguments, draws the
        // content and returns Unit.
        renderContent((i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
