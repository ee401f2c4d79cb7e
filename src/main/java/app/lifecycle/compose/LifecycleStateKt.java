/*
 * Exposes a lifecycle's current state to Compose as State, so readers recompose when it changes.
 */
package app.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateKt {
    public static final State<Lifecycle.State> currentStateAsState(Lifecycle lifecycle, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1892357376, $changed, -1, "androidx.lifecycle.compose.currentStateAsState (LifecycleExt.kt:32)");
        }
        // collectAsState starts from the flow's current value, then updates on each new state
        // while this stays in composition.
        State currentStateState = SnapshotStateKt.collectAsState(lifecycle.getCurrentStateFlow(), null, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return currentStateState;
    }
}
