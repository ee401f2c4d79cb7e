/*
 * Runs a callback each time a chosen lifecycle event reaches a lifecycle owner, from inside a
 * composition. observeLifecycleEvent resolves the owner, by default from
 * LocalLifecycleOwnerHolder, rejects ON_DESTROY and gives DisposableEffect, keyed on the owner, a
 * remembered factory that calls registerObserver. The observer reads the callback from updated
 * State when an event is dispatched, so a new callback needs no re-registration, and
 * LifecycleEffectDisposable removes that same observer when the effect ends.
 */
package app.lifecycle.compose;

import core.UnitValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import functions.ActionCallback;
import functions.UnaryFunction;

public abstract class LifecycleEventEffectKt {
    public static final void observeLifecycleEvent(Lifecycle.Event event, LifecycleOwner owner, ActionCallback onEvent, Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.startRestartGroup(-709389590);
        // Collect which parameters changed since the last composition.
        int $dirty;
        // Bit 1 of $default means event takes its default, so its slot becomes 6 (static);
        // otherwise the composer compares the ordinal, giving 4 for changed and 2 for same.
        if ((1 & $default) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(event.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // The owner's change bits are 48: 32 means changed and 16 means same, and a defaulted
        // owner short-circuits the && to 16.
        if (($changed & 48) == 0) {
            $dirty |= (2 & $default) == 0 && $composer2.changedInstance(owner) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.changedInstance(onEvent) ? 256 : 128;
        }
        // 147 keeps the force bit and the low bit of each slot, and 146 means all three slots read
        // same with no force. For example 2|16|128 = 146 may skip, while a changed event gives 148
        // & 147 = 144, so the body runs.
        if (($dirty & 147) != 146 || !$composer2.getSkipping()) {
            $composer2.startDefaults();
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                if ((2 & $default) != 0) {
                    owner = (LifecycleOwner) $composer2.consume(LocalLifecycleOwnerHolder.getLocalLifecycleOwner());
                    // -113 clears bits 4-6, so an owner read from the local counts as uncertain
                    // rather than as given by the caller.
                    $dirty &= -113;
                }
            } else {
                $composer2.skipToGroupEnd();
                if ((2 & $default) != 0) {
                    $dirty &= -113;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-709389590, $dirty, -1, "androidx.lifecycle.compose.LifecycleEventEffect (LifecycleEffect.kt:55)");
            }
            if (event != Lifecycle.Event.ON_DESTROY) {
                // ($dirty >> 6) & 14 moves onEvent's slot into the first-parameter position, e.g.
                // 256 >> 6 = 4 (changed).
                final State currentOnEvent = SnapshotStateKt.rememberUpdatedState(onEvent, $composer2, ($dirty >> 6) & 14);
                // The non-short-circuit | runs every changed call on each pass, which keeps the
                // composer's stored comparison values in step.
                boolean invalid$iv = (($dirty & 14) == 4) | $composer2.changed(currentOnEvent) | $composer2.changedInstance(owner);
                Object it$iv = $composer2.rememberedValue();
                boolean $dirty$iv = invalid$iv;
                if ($dirty$iv || it$iv == Composer.Companion.getEmpty()) {
                    final LifecycleOwner lifecycleOwner = owner;
                    final UnaryFunction res$iv$iv = scope -> registerObserver(lifecycleOwner, event, currentOnEvent, (DisposableEffectScope) scope);
                    $composer2.updateRememberedValue(res$iv$iv);
                    it$iv = res$iv$iv;
                }
                // Only a new owner disposes the old registration and runs the factory again;
                // ($dirty >> 3) & 14 shifts the owner's slot down, e.g. 32 >> 3 = 4.
                EffectsKt.DisposableEffect(owner, (UnaryFunction) it$iv, $composer2, ($dirty >> 3) & 14);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                throw new IllegalArgumentException("LifecycleEventEffect cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked.");
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // A final copy of the resolved owner is needed for lambda capture, so a restart reuses
        // this owner.
        final LifecycleOwner restartOwner = owner;
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> restartObserveLifecycleEvent(event, restartOwner, onEvent, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    public static final ActionCallback getCurrentOnEvent(State state) {
        ActionCallback actionCallback = (ActionCallback) state.getValue();
        return actionCallback;
    }

    /**
     * Lifecycle.addObserver replays the events up to the current state, so ON_START while the
     * owner is RESUMED fires the callback during this call.
     */
    public static final DisposableEffectResult registerObserver(LifecycleOwner owner, Lifecycle.Event event, State currentOnEvent, DisposableEffectScope scope) {
        LifecycleEventObserver observer = (source, targetEvent) -> onLifecycleEvent(event, currentOnEvent, source, targetEvent);
        owner.getLifecycle().addObserver(observer);
        return new LifecycleEffectDisposable(owner, observer);
    }

    /**
     * Only an exact match with the requested event invokes the callback.
     */
    public static final void onLifecycleEvent(Lifecycle.Event event, State currentOnEvent, LifecycleOwner source, Lifecycle.Event targetEvent) {
        if (targetEvent == event) {
            getCurrentOnEvent(currentOnEvent).invoke();
        }
    }

    /**
     * Setting bit 0 of $changed makes the re-entered call skip its defaults group.
     */
    public static final UnitValue restartObserveLifecycleEvent(Lifecycle.Event event, LifecycleOwner owner, ActionCallback onEvent, int $changed, int $default, Composer $composer, int changedFlags) {
        observeLifecycleEvent(event, owner, onEvent, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return UnitValue.INSTANCE;
    }

    /**
     * Holds the exact observer instance, so dispose removes only that registration.
     */
    public static final class LifecycleEffectDisposable implements DisposableEffectResult {
        public final LifecycleEventObserver observer;
        public final LifecycleOwner owner;

        public LifecycleEffectDisposable(LifecycleOwner owner, LifecycleEventObserver observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            this.owner.getLifecycle().removeObserver(this.observer);
        }
    }
}
