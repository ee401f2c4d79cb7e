/*
 * Builds a Material3 button whose omitted colors, shape and border color come from the app theme.
 * The button can carry an inner shadow in its border color. AppButtonText is a text form of it: it
 * forwards everything to AppButton and puts a single centred AppText line into the button's
 * content slot. buttonModifier defines the shadow: a 6 dp inner shadow, shifted 4 dp up, drawn
 * inside the button's shape. A null borderColor means no shadow is added at all.
 */
@file:JvmName("AppButtonKt")

package app.components

import alvirix.module.compose.extentions.applyIf
import alvirix.module.compose.extentions.dropShadow
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Kotlin twin of AppButtonKt.java: a button whose omitted arguments come from the app theme
 * (LocalAppColors, AppDimens), with a remembered inner-shadow modifier keyed on borderColor and
 * shape.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(AppDimens.dimen8),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalAppColors.current.containerColor,
        contentColor = LocalAppColors.current.contentColor,
        disabledContainerColor = LocalAppColors.current.disabledContainerColor,
        disabledContentColor = LocalAppColors.current.disabledContentColor,
    ),
    borderColor: Color? = LocalAppColors.current.borderColor,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    // The shadow modifier is remembered and rebuilt only when the border color or shape changes.
    val shadowModifier: Modifier.() -> Modifier = remember(borderColor, shape) {
        { buttonModifier(borderColor!!, shape) }
    }
    // The shadow lambda is handed to applyIf together with the condition borderColor != null,
    // which is what keeps the `!!` inside it from seeing a null. The arguments are passed by
    // position in the same order as Button's own parameters, so changing that order, or Button's
    // signature, would silently shift them into the wrong slots.
    Button(
        onClick, modifier.applyIf(borderColor != null, shadowModifier), enabled, shape, colors, elevation,
        border, contentPadding, interactionSource, content,
    )
}

/**
 * Shadow used by AppButton, drawn inside the shape in the given color, offset 4 dp upwards.
 */
fun Modifier.buttonModifier(color: Color, shape: Shape): Modifier =
    dropShadow(color, 6.dp, offset = DpOffset(0.dp, (-4).dp), shape = shape, inner = true)

/**
 * Text variant of AppButton that draws the text with AppText in AppButton's content slot.
 */
@Composable
fun AppButtonText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(AppDimens.dimen8),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalAppColors.current.containerColor,
        contentColor = LocalAppColors.current.contentColor,
        disabledContainerColor = LocalAppColors.current.disabledContainerColor,
        disabledContentColor = LocalAppColors.current.disabledContentColor,
    ),
    borderColor: Color? = LocalAppColors.current.borderColor,
    contentColor: Color = LocalAppColors.current.contentColor,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(24.dp, 0.dp, 24.dp, 0.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    fontSize: TextUnit = AppColors2.tone16,
    onClick: () -> Unit,
) {
    // Every button argument except the text ones is passed straight through. This includes
    // borderColor, so a non-null border color gives the text button the same inner shadow.
    AppButton(onClick, modifier, enabled, shape, colors, borderColor, elevation, border, contentPadding, interactionSource) {
        // The text color comes from contentColor and not from the colors argument, because AppText
        // gets it explicitly. A caller who changes only colors.contentColor does not change the
        // text. The text is set at weight W500 with 1.2 sp letter spacing, and fontSize defaults
        // to the theme's tone16.
        AppText(
            text, color = contentColor, fontSize = fontSize, fontWeight = FontWeight.W500,
            letterSpacing = 1.2.sp, textAlign = TextAlign.Center,
        )
    }
}
