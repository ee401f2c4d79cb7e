@file:JvmName("LifecycleEventEffectKt")

package app.lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Kotlin twin of LifecycleEventEffectKt.java: runs onTargetEvent each time owner's lifecycle
 * dispatches targetEvent. The observer always calls the latest onTargetEvent; a new owner
 * replaces the observer.
 */
@Composable
fun observeLifecycleEvent(
    targetEvent: Lifecycle.Event,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onTargetEvent: () -> Unit
) {
    // ON_DESTROY is rejected because the composition is disposed before those observers run.
    if (targetEvent == Lifecycle.Event.ON_DESTROY) {
        throw IllegalArgumentException("LifecycleEventEffect cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked.")
    }
    val currentOnEvent by rememberUpdatedState(onTargetEvent)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> if (event == targetEvent) currentOnEvent() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
