@file:JvmName("HazeModifiersKt")

package alvirix.module.compose.theme

import androidx.compose.ui.Modifier
import config.ConnectionMonitor
import dev.chrisbanes.haze.HazeEffectScope
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource

/**
 * The flag is read each time the modifier is built. When it is set, the receiver is returned
 * unchanged and state is never attached.
 */
fun Modifier.hazeIfEnabledBlur(state: HazeState, zIndex: Float = 0f, key: Any? = null): Modifier {
    if (ConnectionMonitor.isHazeDisabled()) {
        return this
    }
    return hazeSource(state, zIndex, key)
}

/**
 * Gated by the same flag as hazeIfEnabledBlur. When disabled, style and block are ignored.
 */
fun Modifier.hazeIfEnabledEffect(
    state: HazeState,
    style: HazeStyle = HazeStyle.Unspecified,
    block: (HazeEffectScope.() -> Unit)? = null,
): Modifier {
    if (ConnectionMonitor.isHazeDisabled()) {
        return this
    }
    return hazeEffect(state, style, block)
}
