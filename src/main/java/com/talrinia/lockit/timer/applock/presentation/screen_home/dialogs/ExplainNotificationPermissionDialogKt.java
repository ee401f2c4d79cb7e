/*
 * Shows the notification-permission request for the hosting activity from inside a composition and
 * handles its result. ExplainNotificationPermissionDialog reads the local Context and gives up
 * unless it is a BaseActivity. Otherwise it remembers a callback bound to that activity and passes
 * it to a new RequestAccessDialog. The callback, handleNotificationPermissionResult, always
 * notifies the activity's listener, then either opens a short settings bypass window or logs
 * analytics and sets the activity result. Both recompose helpers re-enter the composable with bit
 * 0 of the flags set, and each exit path closes the restart group it opened.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import core.Unit;

import alvirix.module.common.utils.AnalyticsHelper;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.talrinia.lockit.timer.applock.base.BaseActivity;
import com.talrinia.lockit.timer.applock.presentation.dialogs.RequestAccessDialog;
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils;

import functions.Function1;
import functions.Function2;

public abstract class ExplainNotificationPermissionDialogKt {
    /**
     * The body runs when i is non-zero or the composer cannot skip; an i of 0 with skipping
     * allowed jumps straight to the group end instead.
     */
    public static final void ExplainNotificationPermissionDialog(Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(726524352);
        if (i != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(726524352, i, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs.ExplainNotificationPermissionDialog (ExplainNotificationPermissionDialog.kt:23)");
            }
            Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            final BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
            // Without a BaseActivity there is nothing to attach the dialog to, so the trace and
            // restart group are closed here before returning. Leaving the group open would
            // unbalance the composer's group stack, and the registered update scope lets a later
            // recomposition run this function again.
            if (activity == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new Function2() {
                        @Override
                        public final Object invoke(Object scopeComposer, Object force) {
                            return recomposeExplainNotificationPermissionDialog(i, (Composer) scopeComposer, ((Integer) force).intValue());
                        }
                    });
                    return;
                }
                return;
            }
            // Remember the result callback for the current activity.
            startRestartGroup.U(1737459342);
            boolean changed = startRestartGroup.C(activity);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The callback is rebuilt when changed is true or the slot still holds the empty
            // marker, so the first composition always stores one; later compositions reuse the
            // stored callback unless changed is true.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new Function1() {
                    @Override
                    public final Object invoke(Object result) {
                        return handleNotificationPermissionResult(activity, ((Boolean) result).booleanValue());
                    }
                };
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function1 onResult = (Function1) rememberedValue;
            startRestartGroup.O();
            new RequestAccessDialog(activity, 7, 10201, onResult);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup2 = startRestartGroup.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new Function2() {
                @Override
                public final Object invoke(Object scopeComposer, Object force) {
                    return recomposeExplainNotificationPermissionDialogAlt(i, (Composer) scopeComposer, ((Integer) force).intValue());
                }
            });
        }
    }

    /**
     * Re-entry point registered on the early-return path. The force argument is ignored, and i is
     * sent with bit 0 set after passing through updateChangedFlags; Unit is returned to satisfy
     * Function2.
     */
    public static final Unit recomposeExplainNotificationPermissionDialog(int i, Composer composer, int force) {
        ExplainNotificationPermissionDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Always calls notifyListener(false) first, and exactly one branch below runs per call. A true
     * result sets the bypass deadline 15000 ms past the current clock, so a clock of 1,000,000
     * gives 1,015,000. A false result logs the completed-tutorial event and sets the result to -1,
     * which is Activity.RESULT_OK.
     */
    public static final Unit handleNotificationPermissionResult(BaseActivity baseActivity, boolean result) {
        baseActivity.notifyListener(false);
        if (result) {
            PackageAppLockUtils.instance.setSettingsBypassUntil(System.currentTimeMillis() + 15000);
        }
        if (!result) {
            AnalyticsHelper.logEvent$default(AnalyticsHelper.Companion.getDefault(), "tutorial_page_required_perms_completed", null, 2, null);
            baseActivity.setResult(-1);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same re-entry as the helper above, but registered on the normal exit path.
     */
    public static final Unit recomposeExplainNotificationPermissionDialogAlt(int i, Composer composer, int force) {
        ExplainNotificationPermissionDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
