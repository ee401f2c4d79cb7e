package com.talrinia.lockit.timer.applock.presentation.admob

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

class AdViewDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val adView: AdView?,
    private val adViewRef: MutableState<AdView?>
) : DisposableEffectResult {
    /**
     * Observer is removed first so no later lifecycle event reaches the view being destroyed; then
     * the shared ref is cleared.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        adView?.adListener = NoOpAdListener()
        adView?.destroy()
        adViewRef.value = null
    }
}
