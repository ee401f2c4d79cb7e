/*
 * Shows PatternInputCompose with zeros, nulls and a single true flag. The generic invoke unboxes
 * the change flags and forwards them; the typed invoke skips when nothing changed.
 * PatternInputComposeLambdas wraps INSTANCE as patternInputLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PatternInputLambda1 implements Function2 {
    public static final PatternInputLambda1 INSTANCE = new PatternInputLambda1();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 gives 2 & 3 = 2 and skips when allowed; i = 3 runs the call.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(928951655, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$PatternInputComposeKt.lambda-1.<anonymous> (PatternInputCompose.kt:53)");
        }
        PatternInputComposeKt.PatternInputCompose(0, 0, 0.0f, 0.0f, true, null, 0L, 0L, 0.0f, null, null, null, null, null, composer, 24576, 0, 16367);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
