/*
 * Thin wrappers over Compose Row. One passes a horizontal arrangement and vertical alignment
 * straight through. Another takes a single two-axis Alignment and splits it into the pair Row
 * needs. The third defaults both axes to centered. Each forwards modifier and content unchanged,
 * so children get the usual RowScope.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Forwards its arguments to Row untouched; the compiler picks this overload when the caller passes
 * an Alignment.Vertical rather than a two-axis Alignment.
 */
@Composable
fun AppRow(
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Horizontal = Arrangement.Start,
    alignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = alignment,
        content = content
    )
}

@Composable
fun AppRow(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable RowScope.() -> Unit
) {
    // Map 9-grid alignments to Row's horizontal + vertical alignments
    val horizontalArrangement = when (alignment) {
        Alignment.Start,
        Alignment.CenterStart,
        Alignment.TopStart,
        Alignment.BottomStart -> Arrangement.Start

        Alignment.End,
        Alignment.CenterEnd,
        Alignment.TopEnd,
        Alignment.BottomEnd -> Arrangement.End

        // Center-column alignments map to Arrangement.Center here: BottomCenter, for example,
        // becomes Arrangement.Center on this axis and Alignment.Bottom below.
        Alignment.TopCenter,
        Alignment.BottomCenter,
        Alignment.Center -> Arrangement.Center

        else -> Arrangement.Start
    }

    // The vertical axis is resolved separately from the horizontal one, and any alignment not
    // listed falls back to Top, just as the horizontal side falls back to Start.
    val verticalAlignment = when (alignment) {
        Alignment.Top,
        Alignment.TopStart,
        Alignment.TopEnd,
        Alignment.TopCenter -> Alignment.Top

        Alignment.Bottom,
        Alignment.BottomStart,
        Alignment.BottomEnd,
        Alignment.BottomCenter -> Alignment.Bottom

        Alignment.CenterVertically,
        Alignment.CenterStart,
        Alignment.CenterEnd,
        Alignment.Center -> Alignment.CenterVertically

        else -> Alignment.Top
    }

    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

/**
 * Same pass-through as the first AppRow, differing only in defaults that center children on both
 * axes; either default can still be overridden.
 */
@Composable
fun AppRowCentered(
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Horizontal = Arrangement.Center,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = alignment,
        content = content
    )
}
