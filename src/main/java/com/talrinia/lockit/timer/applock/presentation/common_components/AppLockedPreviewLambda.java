/*
 * Renders a preview of composeAppLocked with placeholder data: an AppItem of two empty strings and
 * AppType.OTHER, PasswordType.Pattern, the indices 0, 1 and 2, and two do-nothing callbacks. Each
 * callback is created on the first composition and stored in the composer's remembered slot. Later
 * passes reuse it, so recompositions hand the same instances to composeAppLocked.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talrinia.lockit.timer.applock.models.AppItem;
import com.talrinia.lockit.timer.applock.values.AppType;
import com.talrinia.lockit.timer.applock.values.PasswordType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppLockedPreviewLambda implements Function2 {

    public static final AppLockedPreviewLambda INSTANCE = new AppLockedPreviewLambda();

    /**
     * Body of the remembered Function0; it returns Unit and does nothing else.
     */
    public static final Unit noOpAction() {
        return Unit.INSTANCE;
    }

    /**
     * Body of the remembered Function1; the index is ignored.
     */
    public static final Unit noOpIndexAction(int it) {
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int changed) {
        // Skips when the low two bits of changed are exactly 2 and the composer is skipping;
        // changed = 2 skips, while changed = 0 or 1 always renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1908288409, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$AppLockedComposeKt.lambda-1.<anonymous> (AppLockedCompose.kt:107)");
        }
        AppItem item = new AppItem("", "", AppType.OTHER);
        PasswordType type = PasswordType.Pattern;
        Integer[] integers = {0, 1, 2};
        composer.U(236555310);
        Object remembered = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // getEmpty marks a slot that was never written, so the lambda is built only on the first
        // composition; later passes read back the stored one.
        if (remembered == companion.getEmpty()) {
            remembered = (Function0) () -> noOpAction();
            composer.updateRememberedValue(remembered);
        }
        Function0 action = (Function0) remembered;
        composer.O();
        composer.U(236556366);
        Object rememberedIndex = composer.rememberedValue();
        if (rememberedIndex == companion.getEmpty()) {
            // The argument is cast to Integer and unboxed, so a null or non-Integer argument
            // throws.
            rememberedIndex = (Function1) given0 -> noOpIndexAction((Integer) given0);
            composer.updateRememberedValue(rememberedIndex);
        }
        Function1 indexAction = (Function1) rememberedIndex;
        composer.O();
        AppLockedComposeKt.composeAppLocked(null, item, type, integers, true, action, indexAction, null, null, false, composer, 1794432, 897);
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
