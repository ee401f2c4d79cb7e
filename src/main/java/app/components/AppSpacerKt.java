/*
 * Draws spacers sized by width or height, given either as an int or a float, plus one spacer that
 * takes a whole Modifier. Each int variant converts its argument with i_2.g and delegates to its
 * float variant with $changed 0. Each float variant starts from Modifier.a and hands
 * PreviewModifiersKt.debug a cached debug-background block with the flag from PreviewAssist. It
 * then hands debug a cached size block with a flag saying whether the size differs from i_2.b.c(),
 * and renders the result with SpacerKt.Spacer. Every composable here registers a recompose helper
 * that re-enters it with the same arguments.
 */
package app.components;

import Q3.m_2;

import alvirix.module.compose.extentions.PreviewAssist;
import alvirix.module.compose.extentions.PreviewModifiersKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import d4.l_2;

import u0.i_2;

/* compiled from: AppSpacer.kt */
public abstract class AppSpacerKt {
    /**
     * Does no layout itself: it converts the int with i_2.g and hands it to spacerWidth.
     */
    public static final void spacerWidthDp(final int i, Composer $composer, final int $changed) {
        int $dirty;
        Composer $composer2 = $composer.g(717424055);
        // If the caller left the bits under mask 6 clear, the c(i) check decides: 4 when it
        // returns true, 2 otherwise. Callers that already set them keep their value unchanged.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.c(i) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // Masking with 3 keeps bits 1 and 2. Only a result of exactly 2 reaches the K() branch,
        // for example $dirty = 2 from an unchanged argument with bit 1 clear, and even then only
        // when h() returns true.
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (ComposerKt.J()) {
                ComposerKt.R(717424055, $dirty, -1, "alvirix.module.compose.foundation.AppSpacerW (AppSpacer.kt:42)");
            }
            // Passing 0 as $changed means spacerWidth always runs its own b(width) check instead
            // of reusing this method's bits.
            spacerWidth(i_2.g(i), $composer2, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeSpacerWidthDp(i, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * The trailing int is ignored. Bit 1 is ORed into $changed before RecomposeScopeImplKt.a, as
     * in every recompose helper in this class.
     */
    public static final m_2 recomposeSpacerWidthDp(int i, int $changed, Composer $composer, int i2) {
        spacerWidthDp(i, $composer, RecomposeScopeImplKt.a($changed | 1));
        return m_2.a;
    }

    /**
     * The size block uses SizeKt.v, while the debug block applies SizeKt.i with i_2.g(2).
     * spacerHeight swaps these two calls.
     */
    public static final void spacerWidth(final float width, Composer $composer, final int $changed) {
        int $dirty;
        Composer $composer2 = $composer.g(-1474345638);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.b(width) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (ComposerKt.J()) {
                ComposerKt.R(-1474345638, $dirty, -1, "alvirix.module.compose.foundation.AppSpacerW (AppSpacer.kt:47)");
            }
            boolean preview = PreviewAssist.INSTANCE.isSupported();
            $composer2.U(1009677922);
            Object it$iv = $composer2.A();
            // The debug lambda captures nothing, so unlike the size lambda it is built only when
            // the value read back equals Composer.a.a(), never because width changed.
            if (it$iv == Composer.a.a()) {
                it$iv = (l_2) obj -> AppSpacerKt.debugBackgroundSized((Modifier) obj);
                $composer2.r(it$iv);
            }
            l_2 debugBlock = (l_2) it$iv;
            $composer2.O();
            Modifier previewModifier = PreviewModifiersKt.debug(Modifier.a, preview, debugBlock);
            // hasSize is the negation of i_2.i(width, i_2.b.c()), so passing i_2.b.c() itself as
            // width gives the size block a false flag.
            boolean hasSize = !i_2.i(width, i_2.b.c());
            $composer2.U(1009683387);
            // 14 masks bits 2, 4 and 8, and the result is 4 only when the b(width) check above
            // returned true. For example, $changed 0 with b() true gives $dirty 4, so the lambda
            // is rebuilt around the new width.
            boolean invalid$iv$iv = ($dirty & 14) == 4;
            Object it$iv$iv = $composer2.A();
            if (invalid$iv$iv || it$iv$iv == Composer.a.a()) {
                it$iv$iv = (l_2) obj -> AppSpacerKt.sizeModifierV(width, (Modifier) obj);
                $composer2.r(it$iv$iv);
            }
            l_2 sizeBlock = (l_2) it$iv$iv;
            $composer2.O();
            // The size step is layered onto the result of the debug step, not onto Modifier.a, so
            // both end up in the one modifier given to Spacer.
            Modifier sizedModifier = PreviewModifiersKt.debug(previewModifier, hasSize, sizeBlock);
            SpacerKt.Spacer(sizedModifier, $composer2, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeSpacerWidth(width, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Serves only as spacerWidth's debug block. Besides the background call shared by all the
     * debug helpers, it also applies SizeKt.i with i_2.g(2).
     */
    public static final Modifier debugBackgroundSized(Modifier $this$debug) {
        return SizeKt.i(BackgroundKt.d($this$debug, ColorKt.e(0.1f, 0.1f, 0.1f, 0.3f, null, 16, null), null, 2, null), i_2.g(2));
    }

    /**
     * Captures width, which is why its cached lambda is rebuilt when the width bits report a
     * change.
     */
    public static final Modifier sizeModifierV(float width, Modifier $this$width) {
        return SizeKt.v($this$width, width);
    }

    public static final m_2 recomposeSpacerWidth(float f, int $changed, Composer $composer, int i) {
        spacerWidth(f, $composer, RecomposeScopeImplKt.a($changed | 1));
        return m_2.a;
    }

    /**
     * Delegates with $default 0, so spacerWithDefault always uses the converted value and never
     * substitutes its default height.
     */
    public static final void spacerDp(final int i, Composer $composer, final int $changed) {
        int $dirty;
        Composer $composer2 = $composer.g(-1137843312);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.c(i) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (ComposerKt.J()) {
                ComposerKt.R(-1137843312, $dirty, -1, "alvirix.module.compose.foundation.AppSpacer (AppSpacer.kt:26)");
            }
            spacerWithDefault(i_2.g(i), $composer2, 0, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeSpacerDp(i, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Adds no size step: any size must already be in the caller's modifier, which gets only the
     * debug background layered on. The receiver is checked with T() rather than b() or c().
     */
    public static final void modifiedSpacer(final Modifier $this$modifiedSpacer, Composer $composer, final int $changed) {
        int $dirty;
        Composer $composer2 = $composer.g(-1384635914);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.T($this$modifiedSpacer) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (ComposerKt.J()) {
                ComposerKt.R(-1384635914, $dirty, -1, "alvirix.module.compose.foundation.AppSpacer (AppSpacer.kt:17)");
            }
            boolean preview = PreviewAssist.INSTANCE.isSupported();
            $composer2.U(32589625);
            Object it$iv = $composer2.A();
            if (it$iv == Composer.a.a()) {
                it$iv = (l_2) obj -> AppSpacerKt.debugBackgroundFill((Modifier) obj);
                $composer2.r(it$iv);
            }
            l_2 debugBlock = (l_2) it$iv;
            $composer2.O();
            SpacerKt.Spacer(PreviewModifiersKt.debug($this$modifiedSpacer, preview, debugBlock), $composer2, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeModifiedSpacer($this$modifiedSpacer, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Same background call as debugBackgroundOnly and with no size call; used by modifiedSpacer
     * alone.
     */
    public static final Modifier debugBackgroundFill(Modifier $this$debug) {
        return BackgroundKt.d($this$debug, ColorKt.e(0.1f, 0.1f, 0.1f, 0.3f, null, 16, null), null, 2, null);
    }

    public static final m_2 recomposeModifiedSpacer(Modifier modifier, int $changed, Composer $composer, int i) {
        modifiedSpacer(modifier, $composer, RecomposeScopeImplKt.a($changed | 1));
        return m_2.a;
    }

    public static final m_2 recomposeSpacerDp(int i, int $changed, Composer $composer, int i2) {
        spacerDp(i, $composer, RecomposeScopeImplKt.a($changed | 1));
        return m_2.a;
    }

    /**
     * $default bit 1 marks height as omitted. In that case $dirty gets 6 without asking the
     * composer, and the render branch replaces height2 with i_2.b.c().
     */
    public static final void spacerWithDefault(final float height, Composer $composer, final int $changed, final int $default) {
        int $dirty;
        float height2;
        Composer $composer2 = $composer.g(-10172319);
        if (($default & 1) != 0) {
            height2 = height;
            $dirty = $changed | 6;
        } else {
            height2 = height;
            if (($changed & 6) == 0) {
                $dirty = $changed | ($composer2.b(height2) ? 4 : 2);
            } else {
                $dirty = $changed;
            }
        }
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (($default & 1) != 0) {
                // This is the same value hasSize is compared against below, so an omitted height
                // feeds that comparison with two identical arguments.
                height2 = i_2.b.c();
            }
            if (ComposerKt.J()) {
                ComposerKt.R(-10172319, $dirty, -1, "alvirix.module.compose.foundation.AppSpacer (AppSpacer.kt:31)");
            }
            boolean preview = PreviewAssist.INSTANCE.isSupported();
            $composer2.U(32598681);
            Object it$iv = $composer2.A();
            if (it$iv == Composer.a.a()) {
                it$iv = (l_2) obj -> AppSpacerKt.debugBackgroundOnly((Modifier) obj);
                $composer2.r(it$iv);
            }
            l_2 debugBlock = (l_2) it$iv;
            $composer2.O();
            Modifier previewModifier = PreviewModifiersKt.debug(Modifier.a, preview, debugBlock);
            // The size modifier is only used when a size was given
            boolean hasSize = !i_2.i(height2, i_2.b.c());
            $composer2.U(32601818);
            // When $default bit 1 is set, $dirty already carries 6, so ($dirty & 14) cannot be 4.
            // The size lambda is then built only when the value read back equals Composer.a.a().
            boolean invalid$iv$iv = ($dirty & 14) == 4;
            Object it$iv$iv = $composer2.A();
            if (invalid$iv$iv || it$iv$iv == Composer.a.a()) {
                // height2 is reassigned above, so the lambda needs this effectively final copy.
                float finalHeight = height2;
                it$iv$iv = (l_2) obj -> AppSpacerKt.sizeModifierH(finalHeight, (Modifier) obj);
                $composer2.r(it$iv$iv);
            }
            l_2 sizeBlock = (l_2) it$iv$iv;
            $composer2.O();
            Modifier sizedModifier = PreviewModifiersKt.debug(previewModifier, hasSize, sizeBlock);
            SpacerKt.Spacer(sizedModifier, $composer2, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            // Captures height2 after any default substitution while passing $default unchanged, so
            // a restart with bit 1 set substitutes i_2.b.c() again whenever it renders.
            float finalHeight = height2;
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeSpacerWithDefault(finalHeight, $changed, $default, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Serves only as spacerWithDefault's debug block. It has no size call because the size comes
     * from the separate size block.
     */
    public static final Modifier debugBackgroundOnly(Modifier $this$debug) {
        return BackgroundKt.d($this$debug, ColorKt.e(0.1f, 0.1f, 0.1f, 0.3f, null, 16, null), null, 2, null);
    }

    public static final Modifier sizeModifierH(float height, Modifier $this$height) {
        return SizeKt.r($this$height, height);
    }

    /**
     * Runs the same $changed adjustment as the other helpers, only staged through a local before
     * the call.
     */
    public static final m_2 recomposeSpacerWithDefault(float f, int $changed, int $default, Composer $composer, int i) {
        int $dirty = RecomposeScopeImplKt.a($changed | 1);
        spacerWithDefault(f, $composer, $dirty, $default);
        return m_2.a;
    }

    /**
     * Converts with i_2.g and passes $changed 0, so spacerHeight always runs its own b(height)
     * check.
     */
    public static final void spacerHeightDp(final int i, Composer $composer, final int $changed) {
        int $dirty;
        Composer $composer2 = $composer.g(-1022112858);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.c(i) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (ComposerKt.J()) {
                ComposerKt.R(-1022112858, $dirty, -1, "alvirix.module.compose.foundation.AppSpacerH (AppSpacer.kt:60)");
            }
            spacerHeight(i_2.g(i), $composer2, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeSpacerHeightDp(i, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    public static final m_2 recomposeSpacerHeightDp(int i, int $changed, Composer $composer, int i2) {
        spacerHeightDp(i, $composer, RecomposeScopeImplKt.a($changed | 1));
        return m_2.a;
    }

    /**
     * The size block uses SizeKt.i, while the debug block applies SizeKt.v with i_2.g(2), the
     * reverse of spacerWidth.
     */
    public static final void spacerHeight(final float height, Composer $composer, final int $changed) {
        int $dirty;
        Composer $composer2 = $composer.g(1656128907);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.b(height) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ((($dirty & 3) != 2) || !$composer2.h()) {
            if (ComposerKt.J()) {
                ComposerKt.R(1656128907, $dirty, -1, "alvirix.module.compose.foundation.AppSpacerH (AppSpacer.kt:65)");
            }
            boolean preview = PreviewAssist.INSTANCE.isSupported();
            $composer2.U(1009676946);
            Object it$iv = $composer2.A();
            if (it$iv == Composer.a.a()) {
                it$iv = (l_2) obj -> AppSpacerKt.debugBackgroundHeight((Modifier) obj);
                $composer2.r(it$iv);
            }
            l_2 debugBlock = (l_2) it$iv;
            $composer2.O();
            Modifier previewModifier = PreviewModifiersKt.debug(Modifier.a, preview, debugBlock);
            boolean hasSize = !i_2.i(height, i_2.b.c());
            $composer2.U(1009682414);
            // Same test as in spacerWidth: only a true b(height) check yields 4 under mask 14.
            // Otherwise the cached size lambda keeps the height it captured earlier.
            boolean invalid$iv$iv = ($dirty & 14) == 4;
            Object it$iv$iv = $composer2.A();
            if (invalid$iv$iv || it$iv$iv == Composer.a.a()) {
                it$iv$iv = (l_2) obj -> AppSpacerKt.sizeModifierI(height, (Modifier) obj);
                $composer2.r(it$iv$iv);
            }
            l_2 sizeBlock = (l_2) it$iv$iv;
            $composer2.O();
            Modifier sizedModifier = PreviewModifiersKt.debug(previewModifier, hasSize, sizeBlock);
            SpacerKt.Spacer(sizedModifier, $composer2, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope endRestartGroup = $composer2.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> AppSpacerKt.recomposeSpacerHeight(height, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Serves only as spacerHeight's debug block, pairing the shared background call with SizeKt.v
     * at i_2.g(2).
     */
    public static final Modifier debugBackgroundHeight(Modifier $this$debug) {
        return SizeKt.v(BackgroundKt.d($this$debug, ColorKt.e(0.1f, 0.1f, 0.1f, 0.3f, null, 16, null), null, 2, null), i_2.g(2));
    }

    /**
     * Captures height, so its cached lambda is rebuilt when the height bits report a change.
     */
    public static final Modifier sizeModifierI(float height, Modifier $this$width) {
        return SizeKt.i($this$width, height);
    }

    /**
     * Re-enters spacerHeight with the stored height and the same adjusted $changed as the other
     * helpers.
     */
    public static final m_2 recomposeSpacerHeight(float f, int $changed, Composer $composer, int i) {
        spacerHeight(f, $composer, RecomposeScopeImplKt.a($changed | 1));
        return m_2.a;
    }
}
