/*
 * Draws a single BasicText that shrinks its font until the text stops overflowing. Each
 * overflowing layout lowers a remembered size by 0.25 sp, and that change starts a new layout. The
 * text stays hidden until a layout fits or the minimum is reached. The remembered size and the
 * fitted flag are reset whenever text or fontSize changes.
 */
@file:JvmName("AutoSizeTextKt")

package app.components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

/**
 * Kotlin twin of AutoSizeTextKt.java (AppTextAutoSize): draws text at fontSize, stepping the size
 * down by 0.25 sp while the text overflows, to no less than minFontSize. Arguments left null fall
 * back to the style's values; the line height falls back to 1.15 times fontSize.
 */
@Composable
fun drawAutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.textColor,
    fontSize: TextUnit = AppColors2.tone16,
    minFontSize: TextUnit = 8.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = AppFonts.nunitoSans(),
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Font size is left out of the merge on purpose and applied later from the shrinking state.
    // The line height, however, is computed from the starting fontSize, so 16 sp gives 18.4 sp and
    // stays there while the size drops. The color is always the color argument, never the style's.
    val merged = style.copy(
        color = color,
        fontWeight = fontWeight ?: style.fontWeight,
        fontStyle = fontStyle ?: style.fontStyle,
        fontFamily = fontFamily ?: style.fontFamily,
        letterSpacing = if (letterSpacing.isUnspecified) style.letterSpacing else letterSpacing,
        textDecoration = textDecoration ?: style.textDecoration,
        textAlign = textAlign ?: style.textAlign,
        lineHeight = lineHeightOrDefault(lineHeight, fontSize),
    )
    // Keyed on text and fontSize, so new text starts again from the full size instead of from the
    // last shrunk size.
    var size by remember(text, fontSize) { mutableStateOf(fontSize) }
    // False until a layout either fits or hits the minimum. While false, the drawWithContent below
    // skips drawing, so the text never flickers through its intermediate sizes.
    var fitted by remember(text, fontSize) { mutableStateOf(false) }
    BasicText(
        text,
        // In a slot taller than the text (a top bar's title fills the bar) the text sits centred.
        modifier.wrapContentHeight().drawWithContent { if (fitted) drawContent() },
        merged.copy(fontSize = size),
        onTextLayout = { result ->
            if (result.hasVisualOverflow && size.value - 0.25f >= minFontSize.value) {
                // For example, starting at 16 sp, text that first fits at 15.5 sp takes two
                // passes: 16 to 15.75, then 15.75 to 15.5. At 8.25 sp one more step to 8.0 is
                // still allowed. At 8.0 the next step, 7.75, is below the minimum, so the text is
                // shown at 8 sp and overflow decides how it is cut.
                size = (size.value - 0.25f).sp
            } else {
                // Once true, fitted stays true until text or fontSize changes. A later overflowing
                // layout, such as one from a narrower width, still shrinks the size, but the text
                // stays visible while it does. The caller's onTextLayout runs for every pass,
                // including the intermediate ones.
                fitted = true
            }
            onTextLayout?.invoke(result)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
    )
}
