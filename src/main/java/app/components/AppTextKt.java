/*
 * Two composable text wrappers, one for plain strings and one for annotated strings, fill in
 * app-level defaults for any omitted styling argument and pass the result on to TextKt.b or
 * TextKt.c. Each call opens a restart group and packs the change state of each argument into two
 * bitmasks, dirty and dirty1. It skips the body when every argument is unchanged and the composer
 * allows skipping. Otherwise it resolves defaults from theme composition locals and fixed values,
 * runs the modifier through PreviewModifiers.decorate, and derives a line height when none is set.
 * When the group closes, a lambda captures the resolved arguments so the composer can rerun the
 * call on its own through restartAppText or restartAnnotatedAppText.
 */
package app.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import alvirix.module.compose.extentions.PreviewAssist;
import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppFontSizes;
import alvirix.module.compose.theme.AppFonts;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holds only static members and no fields, so every call and every restart gets all of its state
 * from its parameters and from the composer it is handed.
 */
public abstract class AppTextKt {

    /**
     * Bit 0 of changed is a force flag, and the text through textAlign parameters each take three
     * bits of changed (text in bits 1-3, modifier 4-6, up to textAlign in bits 28-30). The
     * lineHeight through style parameters take the same layout in changed1. Defaults has one bit
     * per parameter in declaration order (0x2 modifier, 0x4 color, up to 0x10000 style); a set bit
     * means the caller omitted that argument.
     */
    public static final void AnnotatedAppText(AnnotatedString text, Modifier modifier, long color, long fontSize,
            FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Function1<? super TextLayoutResult, Unit> onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        // The fixed key differs from the one AppText uses, so the slot tables of the two
        // composables stay apart even at the same call site.
        Composer startRestartGroup = composer.startRestartGroup(395938002);
        // An omitted argument is stored as state 6, which the skip test treats as unchanged. A
        // slot the caller left at 0 is filled by asking the composer: 4 if the value changed since
        // the last composition, 2 if it did not.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        // Color gets no static state when omitted, because its default is read from a theme local.
        // The && stops before any comparison, so an omitted color is recorded as 128 (unchanged)
        // and an explicit changed color as 256.
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.changed(fontSize) ? 2048 : 1024;
        }
        int fontStyleDefault = defaults & 0x10;
        FontStyle fontStyle2 = fontStyle;
        if (fontStyleDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changed(fontStyle) ? 16384 : 8192;
        }
        int fontWeightDefault = defaults & 0x20;
        FontWeight fontWeight2 = fontWeight;
        if (fontWeightDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= startRestartGroup.changed(fontWeight) ? 131072 : 65536;
        }
        FontFamily fontFamily2 = fontFamily;
        // Font family follows the same pattern as color: an omitted family is recorded as 524288
        // (unchanged) without a comparison, and its slot is cleared again once the default is
        // known.
        if ((changed & 0x180000) == 0) {
            dirty |= (defaults & 0x40) == 0 && startRestartGroup.changed(fontFamily) ? 1048576 : 524288;
        }
        int letterSpacingDefault = defaults & 0x80;
        if (letterSpacingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= startRestartGroup.changed(letterSpacing) ? 8388608 : 4194304;
        }
        int textDecorationDefault = defaults & 0x100;
        if (textDecorationDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= startRestartGroup.changed(textDecoration) ? 67108864 : 33554432;
        }
        int textAlignDefault = defaults & 0x200;
        if (textAlignDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= startRestartGroup.changed(textAlign) ? 536870912 : 268435456;
        }
        int lineHeightDefault = defaults & 0x400;
        if (lineHeightDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (startRestartGroup.changed(lineHeight) ? 4 : 2);
        }
        int overflowDefault = defaults & 0x800;
        if (overflowDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= startRestartGroup.changed(overflow) ? 32 : 16;
        }
        int softWrapDefault = defaults & 0x1000;
        if (softWrapDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= startRestartGroup.changed(softWrap) ? 256 : 128;
        }
        int maxLinesDefault = defaults & 0x2000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= startRestartGroup.changed(maxLines) ? 2048 : 1024;
        }
        int minLinesDefault = defaults & 0x4000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= startRestartGroup.changed(minLines) ? 16384 : 8192;
        }
        int onTextLayoutDefault = defaults & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            // Lambdas are compared with changedInstance, so a new lambda object counts as changed
            // even if its body is the same.
            dirty1 |= startRestartGroup.changedInstance(onTextLayout) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= (defaults & 0x10000) == 0 && startRestartGroup.changed(style) ? 1048576 : 524288;
        }
        Function1<? super TextLayoutResult, Unit> onTextLayout2;
        TextStyle style2;
        TextDecoration textDecoration2;
        TextAlign textAlign2;
        // Skipping needs bit 0 clear in both masks and the low state bit set in all ten dirty
        // slots (bits 1, 4, ..., 28) and all seven dirty1 slots (bits 1, 4, ..., 19). Those bits
        // are set by states 2 and 6 and clear for state 4. One changed argument, say fontSize
        // recorded as 2048, leaves bit 10 clear and forces the body to run.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x92493) == 599186 && startRestartGroup.getSkipping()) {
            // The composer keeps what it emitted before; the locals below only carry the inputs
            // forward so the restart lambda can capture them.
            startRestartGroup.skipToGroupEnd();
            onTextLayout2 = onTextLayout;
            style2 = style;
            textDecoration2 = textDecoration;
            textAlign2 = textAlign;
        } else {
            startRestartGroup.startDefaults();
            // This branch is taken when a restart set bit 0 and the composer reports that defaults
            // are still valid. The arguments are then the resolved values captured earlier, so
            // they are kept as they are. Only the slots of defaults read from locals or objects
            // are cleared to 0, so the callee compares them itself.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Masking with ~0x380 zeroes the color slot (bits 7-9). 0x1c00 does the same
                    // for font size, 0x380000 for font family, and in dirty1 0x380000 for style.
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10000) != 0) {
                    dirty1 &= ~0x380000;
                }
                textDecoration2 = textDecoration;
                textAlign2 = textAlign;
                onTextLayout2 = onTextLayout;
                style2 = style;
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
            } else {
                // This is the first composition, or the defaults were invalidated, so every
                // omitted argument gets its default value here.
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((defaults & 4) != 0) {
                    // Reading LocalAppColors ties this call to the theme, so a theme change
                    // recomposes it with the new content color.
                    color = ((AppColors) startRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContentColor();
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    // Font size and font family defaults come from app singletons, not from the
                    // caller or from a theme local.
                    fontSize = AppFontSizes.INSTANCE.getTone16();
                    dirty &= ~0x1c00;
                }
                if (fontStyleDefault != 0) {
                    fontStyle2 = null;
                }
                if (fontWeightDefault != 0) {
                    fontWeight2 = null;
                }
                if ((defaults & 0x40) != 0) {
                    fontFamily2 = AppFonts.INSTANCE.nunitoSans();
                    dirty &= ~0x380000;
                }
                if (letterSpacingDefault != 0) {
                    letterSpacing = TextUnit.Companion.a();
                }
                textDecoration2 = textDecorationDefault != 0 ? null : textDecoration;
                textAlign2 = textAlignDefault != 0 ? null : textAlign;
                if (lineHeightDefault != 0) {
                    lineHeight = TextUnit.Companion.a();
                }
                if (overflowDefault != 0) {
                    overflow = TextOverflow.Companion.b();
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    // The defaults pair minLines of 1 with maxLines of Integer.MAX_VALUE, so
                    // minLines never exceeds maxLines when both are omitted.
                    maxLines = Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (onTextLayoutDefault != 0) {
                    // The default layout callback is remembered so it stays the same instance across recompositions.
                    startRestartGroup.U(-852193009);
                    Object rememberedValue = startRestartGroup.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot that has never been written, so
                    // the lambda is built once and later compositions read the stored one back.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = (Function1<TextLayoutResult, Unit>) layoutResult -> ignoreTextLayout(layoutResult);
                        startRestartGroup.updateRememberedValue(rememberedValue);
                    }
                    onTextLayout2 = (Function1<? super TextLayoutResult, Unit>) rememberedValue;
                    startRestartGroup.O();
                } else {
                    onTextLayout2 = onTextLayout;
                }
                if ((defaults & 0x10000) != 0) {
                    // Style falls back to the current LocalTextStyle, so an enclosing text style
                    // provider still applies when the caller passes none.
                    style2 = (TextStyle) startRestartGroup.consume(TextKt.getLocalTextStyle());
                    dirty1 &= ~0x380000;
                } else {
                    style2 = style;
                }
            }
            // Defaults must be resolved between startDefaults and endDefaults, so the composer can
            // record them and the restart branch above can rely on getDefaultsInvalid.
            startRestartGroup.endDefaults();
            // Tracing runs only while a trace is active, and is tagged with the group key and both
            // dirty masks.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(395938002, dirty, dirty1,
                        "alvirix.module.compose.foundation.AppText (AppText.kt:95)");
            }
            boolean isSupported = PreviewAssist.INSTANCE.isSupported();
            startRestartGroup.U(-852187173);
            // The background function is remembered in the same way, so decorate gets the same
            // instance on every recomposition instead of a new lambda each time.
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = (Function1<Modifier, Modifier>) target -> withBackground(target);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function1<Modifier, Modifier> background = (Function1<Modifier, Modifier>) rememberedValue2;
            startRestartGroup.O();
            // The modifier, the preview-support flag and the background function are passed
            // together. The returned modifier replaces the caller's modifier for the rest of this
            // call.
            Modifier decorate = PreviewModifiers.decorate(modifier2, isSupported, background);
            // An unspecified line height falls back to 1.15 times the font size.
            long resolvedLineHeight;
            // Example: with fontSize 16 and no lineHeight, the derived height is 16 × 1.15 = 18.4
            // in the same unit as the font size. A lineHeight the caller sets is passed through
            // unchanged.
            if (TextUnit.f(lineHeight) == 0L) {
                TextUnitKt.b(fontSize);
                resolvedLineHeight = TextUnitKt.h(TextUnit.f(fontSize), (float) (TextUnit.h(fontSize) * 1.15));
            } else {
                // Only the resolved value goes to the callee; the restart capture below keeps the
                // raw lineHeight.
                resolvedLineHeight = lineHeight;
            }
            // TextKt.c takes one more parameter, before onTextLayout, so the last two slots of
            // dirty1 must move up one slot, which is three bits.
            int shifted = dirty1 << 3;
            // dirty & 0x7fffff8e drops bit 0 and the modifier slot (bits 4-6), because the callee
            // gets the decorated modifier rather than the caller's. dirty1 & 0xfff0 keeps overflow
            // through minLines and drops the lineHeight slot, because the height may have been
            // derived. The shifted value moves onTextLayout from bits 16-18 to 19-21 and style
            // from 19-21 to 22-24. 32768 sets bit 15 of the callee's defaults, which marks the
            // extra null argument as omitted.
            TextKt.c(text, decorate, color, fontSize, fontStyle2, fontWeight2, fontFamily2, letterSpacing,
                    textDecoration2, textAlign2, resolvedLineHeight, overflow, softWrap, maxLines, minLines, null,
                    onTextLayout2, style2, startRestartGroup, dirty & 0x7fffff8e,
                    dirty1 & 0xfff0 | 0x380000 & shifted | shifted & 0x1c00000, 32768);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means the composer may need to rerun this call by itself; the lambda
        // stored in it replays the call.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The captured values are the resolved defaults. On restart they come back through the
            // branch that keeps them, so locals are not read again unless defaults are
            // invalidated.
            Modifier capturedModifier = modifier2;
            long capturedColor = color;
            long capturedFontSize = fontSize;
            FontStyle capturedFontStyle = fontStyle2;
            FontWeight capturedFontWeight = fontWeight2;
            FontFamily capturedFontFamily = fontFamily2;
            long capturedLetterSpacing = letterSpacing;
            TextDecoration capturedTextDecoration = textDecoration2;
            TextAlign capturedTextAlign = textAlign2;
            // The raw lineHeight is captured instead of the derived one, so the 1.15
            // multiplication runs again from the current font size on each rerun.
            long capturedLineHeight = lineHeight;
            int capturedOverflow = overflow;
            boolean capturedSoftWrap = softWrap;
            int capturedMaxLines = maxLines;
            int capturedMinLines = minLines;
            Function1<? super TextLayoutResult, Unit> capturedOnTextLayout = onTextLayout2;
            TextStyle capturedStyle = style2;
            // The original changed, changed1 and defaults are captured rather than the dirty
            // masks, and the restart function adds the force bit itself.
            endRestartGroup.updateScope((scopeComposer, force) -> restartAnnotatedAppText(text, capturedModifier,
                    capturedColor, capturedFontSize, capturedFontStyle, capturedFontWeight, capturedFontFamily,
                    capturedLetterSpacing, capturedTextDecoration, capturedTextAlign, capturedLineHeight,
                    capturedOverflow, capturedSoftWrap, capturedMaxLines, capturedMinLines, capturedOnTextLayout,
                    capturedStyle, changed, changed1, defaults, scopeComposer, force));
        }
    }

    /**
     * Works like AnnotatedAppText with three differences: text is a String, an omitted
     * onTextLayout becomes null instead of a remembered no-op, and the callee is TextKt.b, whose
     * parameters line up one-to-one so no slots need shifting. The bitmask layout of changed,
     * changed1 and defaults is the same.
     */
    public static final void AppText(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Function1<? super TextLayoutResult, Unit> onTextLayout, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        // This group key differs from the one AnnotatedAppText uses, so the two composables stay
        // apart in the slot table.
        Composer startRestartGroup = composer.startRestartGroup(1159890938);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.changed(fontSize) ? 2048 : 1024;
        }
        int fontStyleDefault = defaults & 0x10;
        FontStyle fontStyle2 = fontStyle;
        if (fontStyleDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changed(fontStyle) ? 16384 : 8192;
        }
        int fontWeightDefault = defaults & 0x20;
        FontWeight fontWeight2 = fontWeight;
        if (fontWeightDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= startRestartGroup.changed(fontWeight) ? 131072 : 65536;
        }
        FontFamily fontFamily2 = fontFamily;
        if ((changed & 0x180000) == 0) {
            dirty |= (defaults & 0x40) == 0 && startRestartGroup.changed(fontFamily) ? 1048576 : 524288;
        }
        int letterSpacingDefault = defaults & 0x80;
        if (letterSpacingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= startRestartGroup.changed(letterSpacing) ? 8388608 : 4194304;
        }
        int textDecorationDefault = defaults & 0x100;
        if (textDecorationDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= startRestartGroup.changed(textDecoration) ? 67108864 : 33554432;
        }
        int textAlignDefault = defaults & 0x200;
        if (textAlignDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= startRestartGroup.changed(textAlign) ? 536870912 : 268435456;
        }
        int lineHeightDefault = defaults & 0x400;
        if (lineHeightDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (startRestartGroup.changed(lineHeight) ? 4 : 2);
        }
        int overflowDefault = defaults & 0x800;
        if (overflowDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= startRestartGroup.changed(overflow) ? 32 : 16;
        }
        int softWrapDefault = defaults & 0x1000;
        if (softWrapDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= startRestartGroup.changed(softWrap) ? 256 : 128;
        }
        int maxLinesDefault = defaults & 0x2000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= startRestartGroup.changed(maxLines) ? 2048 : 1024;
        }
        int minLinesDefault = defaults & 0x4000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= startRestartGroup.changed(minLines) ? 16384 : 8192;
        }
        int onTextLayoutDefault = defaults & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= startRestartGroup.changedInstance(onTextLayout) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            // Style is handled like color: when omitted it is recorded as unchanged without a
            // comparison, and its slot is cleared after LocalTextStyle is read.
            dirty1 |= (defaults & 0x10000) == 0 && startRestartGroup.changed(style) ? 1048576 : 524288;
        }
        Function1<? super TextLayoutResult, Unit> onTextLayout2;
        TextStyle style2;
        TextDecoration textDecoration2;
        TextAlign textAlign2;
        // This uses the same skip test as the annotated variant: force bit clear and the low state
        // bit set in every slot of both masks.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x92493) == 599186 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            onTextLayout2 = onTextLayout;
            style2 = style;
            textDecoration2 = textDecoration;
            textAlign2 = textAlign;
        } else {
            startRestartGroup.startDefaults();
            // After a restart, the captured resolved arguments are kept, and only the slots of
            // defaults read from locals or objects are zeroed.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10000) != 0) {
                    dirty1 &= ~0x380000;
                }
                textDecoration2 = textDecoration;
                textAlign2 = textAlign;
                onTextLayout2 = onTextLayout;
                style2 = style;
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((defaults & 4) != 0) {
                    color = ((AppColors) startRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContentColor();
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    fontSize = AppFontSizes.INSTANCE.getTone16();
                    dirty &= ~0x1c00;
                }
                if (fontStyleDefault != 0) {
                    fontStyle2 = null;
                }
                if (fontWeightDefault != 0) {
                    fontWeight2 = null;
                }
                if ((defaults & 0x40) != 0) {
                    fontFamily2 = AppFonts.INSTANCE.nunitoSans();
                    dirty &= ~0x380000;
                }
                if (letterSpacingDefault != 0) {
                    letterSpacing = TextUnit.Companion.a();
                }
                textDecoration2 = textDecorationDefault != 0 ? null : textDecoration;
                textAlign2 = textAlignDefault != 0 ? null : textAlign;
                if (lineHeightDefault != 0) {
                    lineHeight = TextUnit.Companion.a();
                }
                if (overflowDefault != 0) {
                    overflow = TextOverflow.Companion.b();
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                // An omitted callback is passed on as null rather than as a remembered lambda, so
                // no remember slot is used for it here.
                onTextLayout2 = onTextLayoutDefault != 0 ? null : onTextLayout;
                if ((defaults & 0x10000) != 0) {
                    style2 = (TextStyle) startRestartGroup.consume(TextKt.getLocalTextStyle());
                    dirty1 &= ~0x380000;
                } else {
                    style2 = style;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1159890938, dirty, dirty1,
                        "alvirix.module.compose.foundation.AppText (AppText.kt:139)");
            }
            boolean isSupported = PreviewAssist.INSTANCE.isSupported();
            // This remember uses its own key and stores withBackgroundAlt, so it never shares a
            // slot with the function remembered in AnnotatedAppText.
            startRestartGroup.U(-852141701);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1<Modifier, Modifier>) target -> withBackgroundAlt(target);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function1<Modifier, Modifier> background = (Function1<Modifier, Modifier>) rememberedValue;
            startRestartGroup.O();
            Modifier decorate = PreviewModifiers.decorate(modifier2, isSupported, background);
            // An unspecified line height falls back to 1.15 times the font size.
            long resolvedLineHeight;
            if (TextUnit.f(lineHeight) == 0L) {
                TextUnitKt.b(fontSize);
                resolvedLineHeight = TextUnitKt.h(TextUnit.f(fontSize), (float) (TextUnit.h(fontSize) * 1.15));
            } else {
                resolvedLineHeight = lineHeight;
            }
            // dirty1 & 0x3ffff0 keeps the overflow through style slots (bits 4-21) in place and
            // drops bit 0 and the lineHeight slot, because the height may be derived. The final 0
            // marks no argument as omitted for the callee.
            TextKt.b(text, decorate, color, fontSize, fontStyle2, fontWeight2, fontFamily2, letterSpacing,
                    textDecoration2, textAlign2, resolvedLineHeight, overflow, softWrap, maxLines, minLines,
                    onTextLayout2, style2, startRestartGroup, dirty & 0x7fffff8e, dirty1 & 0x3ffff0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // If a scope is returned, the lambda below reruns AppText with the resolved arguments and
        // the original flags.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier capturedModifier = modifier2;
            long capturedColor = color;
            long capturedFontSize = fontSize;
            FontStyle capturedFontStyle = fontStyle2;
            FontWeight capturedFontWeight = fontWeight2;
            FontFamily capturedFontFamily = fontFamily2;
            long capturedLetterSpacing = letterSpacing;
            TextDecoration capturedTextDecoration = textDecoration2;
            TextAlign capturedTextAlign = textAlign2;
            long capturedLineHeight = lineHeight;
            int capturedOverflow = overflow;
            boolean capturedSoftWrap = softWrap;
            int capturedMaxLines = maxLines;
            int capturedMinLines = minLines;
            Function1<? super TextLayoutResult, Unit> capturedOnTextLayout = onTextLayout2;
            TextStyle capturedStyle = style2;
            // The raw lineHeight and the possibly null onTextLayout are captured, so a rerun
            // resolves both exactly as the first run did.
            endRestartGroup.updateScope((scopeComposer, force) -> restartAppText(text, capturedModifier,
                    capturedColor, capturedFontSize, capturedFontStyle, capturedFontWeight, capturedFontFamily,
                    capturedLetterSpacing, capturedTextDecoration, capturedTextAlign, capturedLineHeight,
                    capturedOverflow, capturedSoftWrap, capturedMaxLines, capturedMinLines, capturedOnTextLayout,
                    capturedStyle, changed, changed1, defaults, scopeComposer, force));
        }
    }

    /**
     * Ignores the layout result and returns Unit. AnnotatedAppText remembers a lambda that calls
     * this as its default onTextLayout.
     */
    public static final Unit ignoreTextLayout(TextLayoutResult textLayoutResult) {
        return Unit.INSTANCE;
    }

    /**
     * Applies BackgroundKt.d to the given modifier, with a color from PreviewAssist.randomColor()
     * and 2 and null for the remaining arguments. AnnotatedAppText hands a remembered reference to
     * this function to PreviewModifiers.decorate.
     */
    public static final Modifier withBackground(Modifier modifier) {
        return BackgroundKt.d(modifier, PreviewAssist.INSTANCE.randomColor(), null, 2, null);
    }

    /**
     * Reruns AnnotatedAppText from its restart scope. Setting bit 0 of changed makes the rerun
     * fail the skip test and take the branch that keeps the captured defaults. Both flag sets go
     * through updateChangedFlags before reuse, and defaults is passed on unchanged. It returns
     * Unit to satisfy the scope's lambda type.
     */
    public static final Unit restartAnnotatedAppText(AnnotatedString text, Modifier modifier, long color,
            long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Function1<? super TextLayoutResult, Unit> onTextLayout, TextStyle style,
            int changed, int changed1, int defaults, Composer composer, int force) {
        AnnotatedAppText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Has the same body as withBackground, but AppText remembers a reference to this one as its
     * own background function.
     */
    public static final Modifier withBackgroundAlt(Modifier modifier) {
        return BackgroundKt.d(modifier, PreviewAssist.INSTANCE.randomColor(), null, 2, null);
    }

    /**
     * Restart entry for AppText: it sets the force bit and passes the captured resolved arguments
     * back in, as restartAnnotatedAppText does for the annotated variant.
     */
    public static final Unit restartAppText(String text, Modifier modifier, long color, long fontSize,
            FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Function1<? super TextLayoutResult, Unit> onTextLayout, TextStyle style,
            int changed, int changed1, int defaults, Composer composer, int force) {
        AppText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
