/*
 * Wraps two dev.chrisbanes.haze modifiers so that each returns its receiver untouched while
 * ConnectionMonitor.INSTANCE.isHazeDisabled() is true. The flag is read on every call, so a change
 * applies the next time the chain is built. When it is false, the receiver and arguments go
 * unchanged to G_2.a or f_2.a.
 */
package alvirix.module.compose.theme;

import d4.l_2;

import dev.chrisbanes.haze.G_2;
import dev.chrisbanes.haze.a0_2;
import dev.chrisbanes.haze.b0_2;
import dev.chrisbanes.haze.f_2;

import config.ConnectionMonitor;

import androidx.compose.ui.Modifier;

public abstract class HazeModifiersKt {
    public static final Modifier hazeIfEnabledBlur(Modifier modifier, a0_2 state, float zIndex, Object key) {
        if (ConnectionMonitor.INSTANCE.isHazeDisabled()) {
            return modifier;
        }
        return G_2.a(modifier, state, zIndex, key);
    }

    // Fills in the defaults selected by the mask: zero z-index, no key.
    public static Modifier hazeIfEnabledBlur$default(Modifier modifier, a0_2 state, float zIndex, Object key, int mask, Object marker) {
        // Bit 1 would be state, which has no default and always comes from the caller; bits 2 and
        // 4 choose zIndex and key.
        return hazeIfEnabledBlur(modifier, state, (mask & 2) != 0 ? 0.0f : zIndex, (mask & 4) != 0 ? null : key);
    }

    public static final Modifier hazeIfEnabledEffect(Modifier modifier, a0_2 state, b0_2 style, l_2 block) {
        if (ConnectionMonitor.INSTANCE.isHazeDisabled()) {
            return modifier;
        }
        return f_2.a(modifier, state, style, block);
    }

    // Fills in the defaults selected by the mask: unspecified style, no block.
    public static Modifier hazeIfEnabledEffect$default(Modifier modifier, a0_2 state, b0_2 style, l_2 block, int mask, Object marker) {
        return hazeIfEnabledEffect(modifier, state, (mask & 2) != 0 ? b0_2.f.a() : style, (mask & 4) != 0 ? null : block);
    }
}
