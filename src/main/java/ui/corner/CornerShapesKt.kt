package ui.corner

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Kotlin twin of CornerShapes.java: the same shapes, built on compose foundation's corner shapes
 * (the library this package's CornerSize/CornerSizes/PercentCornerSize were copied from).
 */
object CornerShapes {
    /**
     * The default shape uses 50 percent on all four corners.
     */
    val default: CornerBasedShape = allCornersPercent(50)

    fun allCornersPercent(percent: Int): CornerBasedShape = allCorners(CornerSize(percent))

    // The same CornerSize instance is shared by all four corners.
    fun allCorners(size: CornerSize): CornerBasedShape = RoundedCornerShape(size, size, size, size)

    fun allCornersDp(size: Dp): CornerBasedShape = allCorners(CornerSize(size))

    // An omitted corner gets a zero size.
    fun corners(topStart: Dp = 0.dp, topEnd: Dp = 0.dp, bottomEnd: Dp = 0.dp, bottomStart: Dp = 0.dp): CornerBasedShape =
        RoundedCornerShape(CornerSize(topStart), CornerSize(topEnd), CornerSize(bottomEnd), CornerSize(bottomStart))
}
