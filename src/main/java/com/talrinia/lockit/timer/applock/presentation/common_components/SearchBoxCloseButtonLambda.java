/*
 * Takes an r_2 value and shows an IconButton whose content is the shared search filter icon and
 * whose click calls onButtonClick with that value. render folds whether the argument changed into
 * the flags, decides whether to skip, and rebuilds the remembered click callback only when the
 * argument changed. invoke casts the three arguments and returns Unit.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.blankj.utilcode.util.s_2;
import com.skydoves.balloon.compose.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import u0.i_2;

public final class SearchBoxCloseButtonLambda implements Function3 {

    public static final SearchBoxCloseButtonLambda INSTANCE = new SearchBoxCloseButtonLambda();

    /**
     * Click handler body; it uses only the captured balloonWindow and returns Unit.
     */
    public static final Unit onButtonClick(r_2 balloonWindow) {
        // x offset left at its default, y offset of -12dp
        r_2.a_2.a(balloonWindow, 0, -s_2.a(12.0F), 1, null);
        return Unit.INSTANCE;
    }

    public final void render(r_2 balloonWindow, Composer composer, int changed) {
        // Bits 2 and 4 are both clear when the caller has not said whether the argument changed,
        // so the composer is asked: changed = 16 becomes 20 if it changed, or 18 if not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(balloonWindow) ? 4 : 2;
        }
        // Continuing the example, 18 & 19 = 18 lets a skipping composer skip, while 20 & 19 = 16
        // forces a render.
        if ((changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(312345715, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppSearchBoxKt.lambda-3.<anonymous> (AppSearchBox.kt:172)");
        }
        Modifier buttonModifier = SizeKt.r(Modifier.Companion, i_2.g(48));
        composer.U(820727275);
        // 20 & 14 = 4 marks the argument as changed, so a fresh lambda captures the new
        // balloonWindow; with 18 the stored one is kept.
        boolean invalid = (changed & 14) == 4;
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> onButtonClick(balloonWindow);
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.O();
        // The modifier built from 48 and the onClick are passed with the filter icon lambda as the
        // button content.
        IconButtonKt.IconButton(onClick, buttonModifier, false, null, null, AppSearchBoxComposableSingletons.instance.getSearchFilterIcon(), composer, 196656, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        render((r_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
