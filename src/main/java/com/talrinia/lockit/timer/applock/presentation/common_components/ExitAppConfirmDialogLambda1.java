/*
 * Shows the exit confirmation dialog with two callbacks that do nothing. The generic invoke
 * unboxes the change flags and forwards them to the typed invoke. The typed invoke skips when
 * nothing changed; otherwise it remembers both callbacks and passes them to ExitAppConfirmDialog.
 * ExitAppConfirmDialogLambdas wraps INSTANCE under the same key that this body passes to
 * traceEventStart.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExitAppConfirmDialogLambda1 implements Function2 {
    public static final ExitAppConfirmDialogLambda1 INSTANCE = new ExitAppConfirmDialogLambda1();

    /**
     * Both helpers return Unit and touch no state, so either dialog action is a no-op.
     */
    private static final Unit firstNoOpAction() {
        return Unit.INSTANCE;
    }

    private static final Unit secondNoOpAction() {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the flags' low two bits equal 2 and the composer allows
        // skipping. For example, i = 2 gives 2 & 3 = 2 and skips, while i = 3 gives 3 and
        // recomposes.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(654491485, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ExitAppConfirmDialogKt.lambda-1.<anonymous> (ExitAppConfirmDialog.kt:43)");
        }
        composer.U(1055046768);
        Object rememberedAction = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // Each callback is created only when nothing is remembered yet, then stored, so
        // recompositions reuse the same instance. The two reads must keep their order, because
        // remembered slots are matched by position.
        if (rememberedAction == companion.getEmpty()) {
            rememberedAction = (Function0) () -> firstNoOpAction();
            composer.updateRememberedValue(rememberedAction);
        }
        Function0 actionCallback = (Function0) rememberedAction;
        composer.O();
        composer.U(1055047280);
        Object actionCallback2 = composer.rememberedValue();
        if (actionCallback2 == companion.getEmpty()) {
            actionCallback2 = (Function0) () -> secondNoOpAction();
            composer.updateRememberedValue(actionCallback2);
        }
        composer.O();
        ExitAppConfirmDialogKt.ExitAppConfirmDialog(actionCallback, (Function0) actionCallback2, null, composer, 54, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
