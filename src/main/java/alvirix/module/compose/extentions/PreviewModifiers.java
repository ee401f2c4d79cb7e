/*
 * Gathers Modifier helpers for Compose screens: two click wrappers, a theme-based ripple,
 * conditional chaining and size and padding shortcuts. appClickable runs clipRounded on the chain,
 * then adds click handling with the caller's indication or, when that is null, with appRipple. The
 * two click wrappers are built with ComposedModifierKt.c, so their lambdas run inside composition
 * and keep one interaction source in the composer. Each $default method reads a bit mask to choose
 * which arguments to replace with defaults before delegating.
 */
package alvirix.module.compose.extentions;

import N.g_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.w_2;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.d_2;

import d4.a_2;
import d4.q_2;

import u0.i_2;

public abstract class PreviewModifiers {

    /**
     * Mask bit 1 forces bounded to true and bit 2 replaces color with getRippleColor() of the
     * AppColors read through AppThemeKt.getLocalAppColors(), so with mask 3 both passed values are
     * ignored. RippleKt.c gets mask 2, leaving its second argument to its default.
     */
    public static final A_2 appRipple(boolean bounded, long color, Composer composer, int changed, int mask) {
        composer.U(-515212786);
        if ((mask & 1) != 0) {
            bounded = true;
        }
        if ((mask & 2) != 0) {
            color = ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getRippleColor();
        }
        if (l_2.J()) {
            l_2.R(-515212786, changed, -1, "alvirix.module.compose.extentions.appRipple (ModifierExtensions.kt:60)");
        }
        A_2 ripple = RippleKt.c(bounded, 0.0f, color, 2, (Object) null);
        if (l_2.J()) {
            l_2.Q();
        }
        composer.O();
        return ripple;
    }

    /**
     * ComposedModifierKt.c receives mask 1, so the null second argument is left to its default.
     * The incoming chain goes through clipRounded at the given radius before the click handling is
     * added.
     */
    public static final Modifier appClickable(Modifier modifier, float radius, w_2 indication, boolean enabled, a_2 actionCallback) {
        return ComposedModifierKt.c(modifier, null, new q_2() {
            public final Modifier invoke(Modifier current, Composer composer, int changed) {
                composer.U(287117097);
                if (l_2.J()) {
                    l_2.R(287117097, changed, -1,
                            "alvirix.module.compose.extentions.appClickable.<anonymous> (ModifierExtensions.kt:71)");
                }
                Modifier clipped = PreviewModifiers.clipRounded(current, radius);
                composer.U(-771088506);
                // A new interaction source is created only when the value read from composer.A()
                // equals the Composer.a.a() marker, and is then passed to composer.r; otherwise
                // the value read is cast and used as is.
                Object remembered = composer.A();
                if (remembered == Composer.a.a()) {
                    remembered = androidx.compose.foundation.interaction.j_2.a();
                    composer.r(remembered);
                }
                androidx.compose.foundation.interaction.k_2 interactionSource = (androidx.compose.foundation.interaction.k_2) remembered;
                composer.O();
                // A null indication falls back to appRipple(false, 0L, composer, 0, 3): mask 3
                // discards both arguments, so the ripple is bounded and uses the theme color. Mask
                // 24 leaves the two null arguments after enabled to ClickableKt.d's defaults.
                Modifier clickable = ClickableKt.d(clipped, interactionSource,
                        indication == null ? PreviewModifiers.appRipple(false, 0L, composer, 0, 3) : indication,
                        enabled, null, null, actionCallback, 24, null);
                if (l_2.J()) {
                    l_2.Q();
                }
                composer.O();
                return clickable;
            }

            @Override
            public Object invoke(Object current, Object composer, Object changed) {
                return invoke((Modifier) current, (Composer) composer, ((Number) changed).intValue());
            }
        }, 1, (Object) null);
    }

    // Fills in the defaults selected by the mask: 8dp radius, app ripple, enabled.
    public static Modifier appClickable$default(Modifier modifier, float radius, w_2 indication, boolean enabled, a_2 actionCallback, int mask, Object marker) {
        // Bits 1, 2 and 4 map to radius, indication and enabled, and actionCallback has no bit.
        // Example: mask 6 keeps the caller's radius, passes a null indication so appClickable
        // falls back to appRipple, and sets enabled to true.
        return appClickable(modifier, (mask & 1) != 0 ? i_2.g(8) : radius, (mask & 2) != 0 ? null : indication,
                (mask & 4) != 0 ? true : enabled, actionCallback);
    }

    /**
     * Keeps one interaction source in the same way as appClickable, but the chain is not clipped
     * and ClickableKt.d gets a null indication.
     */
    public static final Modifier appClickableNoRipple(Modifier modifier, boolean enabled, a_2 actionCallback) {
        return ComposedModifierKt.c(modifier, null, new q_2() {
            public final Modifier invoke(Modifier current, Composer composer, int changed) {
                composer.U(-1647328758);
                if (l_2.J()) {
                    l_2.R(-1647328758, changed, -1,
                            "alvirix.module.compose.extentions.appClickableNoRipple.<anonymous> (ModifierExtensions.kt:48)");
                }
                composer.U(1178451863);
                Object remembered = composer.A();
                if (remembered == Composer.a.a()) {
                    remembered = androidx.compose.foundation.interaction.j_2.a();
                    composer.r(remembered);
                }
                androidx.compose.foundation.interaction.k_2 interactionSource = (androidx.compose.foundation.interaction.k_2) remembered;
                composer.O();
                Modifier clickable = ClickableKt.d(current, interactionSource, null, enabled, null, null, actionCallback, 24, null);
                if (l_2.J()) {
                    l_2.Q();
                }
                composer.O();
                return clickable;
            }

            @Override
            public Object invoke(Object current, Object composer, Object changed) {
                return invoke((Modifier) current, (Composer) composer, ((Number) changed).intValue());
            }
        }, 1, (Object) null);
    }

    // Fills in the default selected by the mask: enabled.
    public static Modifier appClickableNoRipple$default(Modifier modifier, boolean enabled, a_2 actionCallback, int mask, Object marker) {
        // Only bit 1 is read, for enabled; the callback always comes from the caller.
        return appClickableNoRipple(modifier, (mask & 1) != 0 ? true : enabled, actionCallback);
    }

    public static final Modifier clipRounded(Modifier modifier, float radius) {
        return d_2.a(modifier, g_2.c(radius));
    }

    /**
     * The block receives Modifier.a rather than the receiver, and its result is passed to
     * modifier.e; when condition is false the receiver is returned unchanged.
     */
    public static final Modifier applyIf(Modifier modifier, boolean condition, d4.l_2 block) {
        if (condition) {
            return modifier.e((Modifier) block.invoke(Modifier.a));
        }
        return modifier;
    }

    public static final Modifier applyIfElse(Modifier modifier, boolean condition, d4.l_2 block, d4.l_2 elseBlock) {
        if (condition) {
            return modifier.e((Modifier) block.invoke(Modifier.a));
        }
        // With a null elseBlock, a false condition returns the receiver, just as applyIf does.
        if (elseBlock != null) {
            return modifier.e((Modifier) elseBlock.invoke(Modifier.a));
        }
        return modifier;
    }

    /**
     * Mask 1 leaves the first size argument of SizeKt.b to its default, so only height is
     * supplied; minWidth does the reverse with mask 2.
     */
    public static final Modifier minHeight(Modifier modifier, float height) {
        return SizeKt.b(modifier, 0.0f, height, 1, (Object) null);
    }

    public static final Modifier minWidth(Modifier modifier, float width) {
        return SizeKt.b(modifier, width, 0.0f, 2, (Object) null);
    }

    /**
     * Mask 2 leaves the second value of PaddingKt.k to its default, so only the first is supplied;
     * verticalPadding does the reverse with mask 1.
     */
    public static final Modifier horizontalPadding(Modifier modifier, float padding) {
        return PaddingKt.k(modifier, padding, 0.0f, 2, (Object) null);
    }

    public static final Modifier verticalPadding(Modifier modifier, float padding) {
        return PaddingKt.k(modifier, 0.0f, padding, 1, (Object) null);
    }
}
