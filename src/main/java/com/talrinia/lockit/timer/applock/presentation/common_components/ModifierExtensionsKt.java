/*
 * Builds a click modifier whose element fades while it is held down. appClickableAlpha returns a
 * composed modifier, so its body runs in composition once for each element it is applied to. That
 * body remembers a MutableInteractionSource, turns the source's press events into a State, and
 * passes the same source together with onClick to ClickableKt.d before applying alpha. Because the
 * pressed State is read during composition, each press and release recomposes the modifier with
 * the new alpha.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSourceKt;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class ModifierExtensionsKt {
    // Clickable modifier that dims the element while it is pressed.
    public static final Modifier appClickableAlpha(Modifier modifier, Function0 onClick) {
        return ComposedModifierKt.composed$default(modifier, null, new Function3() {
            public final Modifier invoke(Modifier composed, Composer composer, int i) {
                composer.U(975238803);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(975238803, i, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.appClickableAlpha.<anonymous> (ModifierExtensions.kt:50)");
                }
                composer.U(910943952);
                // The interaction source is created only when nothing is remembered yet. A fresh
                // source on every recomposition would lose an ongoing press and reset the pressed
                // State.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = MutableInteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(rememberedValue);
                }
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedValue;
                composer.O();
                // collectIsPressedAsState reports only presses emitted into this same source,
                // which is why the identical instance is also passed to ClickableKt.d below.
                State collectIsPressedAsState = PressInteractionKt.collectIsPressedAsState(mutableInteractionSource, composer, 6);
                Composer composer2 = composer;
                // Pressing makes isPressed true and gives alpha 0.55; releasing gives 1.0.
                Modifier alpha = AlphaKt.alpha(ClickableKt.d(composed, mutableInteractionSource, null, false, null, null, onClick, 28, null), isPressed(collectIsPressedAsState) ? 0.55f : 1.0f);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer2.O();
                return alpha;
            }

            // Reading getValue here, inside composition, is what makes changes in the pressed
            // state trigger recomposition.
            public static final boolean isPressed(State<Boolean> state) {
                return ((Boolean) state.getValue()).booleanValue();
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                return invoke((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
            }
        }, 1, null);
    }
}
