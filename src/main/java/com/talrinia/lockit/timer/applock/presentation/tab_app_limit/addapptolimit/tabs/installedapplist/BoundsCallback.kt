package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import androidx.compose.ui.layout.o_2
import androidx.compose.ui.layout.p_2
import c0.f_2

/**
 * Wrapper that passes the position taken from the layout coordinates to a callback
 */
class BoundsCallback(private val callback: (f_2) -> Unit) :
    (o_2) -> Unit {
    override fun invoke(p1: o_2) {
        // Computed anew on every call; no earlier position is cached.
        callback.invoke(f_2.d(p_2.e(p1)))
    }
}
