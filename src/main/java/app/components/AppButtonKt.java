/*
 * Draws app-styled buttons in Jetpack Compose. AppButton fills in any omitted arguments from the
 * AppColors composition local and AppDimens, builds a shadow function from the border color and
 * shape, and passes everything to ButtonKt.a. AppButtonText wraps AppButton and puts one text
 * label inside it through AppTextKt.AppTextImpl. Both functions bracket their body in a restart
 * group and carry per-parameter change flags in one or two int words, where each parameter owns a
 * three-bit slot starting at bit 1 and bit 0 is reserved. A defaultBits word marks which arguments
 * the caller left out, and the restart lambdas re-enter with the resolved values and bit 0 set, so
 * a recomposition reuses those values instead of reading the theme again.
 */
package app.components;

import N.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import alvirix.module.compose.extentions.AppComposeExtensionsKt;
import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppDimens;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

/**
 * Holds only static functions; being abstract, it cannot be instantiated.
 */
public abstract class AppButtonKt {

    /**
     * Parameters 0 to 9 report their status in changed and content reports in changed1. Bit n of
     * defaultBits marks parameter n as omitted, with bit 10 standing for content.
     */
    public static final void AppButton(final Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Color borderColor, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, final Function3 content, Composer composer, final int changed, final int changed1, final int defaultBits) {
        ButtonColors colors2;
        Color borderColor2;
        ButtonElevation elevation2;
        MutableInteractionSource mutableInteractionSourceCreateMutableInteractionSource;
        int changed2 = changed;
        // Opens a restart group under a fixed key. Every path, including the skip path, reaches
        // the matching endRestartGroup below, which keeps the composer's group structure balanced.
        Composer composerStartRestartGroup = composer.startRestartGroup(-676753137);
        // onClick owns slot 0, and mask 6 checks its two lower bits. An omitted argument sets both
        // bits. Otherwise, unless the caller already reported a status, changedInstance decides:
        // it writes 4 when the instance differs and 2 when it is the same.
        if ((defaultBits & 1) != 0) {
            changed2 = changed | 6;
        } else if ((changed & 6) == 0) {
            changed2 = (composerStartRestartGroup.changedInstance(onClick) ? 4 : 2) | changed;
        }
        // modifier (slot 1, mask 48, 32 for changed, 16 for same) and enabled (slot 2, mask 384)
        // follow the same scheme as onClick.
        int defaultModifier = defaultBits & 2;
        if (defaultModifier != 0) {
            changed2 |= 48;
        } else if ((changed & 48) == 0) {
            changed2 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        int defaultEnabled = defaultBits & 4;
        if (defaultEnabled != 0) {
            changed2 |= 384;
        } else if ((changed & 384) == 0) {
            changed2 |= composerStartRestartGroup.changed(enabled) ? 256 : 128;
        }
        // For shape, colors, borderColor and elevation, an omitted value does not set both bits;
        // it writes only the "same" bit, for example 1024 for a missing shape. That bit is cleared
        // again once the default is computed.
        if ((changed & 3072) == 0) {
            changed2 |= ((defaultBits & 8) == 0 && composerStartRestartGroup.changed(shape)) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            changed2 |= ((defaultBits & 16) == 0 && composerStartRestartGroup.changed(colors)) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            changed2 |= ((defaultBits & 32) == 0 && composerStartRestartGroup.changed(borderColor)) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            changed2 |= ((defaultBits & 64) == 0 && composerStartRestartGroup.changed(elevation)) ? 1048576 : 524288;
        }
        int defaultBorder = defaultBits & 128;
        if (defaultBorder != 0) {
            changed2 |= 12582912;
        } else if ((changed & 12582912) == 0) {
            changed2 |= composerStartRestartGroup.changed(border) ? 8388608 : 4194304;
        }
        int defaultContentPadding = defaultBits & 256;
        if (defaultContentPadding != 0) {
            changed2 |= 100663296;
        } else if ((changed & 100663296) == 0) {
            changed2 |= composerStartRestartGroup.changed(contentPadding) ? 67108864 : 33554432;
        }
        int defaultInteractionSource = defaultBits & 512;
        if (defaultInteractionSource != 0) {
            changed2 |= 805306368;
        } else if ((changed & 805306368) == 0) {
            changed2 |= composerStartRestartGroup.changed(interactionSource) ? 536870912 : 268435456;
        }
        // content's flags live in slot 0 of changed1: 6 when omitted, otherwise 4 or 2 from
        // changedInstance, unless the caller already filled them in.
        int changed3 = (defaultBits & 1024) != 0 ? changed1 | 6 : (changed1 & 6) == 0 ? changed1 | (composerStartRestartGroup.changedInstance(content) ? 4 : 2) : changed1;
        // The value 306783378 has the lower bit of all ten slots set, and the mask adds bit 0. The
        // body is skipped only when every slot in both words shows that lower bit, bit 0 is clear
        // in both words, and the composer permits skipping. Bit 0 is set on a restart, so a
        // restart always runs the body.
        if ((306783379 & changed2) != 306783378 || (changed3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            // Omitted arguments are resolved inside a defaults group, which lets the composer
            // report through getDefaultsInvalid whether they must be recomputed.
            composerStartRestartGroup.startDefaults();
            // A fresh call (bit 0 clear), or one whose defaults are invalid, recomputes every
            // omitted argument. A restart with valid defaults takes the else branch instead and
            // keeps the values the restart lambda carried.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if (defaultModifier != 0) {
                    modifier = Modifier.Companion;
                }
                if (defaultEnabled != 0) {
                    enabled = true;
                }
                if ((defaultBits & 8) != 0) {
                    // The default shape comes from AppDimens.getDimen8 through g_2.c. Clearing
                    // slot 3 (mask 7168) leaves its status unknown, so the remember check further
                    // down compares the shape with the composer rather than trusting the caller's
                    // bits.
                    shape = g_2.c(AppDimens.INSTANCE.getDimen8());
                    changed2 &= -7169;
                }
                if ((defaultBits & 16) != 0) {
                    // The theme's AppColors is read four times. ButtonDefaults.INSTANCE.b receives
                    // the colors in the order container, content, disabled container, disabled
                    // content, which differs from the order in which the locals are read.
                    long jContainerColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContainerColor();
                    long jDisabledContainerColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getDisabledContainerColor();
                    long jContentColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContentColor();
                    colors2 = ButtonDefaults.INSTANCE.b(jContainerColor, jContentColor, jDisabledContainerColor, ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getDisabledContentColor(), composerStartRestartGroup, ButtonDefaults.$stable << 12, 0);
                    changed2 &= -57345;
                } else {
                    colors2 = colors;
                }
                if ((defaultBits & 32) != 0) {
                    // The default border color is the theme's getBorderColor wrapped by Color.i.
                    // Clearing slot 5 makes the shadow remember check compare it afresh.
                    borderColor2 = Color.i(((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getBorderColor());
                    changed2 &= -458753;
                } else {
                    borderColor2 = borderColor;
                }
                // The default elevation comes from ButtonDefaults.INSTANCE.c called with zero
                // values, and its slot 6 flags are cleared like the others.
                if ((defaultBits & 64) != 0) {
                    changed2 &= -3670017;
                    elevation2 = ButtonDefaults.INSTANCE.c(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composerStartRestartGroup, ButtonDefaults.$stable << 15, 31);
                } else {
                    elevation2 = elevation;
                }
                // An omitted border means no border is passed on. An omitted contentPadding is
                // built by PaddingKt.c from 24.
                if (defaultBorder != 0) {
                    border = null;
                }
                if (defaultContentPadding != 0) {
                    contentPadding = PaddingKt.c(Dp.g(24), 0.0f, 2, null);
                }
                if (defaultInteractionSource != 0) {
                    // The interaction source is remembered in its own group so the same instance
                    // survives recompositions. A new one is created only while the slot still
                    // holds Composer.Companion.getEmpty(), which is the case on the first
                    // composition.
                    composerStartRestartGroup.U(1172124281);
                    Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = InteractionSourceKt.MutableInteractionSource();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                    }
                    mutableInteractionSourceCreateMutableInteractionSource = (MutableInteractionSource) objRememberedValue;
                    composerStartRestartGroup.O();
                } else {
                    mutableInteractionSourceCreateMutableInteractionSource = interactionSource;
                }
            } else {
                // Skipping the defaults group keeps the values it produced last time. The slot
                // bits of defaulted parameters are still cleared, so the flags end up matching
                // those of a fresh call.
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultBits & 8) != 0) {
                    changed2 &= -7169;
                }
                if ((defaultBits & 16) != 0) {
                    changed2 &= -57345;
                }
                if ((defaultBits & 32) != 0) {
                    changed2 &= -458753;
                }
                // On this branch the arguments already hold the resolved values carried by the
                // restart lambda.
                mutableInteractionSourceCreateMutableInteractionSource = interactionSource;
                colors2 = colors;
                borderColor2 = borderColor;
                if ((defaultBits & 64) != 0) {
                    changed2 &= -3670017;
                }
                elevation2 = elevation;
            }
            composerStartRestartGroup.endDefaults();
            // Tracing happens only while a trace is being recorded, and traceEventStart here is
            // paired with traceEventEnd after the ButtonKt.a call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-676753137, changed2, changed3, "alvirix.module.compose.foundation.AppButton (AppButton.kt:47)");
            }
            // A null border color gives false and any other value gives true. The flag travels
            // with the shadow function to PreviewModifiers.clickable.
            boolean hasBorderColor = borderColor2 != null;
            // The shadow modifier is remembered and rebuilt only when the border color or shape changes
            composerStartRestartGroup.U(1172131579);
            // Each term reads the slot first. A slot marked changed (131072 for borderColor, 2048
            // for shape) invalidates outright, and one marked same skips the comparison. A cleared
            // slot, as after a default, asks composer.changed. The non-short-circuit | makes sure
            // the shape comparison still runs when the border color has already invalidated, which
            // keeps the composer's sequence of recorded calls the same on every pass.
            boolean invalid = (((458752 & changed2 ^ 196608) > 131072 && composerStartRestartGroup.changed(borderColor2)) || (changed2 & 196608) == 131072)
                    | (((changed2 & 7168 ^ 3072) > 2048 && composerStartRestartGroup.changed(shape)) || (changed2 & 3072) == 2048);
            Object rememberedShadow = composerStartRestartGroup.rememberedValue();
            if (invalid || rememberedShadow == Composer.Companion.getEmpty()) {
                // The captured finals freeze the current border color and shape inside the
                // remembered function, which is why a change to either one must replace it.
                final Color shadowColor = borderColor2;
                final Shape shadowShape = shape;
                rememberedShadow = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return AppButtonKt.buttonModifier(shadowColor, shadowShape, (Modifier) obj);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(rememberedShadow);
            }
            Function1 shadowModifier = (Function1) rememberedShadow;
            composerStartRestartGroup.O();
            // The shadow function is handed over unapplied, together with the flag, to
            // PreviewModifiers.clickable. Its result replaces the caller's modifier in the
            // ButtonKt.a call.
            Modifier modifierClickable = PreviewModifiers.clickable(modifier, hasBorderColor, shadowModifier);
            // ButtonKt.a takes no borderColor, so every slot after it moves down by three bits.
            // For example, elevation's bits 19 to 21 (mask 3670016 in changed2) become bits 16 to
            // 18 after the shift, which mask 458752 then picks out.
            int changedShifted = changed2 >> 3;
            // Mask 65422 forwards onClick, enabled, shape and colors in place but leaves
            // modifier's bits 4 to 6 empty, since modifierClickable is a new value. border,
            // contentPadding and interactionSource come from the shifted word, and content's slot
            // from changed1 moves up 27 bits to bits 28 to 30.
            ButtonKt.a(onClick, modifierClickable, enabled, shape, colors2, elevation2, border, contentPadding, mutableInteractionSourceCreateMutableInteractionSource, content, composerStartRestartGroup,
                    (changedShifted & 234881024) | ((65422 & changed2) | (458752 & changedShifted) | (3670016 & changedShifted) | (29360128 & changedShifted)) | ((changed3 << 27) & 1879048192), 0);
            // Closes the trace event opened before the button call, and only when tracing is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the incoming arguments are kept exactly as they are so the restart lambda
            // below receives them unchanged.
            composerStartRestartGroup.skipToGroupEnd();
            mutableInteractionSourceCreateMutableInteractionSource = interactionSource;
            borderColor2 = borderColor;
            colors2 = colors;
            elevation2 = elevation;
        }
        // endRestartGroup returns null when the composer keeps no restart scope. Otherwise the
        // lambda registered here re-runs AppButton with the same defaultBits.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // These finals hold the resolved values, defaults included. A restart therefore passes
            // concrete arguments while defaultBits still marks them as omitted, and bit 0 tells
            // the next call to keep them rather than recompute them.
            final Modifier restartModifier = modifier;
            final boolean restartEnabled = enabled;
            final Shape restartShape = shape;
            final ButtonColors restartColors = colors2;
            final Color restartBorderColor = borderColor2;
            final ButtonElevation restartElevation = elevation2;
            final BorderStroke restartBorder = border;
            final PaddingValues restartContentPadding = contentPadding;
            final MutableInteractionSource restartInteractionSource = mutableInteractionSourceCreateMutableInteractionSource;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return AppButtonKt.AppButton$lambda$0(onClick, restartModifier, restartEnabled, restartShape, restartColors, restartBorderColor, restartElevation, restartBorder, restartContentPadding, restartInteractionSource, content, changed, changed1, defaultBits, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Wraps modifier with AppComposeExtensionsKt.dropShadow$default, passing it color.w(),
     * Dp.g(6), the packed offset and shape. The color must not be null because w() is called on
     * it. The low half is masked with 0xffffffffL because a negative float gives a negative int
     * bit pattern, which sign-extends when widened to long and would overwrite the high half that
     * holds x.
     */
    public static final Modifier buttonModifier(Color color, Shape shape, Modifier modifier) {
        // The offset's x and y are packed into one long as raw float bits
        return AppComposeExtensionsKt.dropShadow$default(modifier, color.w(), Dp.g(6), 0.0f, u0.k_2.c(((long) Float.floatToRawIntBits(Dp.g(0)) << 32) | (Float.floatToRawIntBits(Dp.g(-4)) & 0xffffffffL)), shape, false, true, 36, null);
    }

    /**
     * Restart entry point for AppButton. It forwards the captured arguments and adds bit 0 to
     * changed, so the next pass runs the body and reuses the captured defaults instead of
     * recomputing them.
     */
    public static final Unit AppButton$lambda$0(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Color borderColor, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int changed1, int defaultBits, Composer composer, int force) {
        AppButton(onClick, modifier, enabled, shape, colors, borderColor, elevation, border, contentPadding, interactionSource, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaultBits);
        return Unit.INSTANCE;
    }

    /**
     * Puts a text label inside AppButton. Its thirteen parameters do not fit in one flag word, so
     * interactionSource, labelColor and onClick take slots 0 to 2 of changed1. Bit n of
     * defaultBits marks parameter n as omitted, with onClick at bit 12.
     */
    public static final void AppButtonText(final String text, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Color borderColor, long contentColor, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, long labelColor, final Function0 onClick, Composer composer, final int changed, final int changed1, final int defaultBits) {
        int changed2;
        int changed3 = changed1;
        Composer composerStartRestartGroup = composer.startRestartGroup(-666631119);
        if ((defaultBits & 1) != 0) {
            changed2 = changed | 6;
        } else {
            // text is compared by equality through changed, whereas the function parameters are
            // compared by identity through changedInstance.
            changed2 = (changed & 6) == 0 ? changed | (composerStartRestartGroup.changed(text) ? 4 : 2) : changed;
        }
        int defaultModifier = defaultBits & 2;
        if (defaultModifier != 0) {
            changed2 |= 48;
        } else if ((changed & 48) == 0) {
            changed2 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        int defaultEnabled = defaultBits & 4;
        if (defaultEnabled != 0) {
            changed2 |= 384;
        } else if ((changed & 384) == 0) {
            changed2 |= composerStartRestartGroup.changed(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            changed2 |= ((defaultBits & 8) == 0 && composerStartRestartGroup.changed(shape)) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            changed2 |= ((defaultBits & 16) == 0 && composerStartRestartGroup.changed(colors)) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            changed2 |= ((defaultBits & 32) == 0 && composerStartRestartGroup.changed(borderColor)) ? 131072 : 65536;
        }
        // contentColor is a long passed straight to changed. When omitted, it writes only the
        // "same" bit, like shape, colors, borderColor and elevation.
        if ((changed & 1572864) == 0) {
            changed2 |= ((defaultBits & 64) == 0 && composerStartRestartGroup.changed(contentColor)) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            changed2 |= ((defaultBits & 128) == 0 && composerStartRestartGroup.changed(elevation)) ? 8388608 : 4194304;
        }
        int defaultBorder = defaultBits & 256;
        if (defaultBorder != 0) {
            changed2 |= 100663296;
        } else if ((100663296 & changed) == 0) {
            changed2 |= composerStartRestartGroup.changed(border) ? 67108864 : 33554432;
        }
        int defaultContentPadding = defaultBits & 512;
        if (defaultContentPadding != 0) {
            changed2 |= 805306368;
        } else if ((changed & 805306368) == 0) {
            changed2 |= composerStartRestartGroup.changed(contentPadding) ? 536870912 : 268435456;
        }
        // changed3 starts as changed1 and gathers the slots for interactionSource (mask 6),
        // labelColor (48) and onClick (384).
        int defaultInteractionSource = defaultBits & 1024;
        if (defaultInteractionSource != 0) {
            changed3 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            changed3 = changed1 | (composerStartRestartGroup.changed(interactionSource) ? 4 : 2);
        }
        if ((changed1 & 48) == 0) {
            changed3 |= ((defaultBits & 2048) == 0 && composerStartRestartGroup.changed(labelColor)) ? 32 : 16;
        }
        if ((defaultBits & 4096) != 0) {
            changed3 |= 384;
        } else if ((changed1 & 384) == 0) {
            changed3 |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // Mask 147 covers bit 0 and the lower bit of the three slots in changed3. Combined with
        // the ten-slot check on changed2, this gives the same skip rule as AppButton.
        if ((306783379 & changed2) != 306783378 || (changed3 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startDefaults();
            // The test is the inverse of AppButton's: the restart-with-valid-defaults case comes
            // first here, and the recompute case is the else branch.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultBits & 8) != 0) {
                    changed2 &= -7169;
                }
                if ((defaultBits & 16) != 0) {
                    changed2 &= -57345;
                }
                if ((defaultBits & 32) != 0) {
                    changed2 &= -458753;
                }
                if ((defaultBits & 64) != 0) {
                    changed2 &= -3670017;
                }
                if ((defaultBits & 128) != 0) {
                    // -29360129 clears elevation's slot 7, and -113 clears labelColor's slot 1 in
                    // changed3.
                    changed2 &= -29360129;
                }
                if ((defaultBits & 2048) != 0) {
                    changed3 &= -113;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier = Modifier.Companion;
                }
                if (defaultEnabled != 0) {
                    enabled = true;
                }
                if ((defaultBits & 8) != 0) {
                    changed2 &= -7169;
                    shape = g_2.c(AppDimens.INSTANCE.getDimen8());
                }
                if ((defaultBits & 16) != 0) {
                    long jContainerColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContainerColor();
                    long jDisabledContainerColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getDisabledContainerColor();
                    long jContentColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContentColor();
                    colors = ButtonDefaults.INSTANCE.b(jContainerColor, jContentColor, jDisabledContainerColor, ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getDisabledContentColor(), composerStartRestartGroup, ButtonDefaults.$stable << 12, 0);
                    changed2 &= -57345;
                }
                if ((defaultBits & 32) != 0) {
                    borderColor = Color.i(((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getBorderColor());
                    changed2 &= -458753;
                }
                if ((defaultBits & 64) != 0) {
                    // The default contentColor is the theme's getContentColor, the same value the
                    // default colors use for enabled content.
                    contentColor = ((AppColors) composerStartRestartGroup.consume(AppThemeKt.getLocalAppColors())).getContentColor();
                    changed2 &= -3670017;
                }
                if ((defaultBits & 128) != 0) {
                    elevation = ButtonDefaults.INSTANCE.c(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composerStartRestartGroup, ButtonDefaults.$stable << 15, 31);
                    changed2 &= -29360129;
                }
                if (defaultBorder != 0) {
                    border = null;
                }
                if (defaultContentPadding != 0) {
                    // PaddingKt.d receives values built from 24, 0, 24 and 0, which is a different
                    // call from AppButton's own default padding.
                    contentPadding = PaddingKt.d(Dp.g(24), Dp.g(0), Dp.g(24), Dp.g(0));
                }
                if (defaultInteractionSource != 0) {
                    composerStartRestartGroup.U(-1321874810);
                    Object value = composerStartRestartGroup.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) {
                        value = InteractionSourceKt.MutableInteractionSource();
                        composerStartRestartGroup.updateRememberedValue(value);
                    }
                    interactionSource = (MutableInteractionSource) value;
                    composerStartRestartGroup.O();
                }
                if ((defaultBits & 2048) != 0) {
                    // The default labelColor comes from AppColors2.getTone16, a fixed object, so
                    // unlike the other defaults it is not read from LocalAppColors.
                    labelColor = AppColors2.INSTANCE.getTone16();
                    changed3 &= -113;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-666631119, changed2, changed3, "alvirix.module.compose.foundation.AppButtonText (AppButton.kt:99)");
            }
            // Copies the colors into finals so the content lambda captures the resolved values,
            // defaults included.
            final long textColor = contentColor;
            final long textLabelColor = labelColor;
            // AppButton takes no contentColor, so its later slots sit three bits lower than here:
            // elevation's bits 22 to 24 become 19 to 21, border's become 22 to 24, and
            // contentPadding's become 25 to 27.
            int changedShifted = changed2 >> 3;
            // The content lambda comes from rememberComposableLambda under a fixed key. It is
            // flagged 6 in AppButton's changed1, so AppButton does not compare it through
            // changedInstance.
            AppButton(onClick, modifier, enabled, shape, colors, borderColor, elevation, border, contentPadding, interactionSource, ComposableLambdaKt.rememberComposableLambda(1282478488, true, new Function3() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(RowScope rowScope, Composer composer2, int changed4) {
                    // The body is skipped when bit 0 is clear, bit 4 is set and the composer
                    // allows skipping.
                    if ((changed4 & 17) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1282478488, changed4, -1, "alvirix.module.compose.foundation.AppButtonText.<anonymous> (AppButton.kt:112)");
                    }
                    FontWeight fontWeight = FontWeight.Companion.n();
                    long buttonText = u0.x_2.d(1.2d);
                    TextAlign.Companion companion = TextAlign.Companion;
                    // AppTextImpl receives text, textColor, textLabelColor,
                    // FontWeight.Companion.n(), the value from u0.x_2.d(1.2d) and
                    // TextAlign.h(companion.a()). Every other argument is null or zero.
                    AppTextKt.AppTextImpl(text, null, textColor, textLabelColor, null, fontWeight, null, buttonText, null, TextAlign.h(companion.a()), 0L, 0, false, 0, 0, null, null, composer2, 12779520, 0, 130386);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup,
                    (changedShifted & 234881024) | (((changed3 >> 6) & 14) | (changed2 & 112) | (changed2 & 896) | (changed2 & 7168) | (57344 & changed2) | (458752 & changed2) | (3670016 & changedShifted) | (29360128 & changedShifted)) | ((changed3 << 27) & 1879048192), 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped call leaves all arguments untouched, and the restart lambda below then
            // captures them as received.
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // As in AppButton, the finals carry the resolved values into the restart while
            // defaultBits stays unchanged.
            final Modifier restartModifier = modifier;
            final boolean restartEnabled = enabled;
            final Shape restartShape = shape;
            final ButtonColors restartColors = colors;
            final Color restartBorderColor = borderColor;
            final long restartContentColor = contentColor;
            final ButtonElevation restartElevation = elevation;
            final BorderStroke restartBorder = border;
            final PaddingValues restartContentPadding = contentPadding;
            final MutableInteractionSource restartInteractionSource = interactionSource;
            final long restartLabelColor = labelColor;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return AppButtonKt.AppButtonText$lambda$1(text, restartModifier, restartEnabled, restartShape, restartColors, restartBorderColor, restartContentColor, restartElevation, restartBorder, restartContentPadding, restartInteractionSource, restartLabelColor, onClick, changed, changed1, defaultBits, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Restart entry point for AppButtonText. It adds bit 0 to changed so the re-run keeps the
     * captured defaults, and passes changed1 and defaultBits through.
     */
    public static final Unit AppButtonText$lambda$1(String text, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Color borderColor, long contentColor, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, long labelColor, Function0 onClick, int changed, int changed1, int defaultBits, Composer composer, int force) {
        AppButtonText(text, modifier, enabled, shape, colors, borderColor, contentColor, elevation, border, contentPadding, interactionSource, labelColor, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaultBits);
        return Unit.INSTANCE;
    }
}
