/*
 * Wrappers over Compose's Column. One passes arrangement and horizontal alignment straight
 * through, one derives both from a single two-dimensional Alignment, and one centers on both axes.
 * All pass modifier and content unchanged.
 */
@file:JvmName("AppColumnKt")

package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The defaults, Top arrangement and Start alignment, are Column's own.
 */
@Composable
public fun AppColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable @ExtensionFunctionType ColumnScope.() -> Unit
): Unit = Column(modifier = modifier,verticalArrangement = verticalArrangement,horizontalAlignment = horizontalAlignment,content = content)

// Splits a two-dimensional alignment into a vertical arrangement and a horizontal alignment.
@Composable
public fun AppColumn(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable @ExtensionFunctionType ColumnScope.() -> Unit
): Unit = Column(modifier = modifier,verticalArrangement = when {
  // Each axis is chosen separately, so Alignment.BottomEnd becomes Arrangement.Bottom here and
  // Alignment.End below.
  alignment == Alignment.Top || alignment == Alignment.TopStart || alignment == Alignment.TopEnd || alignment == Alignment.TopCenter -> Arrangement.Top
  alignment == Alignment.Bottom || alignment == Alignment.BottomStart || alignment == Alignment.BottomEnd || alignment == Alignment.BottomCenter -> Arrangement.Bottom
  // Matching is by equality, so an alignment outside these constants, such as a custom bias, takes
  // the else branch and becomes Top.
  alignment == Alignment.CenterVertically || alignment == Alignment.CenterStart || alignment == Alignment.CenterEnd || alignment == Alignment.Center -> Arrangement.Center
  else -> Arrangement.Top
},horizontalAlignment = when {
  alignment == Alignment.Start || alignment == Alignment.CenterStart || alignment == Alignment.TopStart || alignment == Alignment.BottomStart -> Alignment.Start
  alignment == Alignment.End || alignment == Alignment.CenterEnd || alignment == Alignment.TopEnd || alignment == Alignment.BottomEnd -> Alignment.End
  // CenterStart and CenterEnd have already matched above, so only the three center-column
  // constants reach this case.
  alignment == Alignment.TopCenter || alignment == Alignment.BottomCenter || alignment == Alignment.Center -> Alignment.CenterHorizontally
  else -> Alignment.Start
},content = content)

/**
 * This gives the same layout as AppColumn(alignment = Alignment.Center).
 */
@Composable
public fun AppColumnCentered(modifier: Modifier = Modifier, content: @Composable @ExtensionFunctionType
    ColumnScope.() -> Unit): Unit = Column(modifier = modifier,verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally,content = content)
