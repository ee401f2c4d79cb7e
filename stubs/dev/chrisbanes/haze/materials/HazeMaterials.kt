// Stand-in for dev.chrisbanes.haze:haze-materials (not served by the registry): the one material the
// app calls, built on the served haze-android HazeStyle the same way the library builds it.
package dev.chrisbanes.haze.materials

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

object HazeMaterials {
    /** A thin material: the container colour, mostly see-through, over a 24 dp blur. */
    @Composable
    @ReadOnlyComposable
    fun thin(containerColor: Color = MaterialTheme.colorScheme.surface): HazeStyle =
        HazeStyle(
            backgroundColor = containerColor,
            tint = HazeTint(containerColor.copy(alpha = if (containerColor.luminance() >= 0.5f) 0.35f else 0.55f)),
            blurRadius = 24.dp,
            noiseFactor = 0.15f,
        )
}
