/*
 * Adapts a Boolean text slot into a no-argument composable that always calls it with false.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.Composable

class OffTextSlot(
    private val textContent: @Composable (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        textContent(false)
    }
}
