/*
 * Wraps the library RadioButton so that, unless colors are passed, they are built from the primary
 * and onPrimary values of the app theme, and so that onClick may be left out. AppRadioButton folds
 * $changed, $default and per-argument checks on the composer into $dirty, then either renders or
 * calls K() on the composer. Either way it registers recomposeAppRadioButton with the
 * ScopeUpdateScope from j(), which re-enters AppRadioButton with the same arguments. RadioButton
 * is given a lambda that forwards to invokeIfNotNull, so a null onClick still produces a handler
 * that does nothing.
 */
package app.components;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonDefaults;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import d4.a_2;

public abstract class AppRadioButtonKt {
    /**
     * $default bits 1, 2 and 4 mark selected, colors and onClick as omitted. Bit 1 skips the
     * composer check for selected, bit 2 substitutes theme colors, and bit 4 forces onClick to
     * null. $changed holds the per-argument bits under masks 6, 48 and 384; when those bits are
     * already set, the composer is not asked.
     */
    public static final void AppRadioButton(final boolean selected, RadioButtonColors colors, a_2 onClick, Composer $composer, final int $changed, final int $default) {
        int $dirty;
        RadioButtonColors colors2;
        RadioButtonColors colors3 = colors;
        a_2 onClick2 = onClick;
        Composer $composer2 = $composer.g(-1548799594);
        boolean colorsChanged = false;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            $dirty = $changed;
            if (($changed & 6) == 0) {
                $dirty |= $composer2.a(selected) ? 4 : 2;
            }
        }
        if (($changed & 48) == 0) {
            if (($default & 2) == 0) {
                colors2 = colors3;
                colorsChanged = $composer2.T(colors2);
            } else {
                colors2 = colors3;
            }
            // 16 is added when T(colors) returned false or was never called because $default bit 2
            // is set; 32 is added only when T returned true.
            $dirty |= colorsChanged ? 32 : 16;
        } else {
            colors2 = colors3;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.C(onClick2) ? 256 : 128;
        }
        // 147 keeps bits 1, 2, 16 and 128. XOR with 146 is zero only when bit 1 is clear and bits
        // 2, 16 and 128 are set, for example when all three arguments report unchanged. Only then,
        // and only if h() is true, is RadioButton skipped in favour of K().
        if ((($dirty & 147) ^ 146) != 0 || !$composer2.h()) {
            $composer2.D();
            if (($changed & 1) != 0 && !$composer2.M()) {
                $composer2.K();
                if (($default & 2) != 0) {
                    // -113 is ~112, so this clears bits 16, 32 and 64, the colors bits.
                    $dirty &= -113;
                }
            } else {
                if (($default & 2) != 0) {
                    // With the colors bits cleared, the colors part of the flags handed to
                    // RadioButton below becomes 0.
                    $dirty &= -113;
                    // Default colors come from the app theme
                    colors2 = RadioButtonDefaults.a.b(((AppColors) $composer2.m(AppThemeKt.getLocalAppColors())).getPrimary(), ((AppColors) $composer2.m(AppThemeKt.getLocalAppColors())).getOnPrimary(), 0L, 0L, $composer2, RadioButtonDefaults.b << 12, 12);
                }
                onClick2 = ($default & 4) != 0 ? null : onClick2;
            }
            $composer2.u();
            if (ComposerKt.J()) {
                ComposerKt.R(-1548799594, $dirty, -1, "alvirix.module.compose.foundation.AppRadioButton (AppRadioButton.kt:17)");
            }
            // onClick2 is reassigned above, so the lambda needs this effectively final copy to
            // capture.
            a_2 onClick3 = onClick2;
            $composer2.U(109160194);
            // 896 covers bits 128, 256 and 512, and it equals 256 only when C(onClick2) returned
            // true. With $default bit 4 set, $dirty holds 384 there instead, so the handler is not
            // rebuilt for this reason.
            boolean invalid$iv = ($dirty & 896) == 256;
            Object it$iv = $composer2.A();
            if (invalid$iv || it$iv == Composer.a.a()) {
                it$iv = (a_2) () -> AppRadioButtonKt.invokeIfNotNull(onClick3);
                $composer2.r(it$iv);
            }
            $composer2.O();
            // Keeps selected's bits (mask 14) and shifts the colors bits 16..64 left by nine into
            // 8192..32768 (mask 57344). 44 is 4+8+32, matching the null, false and null passed in
            // the third, fourth and sixth positions.
            RadioButtonKt.RadioButton(selected, (a_2) it$iv, null, false, colors2, null, $composer2, ($dirty & 14) | (($dirty << 9) & 57344), 44);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            // Captures colors2 and onClick2 as they stand after any default substitution, together
            // with the original $changed and $default.
            RadioButtonColors restartColors = colors2;
            a_2 restartOnClick = onClick2;
            endRestartGroup.a((obj, obj2) -> AppRadioButtonKt.recomposeAppRadioButton(selected, restartColors, restartOnClick, $changed, $default, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Invokes nothing for a null callback and returns m_2.a in both cases.
     */
    public static final m_2 invokeIfNotNull(a_2 $it) {
        if ($it != null) {
            $it.invoke();
        }
        return m_2.a;
    }

    /**
     * The trailing int is ignored; bit 1 is ORed into $changed before it is passed through
     * RecomposeScopeImplKt.a.
     */
    public static final m_2 recomposeAppRadioButton(boolean selected, RadioButtonColors colors, a_2 onClick, int $changed, int $default, Composer $composer, int i) {
        AppRadioButton(selected, colors, onClick, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return m_2.a;
    }
}
