/*
 * Tears down a banner when its Compose effect is disposed: removes the lifecycle observer, swaps
 * in a no-op listener, destroys the captured view and clears the shared state.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

class AdViewDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val view: AdView?,
    private val adView: MutableState<AdView?>
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        view?.adListener = EmptyAdListener()
        view?.destroy()
        adView.value = null
    }
}
