/*
 * Draws a text string through the Compose text call below, following the Compose convention of
 * packed change flags plus a defaults mask. drawAutoSizeText first records, for each argument,
 * whether it differs from the last composition. It skips the body when nothing differs; otherwise
 * it fills in defaulted arguments from constants, the app theme or the current text style. It then
 * merges the overrides into one TextStyle and passes the text, the merged style and a TextAutoSize
 * built from the font-size and highlight arguments to the text call. autoSizeText is the restart
 * entry point, and it reruns drawAutoSizeText with the values captured at the end.
 */
package app.components;

import Q3.m_2;

import alvirix.module.compose.theme.AppThemeKt;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppFonts;
import alvirix.module.compose.theme.AppColors2;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextOverflow;

import d4.l_2;

import u0.w_2;
import u0.x_2;

/**
 * Holds only static members.
 */
public abstract class AutoSizeTextKt {
    /**
     * changed and changed1 carry the caller's per-argument flags: the first ten arguments in
     * changed, the next eight in changed1. In defaults, bit i is set when argument i was omitted
     * by the caller.
     */
    public static final void drawAutoSizeText(final String text, Modifier modifier, long colorValue, long colorHighlight, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int numericInt, boolean boolValue, int maxLines, int minLines, l_2 onTextLayout, TextStyle style, Composer composer, final int changed, final int changed1, final int defaults) {
        Modifier currentModifier = modifier;
        long currentColor = colorValue;
        long currentHighlight = colorHighlight;
        long currentFontSize = fontSize;
        FontStyle currentFontStyle = fontStyle;
        FontWeight currentFontWeight = fontWeight;
        FontFamily currentFontFamily = fontFamily;
        long currentLetterSpacing = letterSpacing;
        TextDecoration currentDecoration = textDecoration;
        TextAlign currentAlign = textAlign;
        long currentLineHeight = lineHeight;
        int currentOverflow = numericInt;
        boolean currentSoftWrap = boolValue;
        int currentMaxLines = maxLines;
        int currentMinLines = minLines;
        l_2 currentOnTextLayout = onTextLayout;
        TextStyle currentStyle = style;
        int dirty = changed;
        int dirty1 = changed1;
        // The same integer key is used for the trace event below.
        Composer restartComposer = composer.startRestartGroup(1514394773);
        // Each argument owns a 3-bit slot starting at bit 1, so argument i sits at bits 3i+1 to
        // 3i+3: 2 means same as last time, 4 different, 6 static. For example, modifier (i = 1)
        // uses 16, 32 and 48. An omitted argument is marked static without comparing.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= restartComposer.changed(text) ? 4 : 2;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(currentModifier) ? 32 : 16;
        }
        // Color and highlight are compared only when supplied. When defaulted they get 128 or 1024
        // ("same") here, and that slot is wiped later once the real default is read.
        if ((changed & 384) == 0) {
            dirty |= ((defaults & 4) == 0 && restartComposer.changed(currentColor)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= ((defaults & 8) == 0 && restartComposer.changed(currentHighlight)) ? 2048 : 1024;
        }
        int fontSizeDefault = defaults & 16;
        if (fontSizeDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(currentFontSize) ? 16384 : 8192;
        }
        int fontStyleDefault = defaults & 32;
        if (fontStyleDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.changed(currentFontStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaults & 64;
        if (fontWeightDefault != 0) {
            dirty |= 1572864;
        } else if ((1572864 & changed) == 0) {
            dirty |= restartComposer.changed(currentFontWeight) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= ((defaults & 128) == 0 && restartComposer.changed(currentFontFamily)) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaults & 256;
        if (letterSpacingDefault != 0) {
            dirty |= 100663296;
        } else if ((100663296 & changed) == 0) {
            dirty |= restartComposer.changed(currentLetterSpacing) ? 67108864 : 33554432;
        }
        int decorationDefault = defaults & 512;
        if (decorationDefault != 0) {
            dirty |= 805306368;
        } else if ((805306368 & changed) == 0) {
            dirty |= restartComposer.changed(currentDecoration) ? 536870912 : 268435456;
        }
        int alignDefault = defaults & 1024;
        // From textAlign on, slots restart at bit 1 of dirty1, so textAlign uses 2, 4 and 6 just
        // as text does in dirty.
        if (alignDefault != 0) {
            dirty1 |= 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 |= restartComposer.changed(currentAlign) ? 4 : 2;
        }
        int lineHeightDefault = defaults & 2048;
        if (lineHeightDefault != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= restartComposer.changed(currentLineHeight) ? 32 : 16;
        }
        int overflowDefault = defaults & 4096;
        if (overflowDefault != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 384) == 0) {
            dirty1 |= restartComposer.changed(currentOverflow) ? 256 : 128;
        }
        int softWrapDefault = defaults & 8192;
        if (softWrapDefault != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= restartComposer.changed(currentSoftWrap) ? 2048 : 1024;
        }
        int maxLinesDefault = defaults & 16384;
        if (maxLinesDefault != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 24576) == 0) {
            dirty1 |= restartComposer.changed(currentMaxLines) ? 16384 : 8192;
        }
        int minLinesDefault = defaults & 32768;
        if (minLinesDefault != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 196608) == 0) {
            dirty1 |= restartComposer.changed(currentMinLines) ? 131072 : 65536;
        }
        int onTextLayoutDefault = defaults & 65536;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 1572864;
        } else if ((changed1 & 1572864) == 0) {
            // The callback is compared by instance rather than by equality.
            dirty1 |= restartComposer.changedInstance(currentOnTextLayout) ? 1048576 : 524288;
        }
        if ((changed1 & 12582912) == 0) {
            dirty1 |= ((defaults & 131072) == 0 && restartComposer.changed(currentStyle)) ? 8388608 : 4194304;
        }
        // Skip recomposition when no argument changed
        if ((dirty & 306783379) == 306783378 && (4793491 & dirty1) == 4793490 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // Defaults are computed on a fresh call or when the composer reports them invalid. A
            // restart comes in with bit 0 set and takes the else branch, reusing the already
            // resolved values captured below.
            if ((changed & 1) == 0 || restartComposer.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 4) != 0) {
                    AppColors appColors = (AppColors) restartComposer.consume(AppThemeKt.getLocalAppColors());
                    currentColor = appColors.getTextColor();
                    // -897 clears bits 7 to 9, the whole color slot. A value read from the theme
                    // must not be reported as same or static to the text call.
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    currentHighlight = AppColors2.INSTANCE.getTone16();
                    // -7169 clears bits 10 to 12, the highlight slot, for the same reason.
                    dirty &= -7169;
                }
                if (fontSizeDefault != 0) {
                    currentFontSize = x_2.f(8);
                }
                if (fontStyleDefault != 0) {
                    currentFontStyle = null;
                }
                if (fontWeightDefault != 0) {
                    currentFontWeight = null;
                }
                if ((defaults & 128) != 0) {
                    currentFontFamily = AppFonts.INSTANCE.nunitoSans();
                    // -29360129 clears bits 22 to 24, the font family slot, since its default is
                    // produced by a call.
                    dirty &= -29360129;
                }
                if (letterSpacingDefault != 0) {
                    currentLetterSpacing = w_2.b.a();
                }
                if (decorationDefault != 0) {
                    currentDecoration = null;
                }
                if (alignDefault != 0) {
                    currentAlign = null;
                }
                if (lineHeightDefault != 0) {
                    currentLineHeight = w_2.b.a();
                }
                if (overflowDefault != 0) {
                    currentOverflow = TextOverflow.Companion.b();
                }
                if (softWrapDefault != 0) {
                    currentSoftWrap = true;
                }
                if (maxLinesDefault != 0) {
                    // The largest int, so no practical line cap is passed.
                    currentMaxLines = Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    currentMinLines = 1;
                }
                if (onTextLayoutDefault != 0) {
                    currentOnTextLayout = null;
                }
                if ((defaults & 131072) != 0) {
                    // The fallback style comes from the surrounding text style composition local.
                    // The slot is then cleared because that local can change between compositions.
                    currentStyle = (TextStyle) restartComposer.consume(TextKt.getLocalTextStyle());
                    dirty1 &= -29360129;
                }
            } else {
                // On this path the defaults group is skipped. The slots of the four computed
                // defaults are still cleared, matching the fresh path.
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                }
                if ((defaults & 131072) != 0) {
                    dirty1 &= -29360129;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1514394773, dirty, dirty1, "alvirix.module.compose.foundation.AppTextAutoSize (AppTextAutoSize.kt:50)");
            }
            // Each null override falls back to a value read from currentStyle, so explicit
            // arguments win over the style.
            FontStyle resolvedFontStyle = currentFontStyle == null ? currentStyle.m() : currentFontStyle;
            // An unspecified letter spacing falls back to the style's value
            w_2 letterSpacingUnit = w_2.b(currentLetterSpacing);
            if (w_2.f(letterSpacingUnit.l()) == 0L) {
                letterSpacingUnit = null;
            }
            long resolvedLetterSpacing = letterSpacingUnit != null ? letterSpacingUnit.l() : currentStyle.q();
            TextDecoration resolvedDecoration = currentDecoration == null ? currentStyle.getTextDecoration() : currentDecoration;
            FontWeight resolvedFontWeight = currentFontWeight == null ? currentStyle.getFontWeight() : currentFontWeight;
            FontFamily resolvedFontFamily = currentFontFamily == null ? currentStyle.getFontFamily() : currentFontFamily;
            // textAlign is an object here but is reduced to an int, taken either from it or from
            // currentStyle.
            int resolvedAlign = currentAlign != null ? currentAlign.n() : currentStyle.z();
            // An unspecified line height becomes 1.15 times the font size
            long resolvedLineHeight;
            if (w_2.f(currentLineHeight) == 0L) {
                x_2.b(currentHighlight);
                // The derived line height is built from currentHighlight, the fourth argument. The
                // number w_2.h gives for it is multiplied by 1.15, so 20 yields 23.
                resolvedLineHeight = x_2.h(w_2.f(currentHighlight), (float) (w_2.h(currentHighlight) * 1.15d));
            } else {
                resolvedLineHeight = currentLineHeight;
            }
            // The merged style starts from currentStyle and adds the resolved color, highlight,
            // weight, font style, family, letter spacing, decoration, alignment and line height.
            TextStyle mergedStyle = TextStyle.c(currentStyle, currentColor, currentHighlight, resolvedFontWeight, resolvedFontStyle, null, resolvedFontFamily, null, resolvedLetterSpacing, null, null, null, 0L, resolvedDecoration, null, null, resolvedAlign, 0, resolvedLineHeight, null, null, null, 0, 0, null, 16609104, null);
            TextAutoSize.Companion autoSizeCompanion = TextAutoSize.Companion;
            // The packed flags move each forwarded slot to its position in this call. text and
            // modifier keep bits 1 to 6. The callback slot moves from dirty1 bits 19 to 21 down to
            // 10 to 12. Overflow, softWrap, maxLines and minLines shift up by six bits into
            // positions 5 to 8. The merged style gets no slot. currentFontSize and
            // currentHighlight both feed the TextAutoSize argument.
            BasicTextKt.c(text, currentModifier, mergedStyle, currentOnTextLayout, currentOverflow, currentSoftWrap, currentMaxLines, currentMinLines, null, TextAutoSize.Companion.b(autoSizeCompanion, currentFontSize, currentHighlight, 0L, 4, null), restartComposer, (dirty & 126) | ((dirty1 >> 9) & 7168) | ((dirty1 << 6) & 57344) | ((dirty1 << 6) & 458752) | ((dirty1 << 6) & 3670016) | ((dirty1 << 6) & 29360128), 256);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The scope is null when nothing read in this group can trigger a restart, and then no
        // restart lambda is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The captured values are the resolved ones, defaults included, so a restart repeats
            // them. The caller's original changed, changed1 and defaults are passed along
            // unchanged.
            final Modifier capturedModifier = currentModifier;
            final long capturedColor = currentColor;
            final long capturedHighlight = currentHighlight;
            final long capturedFontSize = currentFontSize;
            final FontStyle capturedFontStyle = currentFontStyle;
            final FontWeight capturedFontWeight = currentFontWeight;
            final FontFamily capturedFontFamily = currentFontFamily;
            final long capturedLetterSpacing = currentLetterSpacing;
            final TextDecoration capturedDecoration = currentDecoration;
            final TextAlign capturedAlign = currentAlign;
            final long capturedLineHeight = currentLineHeight;
            final int capturedOverflow = currentOverflow;
            final boolean capturedSoftWrap = currentSoftWrap;
            final int capturedMaxLines = currentMaxLines;
            final int capturedMinLines = currentMinLines;
            final l_2 capturedOnTextLayout = currentOnTextLayout;
            final TextStyle capturedStyle = currentStyle;
            scope.updateScope((innerComposer, updateFlags) -> {
                return autoSizeText(text, capturedModifier, capturedColor, capturedHighlight, capturedFontSize, capturedFontStyle, capturedFontWeight, capturedFontFamily, capturedLetterSpacing, capturedDecoration, capturedAlign, capturedLineHeight, capturedOverflow, capturedSoftWrap, capturedMaxLines, capturedMinLines, capturedOnTextLayout, capturedStyle, changed, changed1, defaults, (Composer) innerComposer, (Integer) updateFlags);
            });
        }
    }

    /**
     * Takes the same arguments as drawAutoSizeText, with the composer and an unused updateFlags at
     * the end, so the restart lambda can call it directly.
     */
    public static final m_2 autoSizeText(String text, Modifier modifier, long colorValue, long colorHighlight, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int numericInt, boolean boolValue, int maxLines, int minLines, l_2 onTextLayout, TextStyle style, int changed, int changed1, int defaults, Composer composer, int updateFlags) {
        // Adding bit 0 to changed makes the rerun both unskippable and reuse the passed values
        // instead of recomputing defaults.
        drawAutoSizeText(text, modifier, colorValue, colorHighlight, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, numericInt, boolValue, maxLines, minLines, onTextLayout, style, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return m_2.a;
    }
}
