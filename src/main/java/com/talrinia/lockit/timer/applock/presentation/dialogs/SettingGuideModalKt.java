/*
 * Draws the setting-guide modal: a column over a background with 10 dp rounding on its first two
 * corners, holding a header row with title and cancel, a message whose app-title placeholder gets
 * its own span style, caller-supplied guide content, and an OK row. Both the cancel label and the
 * OK button run the same closeAction. After the body, the function registers a restart lambda that
 * calls it again with the same arguments and default mask, so later recompositions go back through
 * the same flag checks.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs;

import core.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import functions.ActionCallback;
import functions.Function2;
import functions.Function3;

import app.components.AppColumnKt;
import app.components.AppRowKt;
import app.components.AppSpacerKt;
import app.components.AppTextKt;

import alvirix.module.compose.theme.AppColors2;

import ui.corner.CornerShapes;

import resources.StringResources;
import app.resource.StringResource;

import unit.Dp;

import java.util.List;

import kotlin.text.StringsKt;

public abstract class SettingGuideModalKt {
    /**
     * In $default, bit 1 marks title, 2 content, 4 guidContent and 8 closeAction as omitted; only
     * an omitted guidContent gets a replacement, the SettingGuideComposables body lambda.
     */
    public static final void SettingGuideModalContent(final int title, final int content, Function2 guidContent, final ActionCallback closeAction, Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Composer $composer2 = $composer.g(-2136797856);
        // An omitted argument is recorded as 6 in its slot, so it is never asked about.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.c(title) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.c(content) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.C(guidContent) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.C(closeAction) ? 2048 : 1024;
        }
        // 1171 masks bits 0, 1, 4, 7 and 10; 1170 means all four arguments carry their lower flag
        // (2, 16, 128, 1024) and bit 0 is clear, which together with h() lets the whole modal be
        // skipped.
        if (($dirty & 1171) == 1170 && $composer2.h()) {
            $composer2.K();
        } else {
            if (($default & 4) != 0) {
                // The default guide content is substituted only on the non-skipped path; a skipped
                // call keeps the argument as passed, and the restart lambda repeats the same
                // $default so the substitution happens on the next run.
                guidContent = SettingGuideComposables.INSTANCE.getBodyLambda();
            }
            if (ComposerKt.J()) {
                ComposerKt.R(-2136797856, $dirty, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.SettingGuideModalContent (SettingGuideActivity.kt:133)");
            }
            Modifier bgModifier = BackgroundKt.c(Modifier.a, Color.b.h(), CornerShapes.rounded(Dp.of(10), Dp.of(10), 0.0f, 0.0f, 12, null));
            // Copied into a final local so the anonymous body lambda can capture the possibly
            // replaced value.
            final Function2 function2 = guidContent;
            Function3 modalBodyContent = ComposableLambdaKt.e(1644032047, true, new Function3() {
                @Override // functions.Function3
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    return SettingGuideModalKt.SettingGuideModalBody(title, closeAction, content, function2, (i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                }
            }, $composer2, 54);
            AppColumnKt.AppColumn(bgModifier, modalBodyContent, $composer2, 48, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        // When j() returns null no restart lambda is registered.
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            final Function2 restartContent = guidContent;
            endRestartGroup.a(new Function2() {
                @Override // functions.Function2
                public final Object invoke(Object obj, Object obj2) {
                    // Re-enters with the original $changed and $default, not the derived $dirty.
                    return SettingGuideModalKt.restartSettingGuideModalContent(title, content, restartContent, closeAction, $changed, $default, (Composer) obj, (Integer) obj2);
                }
            });
        }
    }

    public static final Unit restartSettingGuideModalContent(int i, int i2, Function2 function2, ActionCallback actionCallback, int i3, int i4, Composer composer, int i5) {
        // Bit 0 is ORed into the saved flags before they pass through RecomposeScopeImplKt.a.
        SettingGuideModalContent(i, i2, function2, actionCallback, composer, RecomposeScopeImplKt.a(i3 | 1), i4);
        return Unit.INSTANCE;
    }

    /**
     * Direct pass-through with the caller's own flag values.
     */
    public static final void callSettingGuideModalContent(int i, int i2, Function2 function2, ActionCallback actionCallback, Composer composer, int i3, int i4) {
        SettingGuideModalContent(i, i2, function2, actionCallback, composer, i3, i4);
    }

    /**
     * Builds the column's children top to bottom with spacers of 16, 8, 8, 2 and 16 dp between the
     * sections.
     */
    private static final Unit SettingGuideModalBody(int title, ActionCallback closeAction, int content, Function2 guidContent, i_2 $this$AppColumn, Composer $composer, int $changed) {
        // Mask 17 keeps bits 0 and 4; 16 means bit 4 set and bit 0 clear, the only case where h()
        // is consulted for skipping.
        if (($changed & 17) == 16 && $composer.h()) {
            $composer.K();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(1644032047, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.dialogs.SettingGuideModalContent.<anonymous> (SettingGuideActivity.kt:138)");
            }
            AppSpacerKt.spacerDp(16, $composer, 6);
            Modifier.Companion companion = Modifier.a;
            Modifier fillWidth = SizeKt.h(companion, 0.0f, 1, null);
            AppRowKt.AppRowCentered(PaddingKt.k(fillWidth, Dp.of(16), 0.0f, 2, null), null, null, ComposableLambdaKt.e(-350032374, true, new CancelRowContent(title, closeAction), $composer, 54), $composer, 3078, 6);
            AppSpacerKt.spacerDp(8, $composer, 6);
            // "%s" is passed as the format argument, so the placeholder stays in the resolved text
            // and can be split on below.
            String stringInput = StringResources.stringResource(content, new Object[]{"%s"}, $composer, 0);
            String appTitle = StringResources.stringResource(StringResource.app_title, $composer, 0);
            AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
            // The app title goes, with its own style, where the "%s" placeholder stands in the text.
            List stringList = StringsKt.L0(stringInput, new String[]{"%s"}, false, 0, 6, null);
            builder.g((String) stringList.get(0));
            FontWeight.Companion fontWeights = FontWeight.b;
            // The index returned by l is given to k in a finally block, so the span with
            // fontWeights.b() covers exactly the app title, even if appending it throws.
            int styleIndex = builder.l(new SpanStyle(0L, 0L, fontWeights.b(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null));
            try {
                builder.g(appTitle);
            } finally {
                builder.k(styleIndex);
            }
            // Text after the placeholder is appended only when the split list has a second entry.
            if (stringList.size() > 1) {
                builder.g((String) stringList.get(1));
            }
            AnnotatedString finalizeName = builder.m();
            Modifier textModifier = PaddingKt.k(companion, Dp.of(16), 0.0f, 2, null);
            FontWeight fontWeight = fontWeights.f();
            int textAlign = TextAlign.b.f();
            AppTextKt.AnnotatedAppTextImpl(finalizeName, textModifier, 0L, AppColors2.INSTANCE.getTone16(), null, fontWeight, null, 0L, null, TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, null, $composer, 196656, 0, 130516);
            AppSpacerKt.spacerDp(8, $composer, 6);
            // The guide content is invoked with change flags of 0, between the 8 dp and 2 dp
            // spacers.
            guidContent.invoke($composer, 0);
            AppSpacerKt.spacerDp(2, $composer, 6);
            // The OK row reuses closeAction, the same callback given to the header's cancel label.
            AppRowKt.AppRowCentered(null, null, null, ComposableLambdaKt.e(-1410097933, true, new OkButtonContent(closeAction), $composer, 54), $composer, 3072, 7);
            AppSpacerKt.spacerDp(16, $composer, 6);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        return Unit.INSTANCE;
    }
}
