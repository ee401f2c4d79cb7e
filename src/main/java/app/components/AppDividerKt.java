/*
 * Draws a themed divider through the Material3 DividerKt.a, optionally wrapped in spacing.
 * appDivider folds each argument into a three-bit slot of the dirty flag word and resolves omitted
 * arguments: spacing from Dp.b.c(), Modifier.a, 0.6 dp thickness and the theme divider color. It
 * remembers a spacing transform and registers appDividerUnit as its restart lambda, so a later
 * pass replays the same arguments with bit 0 of changed set.
 */
package app.components;

import kotlin.Unit;

import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import functions.Function1;

import unit.Dp;

public abstract class AppDividerKt {
    /**
     * Bits 1, 2, 4 and 8 of defaults mark spacing, modifier, thickness and color as omitted;
     * changed carries caller flags in slots starting at bits 1, 4, 7 and 10.
     */
    public static final void appDivider(float spacing, Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartedComposer = composer.g(-1430094515);
        int spacingDefault = defaults & 1;
        if (spacingDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // An unfilled slot becomes 4 when b(spacing) is true and 2 otherwise, while an omitted
            // argument is forced to 6.
            dirty = (restartedComposer.b(spacing) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifierValue = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierValue = modifier;
            dirty |= restartedComposer.T(modifier) ? 32 : 16;
        } else {
            modifierValue = modifier;
        }
        int thicknessDefault = defaults & 4;
        if (thicknessDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartedComposer.b(thickness) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Color gets 2048 only when it was passed and d(color) is true; an omitted color
            // always falls to 1024.
            dirty |= (defaults & 8) == 0 && restartedComposer.d(color) ? 2048 : 1024;
        }
        // 0x493 tests bit 0 plus the low bit of each slot, and 1170 (0x492) needs bit 0 clear with
        // every slot at its 2-or-6 pattern; when h() also holds, only K() runs and no divider is
        // emitted.
        if ((dirty & 0x493) == 1170 && restartedComposer.h()) {
            restartedComposer.K();
        } else {
            restartedComposer.D();
            // With bit 0 of changed set and M() false, the omitted arguments are not resolved
            // again; only the color slot is cleared when color was omitted.
            if ((changed & 1) != 0 && !restartedComposer.M()) {
                restartedComposer.K();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (spacingDefault != 0) {
                    // Whether this default spacing is applied at all is decided later by the NaN
                    // test.
                    spacing = Dp.b.c();
                }
                if (modifierDefault != 0) {
                    modifierValue = Modifier.a;
                }
                if (thicknessDefault != 0) {
                    thickness = Dp.g((float) 0.6);
                }
                if ((defaults & 8) != 0) {
                    color = ((AppColors) restartedComposer.m(AppThemeKt.getLocalAppColors())).getDividerColor();
                    // The color came from the theme rather than the caller, so its slot bits are
                    // cleared before the flags go on to the divider.
                    dirty &= ~0x1c00;
                }
            }
            restartedComposer.u();
            if (ComposerKt.J()) {
                ComposerKt.R(-1430094515, dirty, -1,
                        "alvirix.module.compose.foundation.AppDivider (AppDivider.kt:20)");
            }
            // The spacing is only applied when it is a real value.
            boolean hasSpacing = !Float.isNaN(spacing);
            restartedComposer.U(370134333);
            // The spacing lambda is rebuilt only when the spacing slot is exactly 4, for example a
            // low nibble of 0b0100; a 2 or 6 reuses the stored one.
            int spacingChanged = (dirty & 0xe) != 4 ? 0 : 1;
            Object remembered = restartedComposer.A();
            if (spacingChanged != 0 || remembered == Composer.a.a()) {
                float rememberedSpacing = spacing;
                remembered = (Function1) target -> dividerModifier(rememberedSpacing, (Modifier) target);
                restartedComposer.r(remembered);
            }
            Function1 spacingTransform = (Function1) remembered;
            restartedComposer.O();
            // The expression dirty >> 3 & 0x3f0 moves the thickness and color slots down one slot
            // and drops the modifier slot; for example, a thickness flag of 0x100 becomes 0x20.
            DividerKt.a(PreviewModifiers.thenIf(modifierValue, hasSpacing, spacingTransform), thickness, color,
                    restartedComposer, dirty >> 3 & 0x3f0, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        ScopeUpdateScope scope = restartedComposer.j();
        if (scope != null) {
            float spacingValue = spacing;
            Modifier modifierFinal = modifierValue;
            float thicknessValue = thickness;
            long colorValue = color;
            scope.a((scopeComposer, force) -> appDividerUnit(spacingValue, modifierFinal, thicknessValue, colorValue,
                    changed, defaults, (Composer) scopeComposer, (Integer) force));
        }
    }

    public static final Modifier dividerModifier(float spacing, Modifier modifier) {
        return PreviewModifiers.withSpacing(modifier, spacing);
    }

    /**
     * Restart target: re-enters appDivider with changed | 1 passed through RecomposeScopeImplKt.a
     * and the original defaults, so omitted arguments are resolved again; force is unused.
     */
    public static final Unit appDividerUnit(float spacing, Modifier modifier, float thickness, long color, int changed, int defaults, Composer composer, int force) {
        appDivider(spacing, modifier, thickness, color, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.a;
    }
}
