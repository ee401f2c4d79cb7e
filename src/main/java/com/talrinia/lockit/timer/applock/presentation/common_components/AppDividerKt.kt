@file:JvmName("AppDividerKt")

package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.AppDivider

/**
 * Kotlin twin of AppDividerKt.java: two dividers sharing one parameter scheme, 0.6 dp in the
 * theme's divider colour by default.
 */

/** Draws app.components' divider, which insets it on both sides by verticalPadding. */
@Composable
fun drawHorizontalDivider(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 0.dp,
    color: Color = LocalAppColors.current.divider,
    thickness: Dp = 0.6.dp
) {
    AppDivider(verticalPadding, modifier, thickness, color)
}

/** Draws a vertical divider over the modifier padded vertically by verticalPadding. */
@Composable
fun drawVerticalDivider(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 0.dp,
    color: Color = LocalAppColors.current.divider,
    thickness: Dp = 0.6.dp
) {
    VerticalDivider(modifier.padding(vertical = verticalPadding), thickness, color)
}
