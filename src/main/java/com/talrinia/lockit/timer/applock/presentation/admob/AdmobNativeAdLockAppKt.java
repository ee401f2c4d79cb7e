/*
 * Shows a native ad on the lock screen by hosting an inflated view layout in Compose through
 * AndroidView, drawn over a background color that can be passed in or taken from the composer's
 * theme values. Remembered state tracks whether the ad has been requested, whether it has been
 * seen with a positive size, and the ad loader. The factory inflates the layout, the update lambda
 * sets up the ad on its first run only, and the positioning lambda calls the caller's callback
 * once. Padding depends on the visible flag, so the item recomposes when the ad first appears. Two
 * restart helpers re-enter the composable with the same arguments.
 */
package com.talrinia.lockit.timer.applock.presentation.admob;

import N.g_2;

import Q3.m_2;

import alvirix.module.common.advertisements.native_ad.NativeTemplateView;
import alvirix.module.compose.extentions.PreviewAssist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.o_2;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import adsdk.AdSdk;

import d4.a_2;
import d4.l_2;

import nativeads.NativeAdLoader;

import app.resource.IdResources;

import u0.i_2;

import app.settings.NativeAdManager;

import databinding.AdmobLockAppBinding;

/**
 * Holds only static members and no fields; all shared state lives in MutableState objects created
 * inside the composable.
 */
public abstract class AdmobNativeAdLockAppKt {
    /**
     * Parameter j is the background color value. i holds the changed flags in slots 6, 48 and 384
     * for the modifier, callback and color. i2 is the defaults mask, with bits 1, 2, 4 and 8 for
     * the modifier, callback, color and z.
     */
    public static final void AdmobNativeAdLockApp(Modifier modifier, a_2 actionCallback, final long j, boolean z, Composer composer, final int i, final int i2) {
        a_2 actionCallback2;
        boolean z2;
        long j2;
        int i3;
        Modifier modifier2;
        Composer startRestartGroup = composer.startRestartGroup(14674292);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
            actionCallback2 = actionCallback;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            actionCallback2 = actionCallback;
            modifier2 = modifier;
            // 4 means the modifier differs from the last composition and 2 means it is equal; this
            // check only happens when the caller left the 6 slot empty.
            i3 = (startRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            actionCallback2 = actionCallback;
            modifier2 = modifier;
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changedInstance(actionCallback2) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if ((i & 384) == 0) {
            // The color slot gets 256 only if the color was passed (bit 4 of i2 clear) and
            // changed; otherwise it gets 128. So a defaulted color always counts as unchanged
            // here.
            i3 |= (i6 == 0 && startRestartGroup.changed(j)) ? 256 : 128;
        }
        // 147 covers bit 1 plus the change bits of the first three slots. With modifier 2,
        // callback 16 and color 128, the sum is 146 and 146 & 147 == 146, so the body may be
        // skipped. Any 4, 32 or 256 breaks the match.
        if ((i3 & 147) != 146 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // Bit 1 of i is set by the restart helpers. If the runtime says defaults are still
            // valid, the passed values are reused and the default expressions are not evaluated
            // again.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                z2 = z;
                j2 = j;
                if (i6 != 0) {
                    // -897 is ~896, which clears bits 7 to 9, the color slot, because the color
                    // came from a default rather than from the caller.
                    i3 &= -897;
                }
            } else {
                if (i4 != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (i5 != 0) {
                    startRestartGroup.U(748523265);
                    Object rememberedValue = startRestartGroup.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = (a_2) () -> emptyAction();
                        startRestartGroup.updateRememberedValue(rememberedValue);
                    }
                    actionCallback2 = (a_2) rememberedValue;
                    startRestartGroup.O();
                }
                if (i6 != 0) {
                    // The default color is read through the composer, so it can only be computed
                    // inside this defaults block and not as a plain parameter default.
                    j2 = Color.m(t_2.a.a(startRestartGroup, t_2.b).a(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null);
                    i3 &= -897;
                } else {
                    j2 = j;
                }
                // z falls back to false when bit 8 of i2 marks it as omitted.
                if ((i2 & 8) != 0) {
                    z2 = false;
                } else {
                    z2 = z;
                }
            }
            // The defaults block must be closed before any remembered state below is read, or the
            // group structure would not match between compositions.
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(14674292, i3, -1, "com.talrinia.lockit.timer.applock.presentation.admob.AdmobNativeAdLockApp (AdmobNativeAdLockApp.kt:43)");
            }
            startRestartGroup.U(748528065);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // Requested flag, read and set only by updateAdLayout, so the ad setup happens once
            // for this remembered slot.
            final MutableState mutableState = (MutableState) rememberedValue2;
            startRestartGroup.O();
            startRestartGroup.U(748529889);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            // Visible flag, set by onAdPositioned and also read below for the padding, so changing
            // it triggers a recomposition.
            final MutableState mutableState2 = (MutableState) rememberedValue3;
            startRestartGroup.O();
            startRestartGroup.U(748531684);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            // Starts as null and receives the loader; keeping it in remembered state holds the
            // reference across recompositions.
            MutableState mutableState3 = (MutableState) rememberedValue4;
            startRestartGroup.O();
            // When PreviewAssist reports that it is initialized, no view is emitted. The scope is
            // still registered with the resolved color and flag values.
            if (PreviewAssist.INSTANCE.isInitialized()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
                if (endRestartGroup != null) {
                    Modifier modifier3 = modifier2;
                    a_2 actionCallback3 = actionCallback2;
                    long j3 = j2;
                    boolean z3 = z2;
                    endRestartGroup.updateScope((restartComposer, flags) -> updateLockApp(modifier3, actionCallback3, j3, z3, i, i2, (Composer) restartComposer, (Integer) flags));
                    return;
                }
                return;
            }
            // The padding argument is 20 once onAdPositioned has set the visible flag, and 0
            // before that. Because the flag is read during composition, the item recomposes with
            // the new padding after the ad is first sized.
            Modifier c2 = BackgroundKt.c(PaddingKt.k(SizeKt.h(modifier2, 0.0f, 1, null), i_2.g(isAdVisible(mutableState2) ? (float) 20 : 0), 0.0f, 2, null), j2, g_2.c(i_2.g(16)));
            startRestartGroup.U(748546324);
            // This is true only when the callback slot holds 32, so a new callback instance
            // rebuilds the positioning lambda and an unchanged one reuses it.
            boolean changed = (i3 & 112) == 32;
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (changed || rememberedValue5 == companion.getEmpty()) {
                a_2 actionCallback3 = actionCallback2;
                rememberedValue5 = (l_2) coordinates -> onAdPositioned(actionCallback3, mutableState2, (o_2) coordinates);
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            l_2 onPositioned = (l_2) rememberedValue5;
            startRestartGroup.O();
            Modifier a2 = androidx.compose.ui.layout.Q_2.a(c2, onPositioned);
            startRestartGroup.U(748552728);
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (rememberedValue6 == companion.getEmpty()) {
                rememberedValue6 = (l_2) context -> inflateAdLayout((Context) context);
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            l_2 function1 = (l_2) rememberedValue6;
            startRestartGroup.O();
            startRestartGroup.U(748558870);
            Object rememberedValue7 = startRestartGroup.rememberedValue();
            if (rememberedValue7 == companion.getEmpty()) {
                // The update lambda captures only remembered state and is built once. AndroidView
                // may call it again, so updateAdLayout relies on the requested flag.
                rememberedValue7 = (l_2) frameLayout -> updateAdLayout(mutableState, mutableState3, (FrameLayout) frameLayout);
                startRestartGroup.updateRememberedValue(rememberedValue7);
            }
            l_2 function12 = (l_2) rememberedValue7;
            startRestartGroup.O();
            // 390 flags the factory and update slots as static (6 and 384), which holds because
            // both lambdas are remembered once.
            AndroidView_androidKt.AndroidView(function1, a2, function12, startRestartGroup, 390, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            // On a skip, the given color and flag are kept as they are, so the restart lambda
            // below captures defined values.
            z2 = z;
            j2 = j;
        }
        ScopeUpdateScope endRestartGroup2 = startRestartGroup.endRestartGroup();
        if (endRestartGroup2 != null) {
            Modifier modifier3 = modifier2;
            a_2 actionCallback3 = actionCallback2;
            long j3 = j2;
            boolean z3 = z2;
            endRestartGroup2.updateScope((restartComposer, flags) -> restartLockApp(modifier3, actionCallback3, j3, z3, i, i2, (Composer) restartComposer, (Integer) flags));
        }
    }

    /**
     * Default callback: does nothing and returns the same constant that the other lambdas here
     * return.
     */
    public static final m_2 emptyAction() {
        return m_2.a;
    }

    // Fires the callback once, the first time the ad gets a non-zero height.
    public static final m_2 onAdPositioned(a_2 actionCallback, MutableState mutableState, o_2 coordinates) {
        // Only the low 32 bits of the value from coordinates are tested. A zero or negative result
        // leaves the flag false, so a later pass can still fire it and also switch the padding.
        if ((int) (coordinates.a() & 0xffffffffL) > 0 && !isAdVisible(mutableState)) {
            setAdVisible(mutableState, true);
            actionCallback.invoke();
        }
        return m_2.a;
    }

    public static final boolean isAdVisible(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public static final void setAdVisible(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    public static final FrameLayout inflateAdLayout(Context context) {
        // Inflates with a null parent and without attaching, leaving AndroidView to attach the
        // returned root itself.
        FrameLayout root = AdmobLockAppBinding.inflate(LayoutInflater.from(context), null, false).getRoot();
        return root;
    }

    // Sets up the native ad only on the first update of the view.
    public static final m_2 updateAdLayout(final MutableState mutableState, final MutableState mutableState2, FrameLayout frameLayout) {
        // The flag is set first, so a disabled SDK or a missing ad view still counts as handled
        // and is never retried.
        if (!isAdRequested(mutableState)) {
            setAdRequested(mutableState, true);
            AdSdk.Companion companion = AdSdk.Companion;
            if (companion.getInstance().isEnabled()) {
                // A null lookup means the layout has no view with that id, and nothing further
                // happens in either branch.
                NativeTemplateView nativeTemplateView = (NativeTemplateView) frameLayout.findViewById(IdResources.native_ad);
                // When the SDK reports hidden, the ad view is set to GONE (8) and no loader is
                // created.
                if (companion.getInstance().isHidden()) {
                    if (nativeTemplateView != null) {
                        nativeTemplateView.setVisibility(8);
                    }
                } else if (nativeTemplateView != null) {
                    NativeAdManager nativeAdManager = NativeAdManager.INSTANCE;
                    // Uses the lock-screen loader factory, unlike the theme list item, and keeps
                    // the result in remembered state.
                    setNativeAdLoader(mutableState2, NativeAdManager.createLockAppAdLoader$default(nativeAdManager, nativeTemplateView, null, 2, null));
                }
            }
        }
        return m_2.a;
    }

    public static final boolean isAdRequested(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public static final void setAdRequested(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    public static final void setNativeAdLoader(MutableState mutableState, NativeAdLoader nativeAdLoader) {
        mutableState.setValue(nativeAdLoader);
    }

    /**
     * Registered at the normal end. i | 1 sets bit 1, so (i3 & 147) cannot equal 146 and the
     * restarted call runs its body; the defaults check at the start also sees that bit.
     */
    public static final m_2 restartLockApp(Modifier modifier, a_2 actionCallback, long j, boolean z, int i, int i2, Composer composer, int i3) {
        AdmobNativeAdLockApp(modifier, actionCallback, j, z, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return m_2.a;
    }

    /**
     * Same as restartLockApp, but registered from the early-exit path.
     */
    public static final m_2 updateLockApp(Modifier modifier, a_2 actionCallback, long j, boolean z, int i, int i2, Composer composer, int i3) {
        AdmobNativeAdLockApp(modifier, actionCallback, j, z, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return m_2.a;
    }
}
