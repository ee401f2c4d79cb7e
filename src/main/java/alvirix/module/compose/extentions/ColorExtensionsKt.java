/*
 * Calls u0_2.m with the color and alpha, and its mask of 14 leaves the three trailing zero
 * arguments to the callee's defaults.
 */
package alvirix.module.compose.extentions;

import androidx.compose.ui.graphics.u0_2;

public abstract class ColorExtensionsKt {
    public static final long withAlpha(long color, float alpha) {
        return u0_2.m(color, alpha, 0.0f, 0.0f, 0.0f, 14, (Object) null);
    }
}
