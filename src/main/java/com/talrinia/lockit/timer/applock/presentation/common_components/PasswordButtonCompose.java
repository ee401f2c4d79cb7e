/*
 * Builds the square buttons of a password pad. PasswordButtonWrapper does the shared work: it
 * remembers a click callback that runs onClick and then writes a Crashlytics log line, chains
 * clickable alpha, the theme's button background colour and a size from buttonSize, and puts the
 * given content in a centered box. PasswordInputButton, PasswordDeleteButton and
 * BiometricButtonPasswordInput each supply their own content. Each of them re-packs its changed
 * flags into the wrapper's parameter layout. After its body, each of the four functions registers
 * a lambda on the scope from restartComposer.j(). That lambda calls the same function again with
 * the original arguments and changed | 1 passed through RecomposeScopeImplKt.a.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import N.g_2;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d4.a_2;
import d4.p_2;
import d4.q_2;

import app.components.AppBoxKt;
import app.components.AppTextKt;

import u0.i_2;
import u0.x_2;

public abstract class PasswordButtonCompose {

    /**
     * changed holds one bit slot per parameter: onClick at mask 6 (values 2/4), buttonSize at mask
     * 48 (16/32) and content at mask 384 (128/256). A slot the caller left at 0 is filled with the
     * higher value if the composer check on that argument returns true, and with the lower value
     * otherwise.
     */
    public static final void PasswordButtonWrapper(final a_2 onClick, final float buttonSize, final p_2 content, Composer composer, final int changed) {
        Composer restartComposer = composer.g(882018697);
        int i = changed;
        if ((i & 6) == 0) {
            i |= restartComposer.C(onClick) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i |= restartComposer.b(buttonSize) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i |= restartComposer.C(content) ? 256 : 128;
        }
        // 147 is 128|16|2|1, so the test equals 146 only when every slot holds its lower value and
        // bit 0 is clear. For example, i = 2|16|128 = 146 matches; then, if restartComposer.h() is
        // true, only K() runs.
        if ((i & 147) == 146 && restartComposer.h()) {
            restartComposer.K();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(882018697, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordButtonWrapper (PasswordButtonCompose.kt:23)");
            }
            Modifier.Companion modifierCompanion = Modifier.a;
            restartComposer.U(-2094932237);
            // Only the value 4 in onClick's slot counts as a change. A slot holding 2, or the
            // value 6 left by a caller, keeps the stored callback.
            boolean onClickChanged = (i & 14) == 4;
            Object remembered = restartComposer.A();
            // The click handler is remembered and only rebuilt when onClick changes
            if (onClickChanged || remembered == Composer.a.a()) {
                // The lambda captures the onClick of the run that built it, and later runs keep
                // using that instance until the condition above rebuilds it.
                remembered = (a_2) () -> PasswordButtonWrapper$lambda$0(onClick);
                restartComposer.r(remembered);
            }
            a_2 actionCallback = (a_2) remembered;
            restartComposer.O();
            // The modifier chain starts with appClickableAlpha using the remembered callback, then
            // adds the themed background with g_2.c(i_2.g(10)), then SizeKt.r with buttonSize.
            // Buttons of different sizes therefore share one click and background setup.
            AppBoxKt.AppBoxCentered(SizeKt.r(BackgroundKt.c(ModifierExtensionsKt.appClickableAlpha(modifierCompanion, actionCallback), ((AppColors) restartComposer.m(AppThemeKt.getLocalAppColors())).getButtonBackgroundColor(), g_2.c(i_2.g(10))), i_2.g(buttonSize)), false, ComposableLambdaKt.e(-890493523, true, new q_2() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((f_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return m_2.a;
                }

                public final void invoke(f_2 boxScope, Composer composer2, int i2) {
                    // 17 is 16|1, so the box content is bypassed only when the box-scope flags
                    // read 16 with bit 0 clear and composer2.h() is true.
                    if ((i2 & 17) == 16 && composer2.h()) {
                        composer2.K();
                        return;
                    }
                    if (ComposerKt.J()) {
                        ComposerKt.R(-890493523, i2, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordButtonWrapper.<anonymous> (PasswordButtonCompose.kt:36)");
                    }
                    // content gets changed = 0, so it makes its own checks and receives no flags
                    // from this wrapper.
                    content.invoke(composer2, 0);
                    if (ComposerKt.J()) {
                        ComposerKt.Q();
                    }
                }
            }, restartComposer, 54), restartComposer, 384, 2);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.j();
        if (endRestartGroup != null) {
            // The restart lambda captures the caller's original changed, not the augmented i, so
            // slots left at 0 are filled again on the next run.
            endRestartGroup.a((obj, obj2) -> PasswordButtonCompose.PasswordButtonWrapper$lambda$1(onClick, buttonSize, content, changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * onClick runs before the log call, so an exception thrown by onClick means the log line is
     * never written.
     */
    public static final m_2 PasswordButtonWrapper$lambda$0(a_2 onClick) {
        onClick.invoke();
        FirebaseCrashlytics.getInstance().log("PasswordButtonWrapper onClick");
        return m_2.a;
    }

    public static final m_2 PasswordButtonWrapper$lambda$1(a_2 actionCallback, float f, p_2 function2, int i, Composer composer, int i2) {
        PasswordButtonWrapper(actionCallback, f, function2, composer, RecomposeScopeImplKt.a(i | 1));
        return m_2.a;
    }


    /**
     * Four slots: value at mask 6, buttonSize at 48, textSize at 384 and onClick at 3072 (1024 or
     * 2048).
     */
    public static final void PasswordInputButton(final String value, final float buttonSize, final float textSize, final a_2 onClick, Composer composer, final int changed) {
        Composer restartComposer = composer.g(-117987004);
        int i = changed;
        if ((i & 6) == 0) {
            i |= restartComposer.T(value) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i |= restartComposer.b(buttonSize) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i |= restartComposer.b(textSize) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i |= restartComposer.C(onClick) ? 2048 : 1024;
        }
        // 1171 is 1024|128|16|2|1, so the body is bypassed only when all four slots hold their
        // lower values, bit 0 is clear and restartComposer.h() is true.
        if ((i & 1171) == 1170 && restartComposer.h()) {
            restartComposer.K();
        } else {
            // For the wrapper call, buttonSize's slot (i & 112) passes through in place. onClick's
            // slot moves down by 9 bits, so 2048 becomes 4 and 1024 becomes 2. 384 sets both bits
            // of the content slot.
            if (ComposerKt.J()) {
                ComposerKt.R(-117987004, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputButton (PasswordButtonCompose.kt:41)");
            }
            // Changed flags are re-packed into PasswordButtonWrapper's parameter order
            PasswordButtonWrapper(onClick, buttonSize, ComposableLambdaKt.e(-2037264085, true, new p_2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return m_2.a;
                }

                public final void invoke(Composer composer2, int i2) {
                    if ((i2 & 3) == 2 && composer2.h()) {
                        composer2.K();
                        return;
                    }
                    if (ComposerKt.J()) {
                        ComposerKt.R(-2037264085, i2, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputButton.<anonymous> (PasswordButtonCompose.kt:46)");
                    }
                    // textSize is read inside the content lambda, so it uses the value captured
                    // from the enclosing call rather than a stored copy.
                    long fontSize = x_2.e(textSize);
                    int textAlign = TextAlign.b.a();
                    // value is drawn as given, with the theme's button text colour. Empty or
                    // multi-character strings go through unchanged.
                    AppTextKt.AppTextImpl(value, null, ((AppColors) composer2.m(AppThemeKt.getLocalAppColors())).getButtonTextColor(), fontSize, null, FontWeight.b.n(), null, 0L, null, TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130514);
                    if (ComposerKt.J()) {
                        ComposerKt.Q();
                    }
                }
            }, restartComposer, 54), restartComposer, (i & 112) | ((i >> 9) & 14) | 384);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> PasswordButtonCompose.PasswordInputButton$lambda$3(value, buttonSize, textSize, onClick, changed, (Composer) obj, (Integer) obj2));
        }
    }

    public static final m_2 PasswordInputButton$lambda$3(String str, float f, float f2, a_2 actionCallback, int i, Composer composer, int i2) {
        PasswordInputButton(str, f, f2, actionCallback, composer, RecomposeScopeImplKt.a(i | 1));
        return m_2.a;
    }


    /**
     * Here buttonSize is at mask 6 and onClick at mask 48, the reverse of the wrapper's order, so
     * the flags must be swapped before passing them on.
     */
    public static final void PasswordDeleteButton(final float buttonSize, final a_2 onClick, Composer composer, final int changed) {
        Composer restartComposer = composer.g(-1964472072);
        int i = changed;
        if ((i & 6) == 0) {
            i |= restartComposer.b(buttonSize) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i |= restartComposer.C(onClick) ? 32 : 16;
        }
        if ((i & 19) == 18 && restartComposer.h()) {
            restartComposer.K();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(-1964472072, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordDeleteButton (PasswordButtonCompose.kt:57)");
            }
            // Swap example: i = 4|32 = 36 gives (36 >> 3) & 14 = 4 for onClick and (36 << 3) & 112
            // = 32 for buttonSize, so the wrapper receives 4|32|384 = 420.
            PasswordButtonWrapper(onClick, buttonSize, PasswordButtonComposeLambdas.INSTANCE.getDeleteButtonLambda(), restartComposer, ((i >> 3) & 14) | 384 | ((i << 3) & 112));
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> PasswordButtonCompose.PasswordDeleteButton$lambda$5(buttonSize, onClick, changed, (Composer) obj, (Integer) obj2));
        }
    }

    public static final m_2 PasswordDeleteButton$lambda$5(float f, a_2 actionCallback, int i, Composer composer, int i2) {
        PasswordDeleteButton(f, actionCallback, composer, RecomposeScopeImplKt.a(i | 1));
        return m_2.a;
    }

    /**
     * Same slot layout and swap as PasswordDeleteButton, but the content comes from
     * getBiometricButtonLambda().
     */
    public static final void BiometricButtonPasswordInput(final float buttonSize, final a_2 onClick, Composer composer, final int changed) {
        Composer restartComposer = composer.g(1221971205);
        int i = changed;
        if ((i & 6) == 0) {
            i |= restartComposer.b(buttonSize) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i |= restartComposer.C(onClick) ? 32 : 16;
        }
        if ((i & 19) == 18 && restartComposer.h()) {
            restartComposer.K();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(1221971205, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.BiometricButtonPasswordInput (PasswordButtonCompose.kt:73)");
            }
            PasswordButtonWrapper(onClick, buttonSize, PasswordButtonComposeLambdas.INSTANCE.getBiometricButtonLambda(), restartComposer, ((i >> 3) & 14) | 384 | ((i << 3) & 112));
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.j();
        if (endRestartGroup != null) {
            endRestartGroup.a((obj, obj2) -> PasswordButtonCompose.BiometricButtonPasswordInput$lambda$7(buttonSize, onClick, changed, (Composer) obj, (Integer) obj2));
        }
    }

    public static final m_2 BiometricButtonPasswordInput$lambda$7(float f, a_2 actionCallback, int i, Composer composer, int i2) {
        BiometricButtonPasswordInput(f, actionCallback, composer, RecomposeScopeImplKt.a(i | 1));
        return m_2.a;
    }
}
