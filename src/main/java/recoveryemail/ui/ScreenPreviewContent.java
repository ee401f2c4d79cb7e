/*
 * Renders the set-recovery-email screen from state held locally in composition. Content first
 * initializes PreviewAssist with the composition's Android context. It then remembers four state
 * holders (an empty email, mode 0, not verified, enabled) and four callbacks that ignore their
 * input. Finally it passes the current state values and the callbacks to
 * showSetRecoveryEmailContent. Each remembered object is created on the first composition and
 * handed back unchanged on later ones, so the screen sees stable state and callback instances.
 */
package recoveryemail.ui;

import alvirix.module.compose.extentions.PreviewAssist;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import kotlin.Unit;

public final class ScreenPreviewContent implements Function2 {
    public static final ScreenPreviewContent INSTANCE = new ScreenPreviewContent();

    /**
     * These unwrap a state holder's current value by casting. Each assumes the holder was created
     * with the matching type, as the holders in Content are.
     */
    public static final String readEmailState(MutableState s) { return (String) s.getValue(); }
    public static final int readModeState(MutableState s) { return ((Number) s.getValue()).intValue(); }
    public static final boolean readIsVerified(MutableState s) { return (Boolean) s.getValue(); }
    public static final boolean readIsEnabled(MutableState s) { return (Boolean) s.getValue(); }
    /**
     * Callbacks handed to the screen. Each ignores its input and returns Unit, so user actions
     * never write the remembered states.
     */
    public static final Unit onEmailChanged(String email) { return Unit.INSTANCE; }
    public static final Unit onNavigateBack() { return Unit.INSTANCE; }
    public static final Unit onConfirm() { return Unit.INSTANCE; }
    public static final Unit onSkip() { return Unit.INSTANCE; }


    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1080934097, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail.ComposableSingletons$SetRecoveryEmailComposeKt.lambda-1.<anonymous> (SetRecoveryEmailCompose.kt:62)");
        }
        // Runs on every composition, before any state is read, so PreviewAssist holds the current
        // Android context before the screen draws.
        PreviewAssist.INSTANCE.initialize((Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));

        // each remembered value below sits in its own replaceable group
        $composer.U(1493069625);
        // rememberedValue yields Composer.Companion.getEmpty() only when this slot has never been
        // filled, that is, on the first composition. Then a new state starting at "" is stored,
        // and every later pass gets that same object back.
        Object it$iv = $composer.rememberedValue();
        MutableState emailState;
        if (it$iv == Composer.Companion.getEmpty()) {
            Object value = SnapshotStateKt.mutableStateOf$default("", null, 2, null);
            $composer.updateRememberedValue(value);
            emailState = (MutableState) value;
        } else {
            emailState = (MutableState) it$iv;
        }
        $composer.O();

        $composer.U(1493071480);
        it$iv = $composer.rememberedValue();
        MutableState modeState;
        if (it$iv == Composer.Companion.getEmpty()) {
            Object value = SnapshotStateKt.mutableStateOf$default(0, null, 2, null);
            $composer.updateRememberedValue(value);
            modeState = (MutableState) value;
        } else {
            modeState = (MutableState) it$iv;
        }
        $composer.O();

        $composer.U(1493073436);
        it$iv = $composer.rememberedValue();
        MutableState verifiedState;
        // Verified starts false and enabled starts true. These, with the empty email and mode 0,
        // are the values the screen shows until something writes the states.
        if (it$iv == Composer.Companion.getEmpty()) {
            Object value2 = SnapshotStateKt.mutableStateOf$default(false, null, 2, null);
            $composer.updateRememberedValue(value2);
            verifiedState = (MutableState) value2;
        } else {
            verifiedState = (MutableState) it$iv;
        }
        $composer.O();

        $composer.U(1493075963);
        it$iv = $composer.rememberedValue();
        MutableState enabledState;
        if (it$iv == Composer.Companion.getEmpty()) {
            Object value3 = SnapshotStateKt.mutableStateOf$default(true, null, 2, null);
            $composer.updateRememberedValue(value3);
            enabledState = (MutableState) value3;
        } else {
            enabledState = (MutableState) it$iv;
        }
        $composer.O();

        // Reading the values during composition subscribes this scope, so a later write to any of
        // the four states triggers recomposition with the new value.
        String emailValue = readEmailState(emailState);
        int mode = readModeState(modeState);
        boolean isVerified = readIsVerified(verifiedState);
        boolean isEnabled = readIsEnabled(enabledState);


        $composer.U(1493085340);
        it$iv = $composer.rememberedValue();

        Function1 onEmailChanged;
        if (it$iv == Composer.Companion.getEmpty()) {
            // Remembering the callbacks keeps the same instances across recompositions, so the
            // screen receives equal arguments each pass instead of fresh lambdas.
            Object value = (Function1) email -> onEmailChanged((String) email);
            $composer.updateRememberedValue(value);
            onEmailChanged = (Function1) value;
        } else {
            onEmailChanged = (Function1) it$iv;
        }
        $composer.O();

        $composer.U(1493086364);
        it$iv = $composer.rememberedValue();

        Function0 onNavigateBack;
        if (it$iv == Composer.Companion.getEmpty()) {
            // Method references to the static handlers, remembered in the same
            // first-composition-only way.
            Object value = (Function0) ScreenPreviewContent::onNavigateBack;
            $composer.updateRememberedValue(value);
            onNavigateBack = (Function0) value;
        } else {
            onNavigateBack = (Function0) it$iv;
        }
        $composer.O();


        $composer.U(1493087612);
        it$iv = $composer.rememberedValue();

        Function0 onConfirm;
        if (it$iv == Composer.Companion.getEmpty()) {
            Object value = (Function0) ScreenPreviewContent::onConfirm;
            $composer.updateRememberedValue(value);
            onConfirm = (Function0) value;
        } else {
            onConfirm = (Function0) it$iv;
        }
        $composer.O();


        $composer.U(1493088572);
        it$iv = $composer.rememberedValue();

        Function0 onSkip;
        if (it$iv == Composer.Companion.getEmpty()) {
            Object value = (Function0) ScreenPreviewContent::onSkip;
            $composer.updateRememberedValue(value);
            onSkip = (Function0) value;
        } else {
            onSkip = (Function0) it$iv;
        }
        $composer.O();

        // Passes state values in the order email, mode, verified, enabled, followed by the four
        // callbacks and this composer.
        SetRecoveryEmailComposeKt.showSetRecoveryEmailContent(emailValue, mode, isVerified, isEnabled, onEmailChanged, onNavigateBack, onConfirm, onSkip, $composer, 14376960);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Lets a Function2 caller run Content; the arguments must be a Composer and a Number or
        // the casts throw.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
