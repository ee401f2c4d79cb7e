/*
 * Declares the battery-optimization dialog and a reusable option row. BatteryOptimizationDialog
 * reads the Android context from LocalContext and opens an alert dialog whose body installs a back
 * handler and lays out a rounded, themed column. BatteryOptimizationContent fills that column and
 * receives the context and onConfirm, while onDismiss goes only to the dialog call. BatteryOption
 * draws a row with an icon, a title-and-description column from BatteryOptionText and an optional
 * trailing icon. Both functions record changed flags for their parameters and register a restart
 * lambda, so Compose can re-run them with the same arguments.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import Q3.Unit;

import R.c_2;

import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import android.content.Context;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.J_2;
import androidx.compose.foundation.layout.K_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.DialogProperties;

import app.components.AppColumnKt;
import app.components.AppIconKt;
import app.components.AppRowKt;
import app.components.AppSpacerKt;

import d4.Function0;
import d4.Function2;
import d4.Function3;

import u0.Dp;

public abstract class BatteryOptimizationDialogKt {
    public static final void BatteryOptimizationDialog(final Function0 onConfirm, final Function0 onDismiss, Composer composer, final int i) {
        int i2;
        Composer currentComposer = composer.startRestartGroup(-2065571226);
        // When the caller sent no flag for onConfirm (i & 6 is 0), an instance comparison decides:
        // 4 marks it changed, 2 unchanged.
        if ((i & 6) == 0) {
            i2 = (currentComposer.changedInstance(onConfirm) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Same rule for onDismiss in the next slot: 32 marks it changed, 16 unchanged.
        if ((i & 48) == 0) {
            i2 |= currentComposer.changedInstance(onDismiss) ? 32 : 16;
        }
        // 19 is 16+2+1, and the body is skipped only when both slots read unchanged (18), there is
        // no force bit and the composer is skipping. Example: if onConfirm changed, i2 holds 4
        // instead of 2, i2 & 19 is 16 rather than 18, and the dialog recomposes.
        if ((i2 & 19) != 18 || !currentComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2065571226, i2, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOptimizationDialog (BatteryOptimizationDialog.kt:50)");
            }
            // The context must be read here in composable scope, because the content object
            // captures it and uses it later at click time, outside composition.
            final Context context = (Context) currentComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The final flag argument moves onDismiss's slot to the dialog call's first slot. If
            // onDismiss changed, 32 >> 3 is 4 and 4 & 14 keeps 4; if unchanged, 16 >> 3 gives 2.
            // The constant 3504 is OR'ed in for the remaining arguments.
            AlertDialogKt.a(onDismiss, PaddingKt.k(SizeKt.h(Modifier.Companion, 0.0f, 1, null), Dp.g(12), 0.0f, 2, null), new DialogProperties(false, false, false, 1, null), ComposableLambdaKt.e(1888335724, true, new Function2() {

                // Consumes back presses without closing the dialog
                private static Unit ignoreBackPress() {
                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    renderDialog((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void renderDialog(Composer composer2, int i3) {
                    // (i3 & 3) != 2 means the call is forced or may have changed. Only when
                    // neither holds and the composer is skipping is the body reused.
                    if ((i3 & 3) != 2 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1888335724, i3, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOptimizationDialog.<anonymous> (BatteryOptimizationDialog.kt:63)");
                        }
                        composer2.startReplaceGroup(1765939314);
                        // The no-op callback is remembered with no key. It is created on first
                        // composition, and the same instance goes to BackHandler on every later
                        // pass.
                        Object remembered = composer2.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> ignoreBackPress();
                            composer2.updateRememberedValue(remembered);
                        }
                        Function0 onBack = (Function0) remembered;
                        composer2.endReplaceGroup();
                        BackHandlerKt.BackHandler(false, onBack, composer2, 48, 1);
                        Modifier.Companion companion = Modifier.Companion;
                        float spacing = Dp.g(12);
                        // The column modifier applies rounded corners of spacing, then a
                        // colour-scheme value through BackgroundKt, then padding. A new
                        // BatteryOptimizationContent carrying the captured context and onConfirm
                        // is wrapped with key -529070341.
                        AppColumnKt.AppColumnCentered(PaddingKt.j(BackgroundKt.d(PreviewModifiers.roundedCorners(companion, spacing), MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).a(), null, 2, null), Dp.g(12), Dp.g(16)), ComposableLambdaKt.e(-529070341, true, new BatteryOptimizationContent(context, onConfirm), composer2, 54), composer2, 48, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    composer2.skipToGroupEnd();
                }
            }, currentComposer, 54), currentComposer, ((i2 >> 3) & 14) | 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and skipping is allowed, so the previously emitted dialog is kept as
            // it is.
            currentComposer.skipToGroupEnd();
        }
        // When a scope is returned, a lambda is stored that re-runs the dialog with the captured
        // callbacks and the caller's original flags.
        ScopeUpdateScope scope = currentComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return BatteryOptimizationDialogKt.BatteryOptimizationDialog$lambda$2(onConfirm, onDismiss, i, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Restart path: i | 1 sets the force bit so the re-run is not skipped, and updateChangedFlags
     * adjusts the flags before the call.
     */
    public static final Unit BatteryOptimizationDialog$lambda$2(Function0 onConfirm, Function0 onDismiss, int i, Composer composer, int i2) {
        BatteryOptimizationDialog(onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void BatteryOption(final String title, final String description, final int iconRes, final boolean showTrailingIcon, Composer composer, final int i) {
        int i2;
        Composer currentComposer = composer.startRestartGroup(643654477);
        // Four three-bit slots, each valued changed/unchanged: title 4/2, description 32/16,
        // iconRes 256/128 and showTrailingIcon 2048/1024. Each is filled only when the caller left
        // that slot empty.
        if ((i & 6) == 0) {
            i2 = (currentComposer.changed(title) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= currentComposer.changed(description) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= currentComposer.changed(iconRes) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= currentComposer.changed(showTrailingIcon) ? 2048 : 1024;
        }
        // 1171 is 1024+128+16+2+1, and 1170 is the same without the force bit. The row is skipped
        // only when all four arguments are unchanged, nothing is forced and the composer is
        // skipping.
        if ((i2 & 1171) != 1170 || !currentComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(643654477, i2, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOption (BatteryOptimizationDialog.kt:178)");
            }
            Alignment.Vertical verticalCenter = Alignment.Companion.i();
            Modifier fullWidth = SizeKt.h(Modifier.Companion, 0.0f, 1, null);
            float verticalPadding = Dp.g(8);
            // Full-width row padded with Dp.g(16) and verticalPadding, aligning its children with
            // the alignment held in verticalCenter.
            AppRowKt.AppRowWithArrangement(PaddingKt.j(fullWidth, Dp.g(16), verticalPadding), null, verticalCenter, ComposableLambdaKt.e(-154314946, true, new Function3() {

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    renderContent((K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }

                public final void renderContent(K_2 rowScope, Composer composer2, int i4) {
                    // The row scope is compared as well, because the text column's modifier is
                    // derived from it through J_2.a.
                    if ((i4 & 6) == 0) {
                        i4 |= composer2.changed(rowScope) ? 4 : 2;
                    }
                    if ((i4 & 19) != 18 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-154314946, i4, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.BatteryOption.<anonymous> (BatteryOptimizationDialog.kt:185)");
                        }
                        // Children in order: icon, a 4-unit spacer, the text column, then the
                        // optional trailing icon.
                        AppIconKt.appIcon(iconRes, null, Dp.g(16), 0.0f, null, null, null, composer2, 196992, 90);
                        AppSpacerKt.spacerDp(4, composer2, 6);
                        // The text column is a BatteryOptionText built from this call's title and
                        // description, with 1.0f passed alongside the row scope for its modifier.
                        AppColumnKt.AppColumnAligned(J_2.a(rowScope, Modifier.Companion, 1.0f, false, 2, null), null, ComposableLambdaKt.e(428615972, true, new BatteryOptionText(title, description), composer2, 54), composer2, 384, 2);
                        // The trailing icon takes the text colour from LocalAppColors. When the
                        // flag is false, nothing follows the text column.
                        if (showTrailingIcon) {
                            AppIconKt.appIconVector(c_2.a(P.b_2.a.a()), null, 0.0f, 0.0f, null, ((AppColors) composer2.consume(AppThemeKt.getLocalAppColors())).getTextColor(), null, composer2, 0, 94);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    composer2.skipToGroupEnd();
                }
            }, currentComposer, 54), currentComposer, 3456, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer.skipToGroupEnd();
        }
        // Restart lambda that captures all four arguments and the caller's flags and hands them to
        // restartBatteryOption.
        ScopeUpdateScope scope = currentComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return BatteryOptimizationDialogKt.restartBatteryOption(title, description, iconRes, showTrailingIcon, i, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Forces the re-run with i | 1 and passes the adjusted flags, just as the dialog's restart
     * path does.
     */
    public static final Unit restartBatteryOption(String title, String description, int iconRes, boolean showTrailingIcon, int i, Composer composer, int i2) {
        BatteryOption(title, description, iconRes, showTrailingIcon, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Pass-through that calls BatteryOption with the same arguments and flags.
     */
    public static final void access$BatteryOption(String title, String description, int iconRes, boolean showTrailingIcon, Composer composer, int i) {
        BatteryOption(title, description, iconRes, showTrailingIcon, composer, i);
    }
}
