/*
 * Renders BaseTopAppBarContent with a title read from StringRes.dummy_text_long and a remembered
 * do-nothing click callback. render reads the Android Context from LocalContext through the
 * composer and keeps the callback in a remembered slot. It then passes both, with the given flags,
 * to BaseTopAppBarContent. invoke casts the arguments and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import strings.StringRes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BaseTopAppBarTitleLambda implements Function2 {

    public static final BaseTopAppBarTitleLambda INSTANCE = new BaseTopAppBarTitleLambda();

    /**
     * Body of the remembered click callback; it only returns Unit.
     */
    private static final Unit noAction() {
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1559021369, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$BaseTopAppBarKt.lambda-1.<anonymous> (BaseTopAppBar.kt:52)");
        }
        // consume reads the current LocalContext value, so the string is resolved against that
        // context's resources each time render runs.
        String titleText = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getString(StringRes.dummy_text_long);
        composer.U(-283191657);
        Object remembered = composer.rememberedValue();
        // On the first composition the slot holds the empty marker, so the lambda is created and
        // stored. Recompositions reuse it, and BaseTopAppBarContent receives the same instance.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> noAction();
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.O();
        BaseTopAppBarKt.BaseTopAppBarContent(null, titleText, 0L, null, onClick, null, 0, null, null, null, null, false, false, false, false, composer, 24576, 0, 32749);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        render((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
