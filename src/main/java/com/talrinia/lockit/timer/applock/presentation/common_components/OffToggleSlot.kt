/*
 * Adapts a Boolean toggle slot into a no-argument composable that always calls it with false.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.Composable

class OffToggleSlot(
    private val toggleContent: @Composable (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        toggleContent(false)
    }
}
