/*
 * Immutable bundle of blur radius, noise, tints, alpha modulation, content size, optional mask and
 * optional progressive value, compared by data-class equality.
 */
package dev.chrisbanes.haze

import androidx.compose.ui.graphics.j0_2
import c0.l_2
import u0.i_2

internal data class RenderEffectParams(
    val blurRadius: i_2,
    val noiseFactor: Float,
    val tints: List<I_2>,
    val tintAlphaModulate: Float,
    val contentSize: l_2,
    val mask: j0_2?,
    val progressive: I_2?,
)
