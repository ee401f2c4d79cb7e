/*
 * Shows a time wheel picker on a rounded surface card with a strip of fading tick marks on each
 * side, and reports every picked time both as milliseconds since midnight and as the LocalTime
 * itself. The left strip is drawn by drawTickMarks, whose marks sit against its right edge. The
 * right strip is drawn by drawCenteredTickMarks, whose marks sit against its left edge, so both
 * sets point toward the picker. Both strips use the same bar height and the same clip shape, and
 * the time callback does nothing unless a caller passes one.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.picker.wheel.compose.core.TimeFormat
import com.talrinia.picker.wheel.compose.core.TimeWheelPicker
import com.talrinia.picker.wheel.compose.core.WheelPickerDefaults
import java.time.LocalTime
import kotlin.math.abs
import kotlin.math.pow
import ui.corner.CornerShapes

@Composable
fun AppLockWheelTimePicker(
    modifier: Modifier = Modifier,
    time: LocalTime = LocalTime.now(),
    format: TimeFormat = TimeFormat.HOUR_24,
    pickerSize: DpSize = DpSize(256.dp, 164.dp),
    onTimeChanged: (Long, LocalTime) -> Unit = ::ignoreTimeChange
) {

    // Sets the tick spacing, which is one eighth of this value, and the strip height, which is
    // five times this value, 180dp.
    val barHeight: Dp = 36.dp
    // Clips 30px off the top and bottom of the tick mark canvases
    val marker = object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            // Builds a plain rectangle inset vertically by 30 raw pixels rather than dp, so the
            // trimmed share of the strip changes with screen density; a strip shorter than 60px
            // would give a path whose top and bottom cross.
            val trapezoidPath = Path().apply {
                reset()
                moveTo(0f, 30f)
                lineTo(size.width, 30f)
                lineTo(size.width, size.height - 30f)
                lineTo(0f, size.height - 30f)
                close()
            }
            return Outline.Generic(trapezoidPath)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(164.dp)
            .background(
                color = LocalAppColors.current.surface,
                shape = CornerShapes.allCornersDp(12.dp)
            )
    ) {

        // Left strip. The clip also cuts the 40dp centre line down to the strip's 30dp width.
        Canvas(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(30.dp)
                .height(barHeight * 5)
                .clip(marker),
            onDraw = {
                drawTickMarks(barHeight, this)
            }
        )

        // Right strip, mirrored so its marks start at its left edge next to the picker.
        Canvas(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(30.dp)
                .height(barHeight * 5)
                .clip(marker),
            onDraw = {
                drawCenteredTickMarks(barHeight, this)
            }
        )

        // The picker is declared last, so it draws over both strips. Its transparent colors let
        // the card surface show through. The millisecond value keeps only hours and minutes, so
        // 08:30 gives 28,800,000 + 1,800,000 = 30,600,000 and any seconds are dropped.
        TimeWheelPicker(
            modifier = Modifier.align(alignment = Alignment.Center),
            time = time,
            format = format,
            size = pickerSize,
            textStyle = TextStyle(
                color = LocalAppColors.current.text,
                fontSize = 32.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.nunitoSans(),
            ),
            dividerColor = LocalAppColors.current.text,
            colors = WheelPickerDefaults.colors(
                enabled = true,
                color = Color.Transparent,
                border = null
            ),
            onTimeChanged = { timeFm ->
                onTimeChanged(
                    timeFm.hour * 60 * 60 * 1000L + timeFm.minute * 60 * 1000L,
                    timeFm
                )
            }
        )
    }
}

/**
 * Draws horizontal tick lines down the canvas. Line opacity falls off with distance from the
 * middle index, and the middle line is drawn longer from the left edge.
 */
private fun drawTickMarks(barHeight: Dp, drawScope: DrawScope) {
    with(drawScope) {
        val spacing = barHeight.toPx() / 8
        val shortLineWidth = 20.dp.toPx()
        val longerLineWidth = 40.dp.toPx()

        val fadeFactor = 0.8
        val nearestLineOpacity = 0.5f
        val strokeWidth = 1.5.dp.toPx()

        // For a 180dp strip the spacing is 4.5dp, so this gives 40. The inclusive loop then draws
        // 41 lines at indices 0 to 40, with the centre at index 20. Truncation keeps the last line
        // within the canvas height.
        val numberOfLines = (size.height / spacing).toInt()
        // Draw lines based on position relative to the center
        for (i in 0..numberOfLines) {
            val yPosition = i * spacing
            // Every eighth index, one bar height apart, gets the longer width.
            val lineWidth = if (i % 8 == 0) longerLineWidth else shortLineWidth

            // Calculate the distance from the center line
            val distanceFromCenter = abs(i - numberOfLines / 2)

            // Calculate opacity factor based on distance from center
            val opacity =
                nearestLineOpacity * fadeFactor.pow(distanceFromCenter.toDouble()).toFloat()

            // Draw line on the left
            if ((numberOfLines / 2) == i) {
                // The centre index gets a 40dp line at the peak opacity of 0.5. Each step away
                // multiplies the opacity by 0.8, giving 0.4 one step out and 0.32 two steps out.
                drawLine(
                    color = Color.Black.copy(alpha = opacity),
                    start = Offset(0f, yPosition),
                    end = Offset(longerLineWidth, yPosition),
                    strokeWidth = strokeWidth
                )
            } else {
                // Non-centre lines end at the right edge and are half of lineWidth long: 10dp, or
                // 20dp on every eighth index.
                drawLine(
                    color = Color.Black.copy(alpha = opacity),
                    start = Offset(size.width - lineWidth / 2, yPosition),
                    end = Offset(size.width, yPosition),
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}


/**
 * Same spacing, count and fade as drawTickMarks. Only the placement of the non-centre lines
 * differs.
 */
private fun drawCenteredTickMarks(barHeight: Dp, drawScope: DrawScope) {
    with(drawScope) {
        val spacing = barHeight.toPx() / 8
        val shortLineWidth = 20.dp.toPx()
        val longerLineWidth = 40.dp.toPx()

        val fadeFactor = 0.8
        val nearestLineOpacity = 0.5f
        val strokeWidth = 1.5.dp.toPx()

        val numberOfLines = (size.height / spacing).toInt()


        // Draw lines based on position relative to the center
        for (i in 0..numberOfLines) {
            val yPosition = i * spacing
            val lineWidth = if (i % 8 == 0) longerLineWidth else shortLineWidth

            // Calculate the distance from the center line
            val distanceFromCenter = abs(i - numberOfLines / 2)

            // Calculate opacity factor based on distance from center
            val opacity =
                nearestLineOpacity * fadeFactor.pow(distanceFromCenter.toDouble()).toFloat()

            // Draw line on the right
            if ((numberOfLines / 2) == i) {
                drawLine(
                    color = Color.Black.copy(alpha = opacity),
                    start = Offset(0f, yPosition),
                    end = Offset(longerLineWidth, yPosition),
                    strokeWidth = strokeWidth
                )
            } else {
                // Non-centre lines start at the left edge and run half of lineWidth: 10dp, or 20dp
                // on every eighth index.
                drawLine(
                    color = Color.Black.copy(alpha = opacity),
                    start = Offset(0f, yPosition),
                    end = Offset(lineWidth / 2, yPosition),
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}

/**
 * Default callback, so the picker can be used without handling changes.
 */
private fun ignoreTimeChange(millis: Long, time: LocalTime) {}
