/*
 * Serves as a DisposableEffect result that removes the given observer from the owner's lifecycle
 * when the effect is disposed.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
