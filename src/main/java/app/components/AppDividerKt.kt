@file:JvmName("AppDividerKt")

package app.components

import alvirix.module.compose.extentions.applyIf
import alvirix.module.compose.extentions.horizontalPadding
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified

/**
 * Kotlin twin of AppDividerKt.java: a divider, 0.6 dp in the theme's divider color by default,
 * inset on both sides by padding when that is given.
 */
@Composable
fun AppDivider(
    padding: Dp = Dp.Unspecified,
    modifier: Modifier = Modifier,
    thickness: Dp = 0.6.dp,
    color: Color = LocalAppColors.current.dividerColor,
) {
    // The padding is only applied when it is a real value.
    HorizontalDivider(modifier.applyIf(padding.isSpecified) { horizontalPadding(padding) }, thickness, color)
}
