/*
 * Removes the observer from the owner's lifecycle when Compose disposes the effect that returned
 * this object.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer : LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
