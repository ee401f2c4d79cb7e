/*
 * Shows a native ad inside a list item by hosting an inflated view layout in Compose through
 * AndroidView. The composable remembers three pieces of state across recompositions: a flag that
 * the ad has been requested, a flag that the ad has been seen with a positive size, and a holder
 * for the ad loader. The AndroidView factory inflates the layout. The update lambda sets up the ad
 * on its first run only, and the positioning lambda calls the caller's callback once. Two restart
 * helpers re-enter the composable with the same arguments, one after the early exit and one after
 * the normal end.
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
import androidx.compose.foundation.layout.SizeKt;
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

import databinding.AdmobAppThemeListItemBinding;

/**
 * Holds only static members and no fields; the composable and its helpers share state only through
 * the MutableState objects passed between them.
 */
public abstract class AdmobNativeAdAppThemeListItemKt {
    /**
     * Parameter i carries the caller's changed flags, three bits per parameter: 6 for the modifier
     * and 48 for the callback. Parameter i2 is the defaults mask: bit 1 set means the modifier was
     * omitted, and bit 2 set means the callback was omitted.
     */
    public static final void AdmobNativeAdAppThemeListItem(Modifier modifier, a_2 actionCallback, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        a_2 actionCallback2;
        Composer startRestartGroup = composer.startRestartGroup(1506022915);
        // An omitted modifier is marked static (6), so it never forces a recomposition. Otherwise
        // changed() picks 4 (different) or 2 (same), unless the caller already filled the 6 slot.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            actionCallback2 = actionCallback;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            if (startRestartGroup.changed(modifier)) {
                i3 = 4;
                actionCallback2 = actionCallback;
                modifier2 = modifier;
            } else {
                actionCallback2 = actionCallback;
                modifier2 = modifier;
                i3 = 2;
            }
            i3 |= i;
        } else {
            i3 = i;
            actionCallback2 = actionCallback;
            modifier2 = modifier;
        }
        // The callback gets the same treatment in the 48 slot: 48 when defaulted, otherwise 32 if
        // the instance changed and 16 if it did not.
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changedInstance(actionCallback2) ? 32 : 16;
        }
        // The body is skipped only when both slots say unchanged and the composer allows skipping.
        // For example, i=0 with an equal modifier (2) and the same callback (16) gives 18, and 18
        // & 19 == 18, so the body is skipped. A new callback gives 2|32 = 34, and 34 & 19 = 2, so
        // the body runs.
        if ((i3 & 19) != 18 || !startRestartGroup.getSkipping()) {
            // Defaults are applied only inside this branch, so a skipped call keeps the values it
            // already had.
            if ((i2 & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            // The default callback is remembered, so every recomposition sees the same instance
            // and does not rebuild the positioning lambda below.
            if ((i2 & 2) != 0) {
                startRestartGroup.U(-2092782414);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (a_2) () -> emptyAction();
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                actionCallback2 = (a_2) rememberedValue;
                startRestartGroup.O();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1506022915, i3, -1, "com.talrinia.lockit.timer.applock.presentation.admob.AdmobNativeAdAppThemeListItem (AdmobNativeAdAppThemeListItem.kt:39)");
            }
            // Requested flag, read and set only by updateAdLayout, so the ad setup happens once
            // for this remembered slot.
            startRestartGroup.U(-2092781454);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            final MutableState mutableState = (MutableState) rememberedValue2;
            startRestartGroup.O();
            // Visible flag, set by onAdPositioned so the callback fires at most once for this
            // slot.
            startRestartGroup.U(-2092779630);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            final MutableState mutableState2 = (MutableState) rememberedValue3;
            startRestartGroup.O();
            // Starts as null and receives the loader for the ad view; keeping it in remembered
            // state holds the reference across recompositions.
            startRestartGroup.U(-2092777835);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            MutableState mutableState3 = (MutableState) rememberedValue4;
            startRestartGroup.O();
            // When PreviewAssist reports that it is initialized, no view is emitted. The restart
            // scope is still registered so that later recompositions call back in with the same
            // arguments.
            if (PreviewAssist.INSTANCE.isInitialized()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
                if (endRestartGroup != null) {
                    Modifier modifier3 = modifier2;
                    a_2 actionCallback3 = actionCallback2;
                    endRestartGroup.updateScope((restartComposer, flags) -> updateAppThemeListItem(modifier3, actionCallback3, i, i2, (Composer) restartComposer, (Integer) flags));
                    return;
                }
                return;
            }
            Modifier c2 = BackgroundKt.c(SizeKt.h(modifier2, 0.0f, 1, null), Color.m(Color.Companion.h(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), g_2.c(i_2.g(12)));
            startRestartGroup.U(-2092765787);
            // This is true only when the callback slot holds 32, meaning the caller passed a
            // different instance. The positioning lambda is then rebuilt so it calls the current
            // callback instead of a stale one.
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
            startRestartGroup.U(-2092759394);
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (rememberedValue6 == companion.getEmpty()) {
                rememberedValue6 = (l_2) context -> inflateAdLayout((Context) context);
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            l_2 function1 = (l_2) rememberedValue6;
            startRestartGroup.O();
            // The update lambda captures only remembered state, so it is built once. AndroidView
            // may run it again on later updates, which is why updateAdLayout guards itself with
            // the requested flag.
            startRestartGroup.U(-2092753588);
            Object rememberedValue7 = startRestartGroup.rememberedValue();
            if (rememberedValue7 == companion.getEmpty()) {
                rememberedValue7 = (l_2) frameLayout -> updateAdLayout(mutableState, mutableState3, (FrameLayout) frameLayout);
                startRestartGroup.updateRememberedValue(rememberedValue7);
            }
            l_2 function12 = (l_2) rememberedValue7;
            startRestartGroup.O();
            // 390 is 6 plus 384, which flags the factory and update slots as static. That holds
            // because both lambdas are remembered once.
            AndroidView_androidKt.AndroidView(function1, a2, function12, startRestartGroup, 390, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The scope is registered on the normal path too, so the runtime can re-invoke this
        // composable by itself with the captured arguments.
        ScopeUpdateScope endRestartGroup2 = startRestartGroup.endRestartGroup();
        if (endRestartGroup2 != null) {
            Modifier modifier3 = modifier2;
            a_2 actionCallback3 = actionCallback2;
            endRestartGroup2.updateScope((restartComposer, flags) -> restartAppThemeListItem(modifier3, actionCallback3, i, i2, (Composer) restartComposer, (Integer) flags));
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
        // leaves the flag false, so a later positioning pass can still fire. The flag is set
        // before the callback runs.
        if ((int) (coordinates.a() & 0xffffffffL) > 0 && !isAdVisible(mutableState)) {
            setAdVisible(mutableState, true);
            actionCallback.invoke();
        }
        return m_2.a;
    }

    /**
     * The cast is sound because the state is created holding Boolean.FALSE and only Booleans are
     * written to it.
     */
    public static final boolean isAdVisible(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public static final void setAdVisible(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    /**
     * Inflates the binding's layout and returns its root, which AndroidView then hosts and passes
     * to updateAdLayout.
     */
    public static final FrameLayout inflateAdLayout(Context context) {
        FrameLayout root = AdmobAppThemeListItemBinding.inflate(LayoutInflater.from(context)).getRoot();
        return root;
    }

    // Sets up the native ad only on the first update of the view.
    public static final m_2 updateAdLayout(final MutableState mutableState, final MutableState mutableState2, FrameLayout frameLayout) {
        // The flag is set before any other check. So when ads are disabled, or the ad view is
        // missing, the setup is still never retried.
        if (!isAdRequested(mutableState)) {
            setAdRequested(mutableState, true);
            AdSdk.Companion companion = AdSdk.Companion;
            if (companion.getInstance().isEnabled()) {
                // A null lookup means the inflated layout has no view with that id, and both
                // branches below then do nothing.
                NativeTemplateView nativeTemplateView = (NativeTemplateView) frameLayout.findViewById(IdResources.native_ad);
                // When the SDK reports hidden, the ad view is set to GONE (8) and no loader is
                // created.
                if (companion.getInstance().isHidden()) {
                    if (nativeTemplateView != null) {
                        nativeTemplateView.setVisibility(8);
                    }
                } else if (nativeTemplateView != null) {
                    NativeAdManager nativeAdManager = NativeAdManager.INSTANCE;
                    // The new loader is stored in remembered state instead of being discarded
                    // after creation.
                    setNativeAdLoader(mutableState2, NativeAdManager.createThemeListAdLoader$default(nativeAdManager, nativeTemplateView, null, 2, null));
                }
            }
        }
        return m_2.a;
    }

    /**
     * Same unboxing as isAdVisible, applied to the requested flag.
     */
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
     * Used from the early-exit path. i | 1 sets bit 1, which makes (i3 & 19) differ from 18, so
     * the restarted call runs its body instead of skipping; i2 keeps the same defaults.
     */
    public static final m_2 updateAppThemeListItem(Modifier modifier, a_2 actionCallback, int i, int i2, Composer composer, int i3) {
        AdmobNativeAdAppThemeListItem(modifier, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return m_2.a;
    }

    /**
     * Same as updateAppThemeListItem, but registered at the normal end of the composable.
     */
    public static final m_2 restartAppThemeListItem(Modifier modifier, a_2 actionCallback, int i, int i2, Composer composer, int i3) {
        AdmobNativeAdAppThemeListItem(modifier, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return m_2.a;
    }
}
