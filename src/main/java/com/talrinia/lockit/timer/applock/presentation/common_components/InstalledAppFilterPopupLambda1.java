/*
 * Shows InstalledAppFilterPopup with null for both leading arguments. The generic invoke unboxes
 * the change flags for the typed invoke. The typed invoke skips when nothing changed and otherwise
 * makes the single call. InstalledAppFilterPopupLambdas wraps INSTANCE as popupContentLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: InstalledAppFilterPopup.kt */
public final class InstalledAppFilterPopupLambda1 implements Function2 {
    public static final InstalledAppFilterPopupLambda1 INSTANCE = new InstalledAppFilterPopupLambda1();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 gives 2 & 3 = 2, so the call is skipped when the composer allows it; i = 0 or i =
        // 3 runs it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1987102201, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$InstalledAppFilterPopupKt.lambda-1.<anonymous> (InstalledAppFilterPopup.kt:34)");
        }
        InstalledAppFilterPopupKt.InstalledAppFilterPopup(null, null, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
