/*
 * Receives size callbacks and stores each one in the holder through setPopupState, rebuilt with
 * f_2.d from its u() value.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import androidx.compose.runtime.l0_2
import c0.f_2

class SizeChangeListener(private val balloonSize: l0_2) : Function1<f_2, Unit> {
    fun storeSize(size: Long) {
        setPopupState(balloonSize, f_2.d(size))
    }

    override fun invoke(size: f_2) = storeSize(size.u())
}
