@file:JvmName("PreviewModifiers")

package alvirix.module.compose.extentions

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Kotlin twin of PreviewModifiers.java (the app's modifier extensions). */

/** A ripple in the theme's ripple colour unless a colour is given. */
@Composable
fun appRipple(bounded: Boolean = true, color: Color = LocalAppColors.current.rippleColor): Indication =
    ripple(bounded = bounded, color = color)

/**
 * Builds the clickable on the result of clipRounded(radius), not on the bare receiver. A null
 * indication falls back to appRipple.
 */
fun Modifier.appClickable(
    radius: Dp = 8.dp,
    indication: Indication? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    val clipped = clipRounded(radius)
    val interactionSource = remember { MutableInteractionSource() }
    clipped.clickable(
        interactionSource = interactionSource,
        indication = indication ?: appRipple(),
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Unlike appClickable, this does not clip and passes a null indication. The interaction source
 * is reused in the same way.
 */
fun Modifier.appClickableNoRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
}

fun Modifier.clipRounded(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/**
 * The block receives the empty Modifier, not the receiver, and its result is appended. When
 * condition is false the block is never called.
 */
fun Modifier.applyIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.block()) else this

fun Modifier.applyIfElse(
    condition: Boolean,
    block: Modifier.() -> Modifier,
    elseBlock: (Modifier.() -> Modifier)? = null,
): Modifier {
    if (condition) {
        return then(Modifier.block())
    }
    // A null elseBlock leaves the receiver unchanged when condition is false.
    if (elseBlock != null) {
        return then(Modifier.elseBlock())
    }
    return this
}

fun Modifier.minHeight(height: Dp): Modifier = defaultMinSize(minHeight = height)

fun Modifier.minWidth(width: Dp): Modifier = defaultMinSize(minWidth = width)

fun Modifier.horizontalPadding(padding: Dp): Modifier = padding(horizontal = padding)

fun Modifier.verticalPadding(padding: Dp): Modifier = padding(vertical = padding)
