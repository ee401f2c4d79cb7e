/*
 * Draws an icon from a Painter, a drawable resource id or an ImageVector. The resource-id overload
 * turns the id into a Painter and hands it to the Painter overload. The ImageVector overload draws
 * with Icon instead of Image. Without onClick the icon is sized to iconSize. With onClick it fills
 * a containerSize box that is clipped to CornerShapes.default and made clickable. Padding then
 * shrinks the drawn icon back to iconSize inside that box.
 */
@file:JvmName("AppIconKt")

package app.components

import alvirix.module.compose.extentions.PreviewAssist
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.applyIf
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import ui.corner.CornerShapes

/**
 * Kotlin twin of AppIconKt.java: three overloads of one icon composable, taking a Painter, a
 * drawable resource id or an ImageVector. Without onClick the icon is drawn at iconSize. With
 * onClick it sits in a clipped, clickable container of containerSize.
 */
@Composable
fun AppIcon(
    icon: Painter,
    modifier: Modifier = Modifier,
    iconSize: Dp = AppDimens.dimen24,
    containerSize: Dp = AppDimens.dimen48,
    contentDescription: String? = null,
    tint: Color? = LocalAppColors.current.iconColor,
    onClick: (() -> Unit)? = null,
) {
    // A null tint gives no color filter, so the painter is drawn in its own colors. Any other
    // color tints the whole image.
    val colorFilter = tint?.let { ColorFilter.tint(it) }
    // In previews where PreviewAssist reports support, the icon gets a random background so its
    // bounds show.
    val preview = modifier.applyIf(PreviewAssist.isSupported()) { background(PreviewAssist.randomColor()) }
    if (onClick == null) {
        // Without a click handler the icon takes exactly iconSize, 24 dp by default.
        Image(icon, contentDescription, preview.size(iconSize), contentScale = ContentScale.FillWidth, colorFilter = colorFilter)
    } else {
        // The modifier order matters. Size comes first, then clip, so the click ripple stays
        // inside the corner shape. Padding is applied after clickable, so the whole container
        // reacts to touch while only the middle is drawn. With the defaults 48 and 24, the padding
        // is (48 - 24) / 2 = 12 dp on each side. Compose rejects negative padding, so iconSize
        // must not exceed containerSize.
        Image(
            icon, contentDescription,
            preview.size(containerSize).clip(CornerShapes.default).appClickable(onClick = onClick)
                .padding((containerSize - iconSize) / 2),
            contentScale = ContentScale.FillWidth, colorFilter = colorFilter,
        )
    }
}

/**
 * Converts the resource id with painterResource, then uses the Painter overload's nullable-tint
 * and container rules unchanged.
 */
@Composable
fun AppIcon(
    icon: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = AppDimens.dimen24,
    containerSize: Dp = AppDimens.dimen48,
    contentDescription: String? = null,
    tint: Color? = LocalAppColors.current.iconColor,
    onClick: (() -> Unit)? = null,
) {
    AppIcon(painterResource(icon), modifier, iconSize, containerSize, contentDescription, tint, onClick)
}

/**
 * tint is not nullable here, so this overload always passes a tint.
 */
@Composable
fun AppIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    iconSize: Dp = AppDimens.dimen24,
    containerSize: Dp = AppDimens.dimen48,
    contentDescription: String? = null,
    tint: Color = LocalAppColors.current.iconColor,
    onClick: (() -> Unit)? = null,
) {
    // Same preview shading as the Painter overload.
    val preview = modifier.applyIf(PreviewAssist.isSupported()) { background(PreviewAssist.randomColor()) }
    if (onClick == null) {
        // Icon always applies tint, so an ImageVector can never be drawn in its original colors.
        Icon(icon, contentDescription, preview.size(iconSize), tint)
    } else {
        // Same container geometry as the Painter overload: a 48 dp clickable box with the 24 dp
        // vector centred by 12 dp of padding.
        Icon(
            icon, contentDescription,
            preview.size(containerSize).clip(CornerShapes.default).appClickable(onClick = onClick)
                .padding((containerSize - iconSize) / 2),
            tint,
        )
    }
}
