/*
 * Supplies two Compose modifiers and a canvas helper: one modifier swallows all pointer input, and
 * the other draws a blurred shadow in the form of a Shape, either behind the content or inside it.
 * dropShadow checks its arguments when the modifier is built. Inside drawWithCache it builds a
 * blur paint, sizes an outline to include the spread, and draws it on the native canvas between
 * save and restoreToCount, so its translation and clipping don't affect later drawing. The inner
 * shadow uses clipOutline to keep the shadow within the shape before painting it through an
 * alpha-inverting layer.
 */
package alvirix.module.compose.extentions

import android.graphics.BlurMaskFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import kotlin.math.absoluteValue
import androidx.compose.ui.graphics.Paint as ComposePaint

/**
 * When disabled is false the receiver is returned unchanged, so no pointer handler is installed at
 * all.
 */
fun Modifier.gesturesDisabled(disabled: Boolean = true) =
    if (disabled) {
        pointerInput(Unit) {
            awaitPointerEventScope {
                // The loop never exits on its own and ends only when the pointerInput coroutine is
                // cancelled.
                while (true) {
                    // Listening on the Initial pass consumes every change before children see it
                    // in the Main pass, so their gesture detectors only get consumed events.
                    awaitPointerEvent(pass = PointerEventPass.Initial)
                        .changes
                        .forEach { it.consume() }
                }
            }
        }
    } else {
        this
    }

/**
 * Add a shadow of [shape] around the content, or inside it when [inner] is set.
 */
fun Modifier.dropShadow(
    color: Color,
    blurRadius: Dp,
    spreadRadius: Dp = 0.dp,
    offset: DpOffset = DpOffset.Zero,
    shape: Shape = RectangleShape,
    clip: Boolean = true,
    inner: Boolean = false,
): Modifier {
    // These checks run when the modifier is created, so an unspecified color or a negative blur
    // throws at the call site rather than during drawing.
    require(color.isSpecified) { "color must be specified." }
    require(blurRadius.isSpecified) { "blurRadius must be specified." }
    require(spreadRadius.isSpecified) { "spreadRadius must be specified." }
    require(blurRadius.value >= 0f) { "blurRadius can't be negative." }
    require(offset.isSpecified) { "offset must be specified." }
    // Below API 28 neither the shadow nor the clip is applied, because this returns before the
    // clip step at the end.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        return this
    }
    val shadowModifier = drawWithCache {
        onDrawWithContent {
            // An inner shadow draws the content first so the shadow lands on top of it, while an
            // outer shadow draws the content last, over the shadow.
            if (inner) {
                drawContent()
            }
            val canvas = drawContext.canvas
            val argb = color.toArgb()
            // A NaN or infinite radius fails the comparison, so blur is used only for a finite
            // nonzero radius, and a zero radius gives a hard-edged shape.
            val hasBlur = blurRadius.value.absoluteValue <= Float.MAX_VALUE && blurRadius.value != 0f
            val paint = ComposePaint()
            val frameworkPaint = paint.asFrameworkPaint()
            if (hasBlur) {
                frameworkPaint.maskFilter = BlurMaskFilter(
                    blurRadius.toPx(),
                    BlurMaskFilter.Blur.NORMAL,
                )
            }
            frameworkPaint.color = argb
            // Negating for inner shrinks the outline: a spread of 4dp at density 2 gives spreadPx
            // -8, so a 100x50 layout yields an 84x34 outline.
            val spreadPx = spreadRadius.toPx().run { if (inner) -this else this }

            val layoutSize = size
            val outlineDensity = Density(density, fontScale)
            // The spread grows the outline by spreadPx on every side
            val outlineSize = if (spreadPx != 0f) {
                val inflate = 2 * spreadPx
                Size(layoutSize.width + inflate, layoutSize.height + inflate)
            } else {
                layoutSize
            }
            val outline = shape.createOutline(outlineSize, layoutDirection, outlineDensity)

            val nativeCanvas = canvas.nativeCanvas
            // The count from save lets restoreToCount in finally undo the translate, the clip and
            // any saveLayer together, even if drawing throws.
            val saved = nativeCanvas.save()
            try {
                if (inner) {
                    // The clip uses the shape at the plain layout size, so the inner shadow never
                    // spills past the content's own outline.
                    val innerOutline = if (spreadPx != 0f) {
                        shape.createOutline(layoutSize, layoutDirection, outlineDensity)
                    } else {
                        outline
                    }
                    canvas.clipOutline(innerOutline)
                    val bounds = innerOutline.bounds
                    val layerPaint = Paint()
                    // Inverts the layer's alpha against the shadow color's alpha, so the shadow
                    // shows only where the offset outline leaves the content uncovered
                    val toColorMatrix = ColorMatrix(
                        floatArrayOf(
                            1f, 0f, 0f, 0f, 0f,
                            0f, 1f, 0f, 0f, 0f,
                            0f, 0f, 1f, 0f, 0f,
                            0f, 0f, 0f, -1f, color.alpha * 255f
                        )
                    )
                    layerPaint.colorFilter = ColorMatrixColorFilter(toColorMatrix)
                    // The layer spans only the clip bounds, and everything drawn until
                    // restoreToCount is composited through the inverting filter.
                    nativeCanvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, layerPaint)
                }

                // Subtracting spreadPx keeps an enlarged outline centred: with spreadPx 8 and an
                // offset of 2 by 3 px, its origin moves to -6, -5.
                canvas.translate(
                    offset.x.toPx() - spreadPx,
                    offset.y.toPx() - spreadPx,
                )

                canvas.drawOutline(outline, paint)
            } finally {
                nativeCanvas.restoreToCount(saved)
            }
            if (!inner) {
                drawContent()
            }
        }
    }
    // The clip follows the draw modifier in the chain, so it clips what drawContent draws while
    // this modifier's shadow stays unclipped.
    return if (clip) shadowModifier.clip(shape) else shadowModifier
}

fun Canvas.clipOutline(
    outline: Outline,
    clipOp: ClipOp = ClipOp.Intersect,
) {
    // A rounded outline has no direct clip call, so its round rect is turned into a path, while a
    // rectangle is clipped by its rect.
    when (outline) {
        is Outline.Generic -> clipPath(outline.path, clipOp)
        is Outline.Rectangle -> clipRect(outline.rect, clipOp)
        is Outline.Rounded -> {
            val path = Path().apply { addRoundRect(outline.roundRect) }
            clipPath(path, clipOp)
        }
    }
}
