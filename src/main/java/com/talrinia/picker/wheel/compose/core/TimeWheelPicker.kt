package com.talrinia.picker.wheel.compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import java.time.LocalTime
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

/** Hour display of the time wheel: HOUR_24 shows hours 00 to 23. */
enum class TimeFormat { HOUR_24 }

/** Look of the band behind the selected row. */
class SelectorProperties(val enabled: Boolean, val color: Color, val border: BorderStroke?)

object WheelPickerDefaults {
    fun colors(
        enabled: Boolean = true,
        color: Color = Color.Transparent,
        border: BorderStroke? = null
    ) = SelectorProperties(enabled, color, border)
}

/** Rows shown at once; the middle one is the selected value. */
private const val ROW_COUNT = 3

/**
 * A wheel of hours beside a wheel of minutes. Each wheel snaps to a row; when scrolling settles
 * the time under the middle band goes to onTimeChanged (seconds are always 0).
 */
@Composable
fun TimeWheelPicker(
    modifier: Modifier = Modifier,
    time: LocalTime = LocalTime.now(),
    format: TimeFormat = TimeFormat.HOUR_24,
    size: DpSize = DpSize(128.dp, 128.dp),
    textStyle: TextStyle = TextStyle.Default,
    dividerColor: Color = Color.Unspecified,
    colors: SelectorProperties = WheelPickerDefaults.colors(),
    onTimeChanged: (LocalTime) -> Unit = {}
) {
    val rowHeight = size.height / ROW_COUNT
    val hourState = rememberLazyListState(time.hour)
    val minuteState = rememberLazyListState(time.minute)
    val currentOnTimeChanged by rememberUpdatedState(onTimeChanged)
    val rowHeightPx = with(LocalDensity.current) { rowHeight.toPx() }

    LaunchedEffect(hourState, minuteState) {
        snapshotFlow {
            if (hourState.isScrollInProgress || minuteState.isScrollInProgress) null
            else LocalTime.of(
                selectedIndex(hourState, rowHeightPx).coerceIn(0, 23),
                selectedIndex(minuteState, rowHeightPx).coerceIn(0, 59)
            )
        }.filterNotNull().distinctUntilChanged().drop(1).collect { picked ->
            // The first settled value is the time the wheel opened with; later ones are picks.
            currentOnTimeChanged(picked)
        }
    }

    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        if (colors.enabled) {
            val shape = RoundedCornerShape(8.dp)
            Box(
                Modifier.fillMaxWidth().height(rowHeight)
                    .background(colors.color, shape)
                    .then(if (colors.border != null) Modifier.border(colors.border, shape) else Modifier)
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Wheel(hourState, 24, size.width / 2, rowHeight, textStyle, format)
            Wheel(minuteState, 60, size.width / 2, rowHeight, textStyle, format)
        }
        Box(Modifier.fillMaxWidth().height(rowHeight)) {
            HorizontalDivider(Modifier.align(Alignment.TopCenter), 1.dp, dividerColor)
            HorizontalDivider(Modifier.align(Alignment.BottomCenter), 1.dp, dividerColor)
        }
    }
}

/** The row whose center is nearest the band: the first visible one unless it is more than half gone. */
private fun selectedIndex(state: LazyListState, rowHeightPx: Float): Int =
    state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > rowHeightPx / 2) 1 else 0

@Composable
private fun Wheel(
    state: LazyListState,
    count: Int,
    width: Dp,
    rowHeight: Dp,
    textStyle: TextStyle,
    @Suppress("UNUSED_PARAMETER") format: TimeFormat
) {
    // One empty row's worth of padding above and below lets the first and last values reach the band.
    LazyColumn(
        modifier = Modifier.width(width).height(rowHeight * ROW_COUNT),
        state = state,
        contentPadding = PaddingValues(vertical = rowHeight * (ROW_COUNT / 2)),
        flingBehavior = rememberSnapFlingBehavior(state),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(count) { value ->
            Box(Modifier.height(rowHeight).width(width), contentAlignment = Alignment.Center) {
                Text(
                    text = "%02d".format(value),
                    style = textStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.alpha(if (value == state.firstVisibleItemIndex) 1f else 0.5f)
                )
            }
        }
    }
}
