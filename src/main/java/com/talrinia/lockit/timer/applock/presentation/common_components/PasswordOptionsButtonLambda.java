/*
 * Builds the body of the password options button: an AppBox whose content is the button's label
 * body. The typed invoke skips when allowed and otherwise emits the box.
 * PasswordOptionsBottomSheetLambdas wraps INSTANCE as sheetButtonLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.components.AppBoxKt;

public final class PasswordOptionsButtonLambda implements Function3 {
    public static final PasswordOptionsButtonLambda INSTANCE = new PasswordOptionsButtonLambda();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int i) {
        // The ColumnScope is never read, so only bits 0 and 4 count: i = 16 skips when allowed,
        // and i = 17 redraws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(310747930, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$PasswordOptionsBottomSheetKt.lambda-2.<anonymous> (PasswordOptionsBottomSheet.kt:101)");
        }
        // The content is fetched from the holder's getter at call time, so the box receives the
        // wrapped text body rather than the raw PasswordOptionsButtonTextLambda. That body then
        // aligns itself through the BoxScope this box provides.
        AppBoxKt.AppBox(SizeKt.h(Modifier.Companion, 0.0f, 1, null), null, false, PasswordOptionsBottomSheetLambdas.INSTANCE.getOptionsButtonTextLambda(), composer, 3078, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
