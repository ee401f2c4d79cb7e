@file:JvmName("AppTextKt")

package app.components

import alvirix.module.compose.extentions.PreviewAssist
import alvirix.module.compose.extentions.applyIf
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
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
 * Kotlin twin of AppTextKt.java: two text composables that differ only in the type of text. They
 * use theme defaults (content color, tone 16 size and the nunitoSans family) plus a line height
 * fallback of 1.15 times the font size when none is given. In previews where PreviewAssist
 * reports support, the modifier gets a random background.
 */

internal fun lineHeightOrDefault(lineHeight: TextUnit, fontSize: TextUnit): TextUnit =
    if (lineHeight.isUnspecified) (fontSize.value * 1.15).sp else lineHeight

@Composable
fun AnnotatedAppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.contentColor,
    fontSize: TextUnit = AppColors2.tone16,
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
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    Text(
        text, modifier.applyIf(PreviewAssist.isSupported()) { background(PreviewAssist.randomColor()) },
        color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeightOrDefault(lineHeight, fontSize), overflow, softWrap, maxLines, minLines,
        emptyMap(), onTextLayout, style,
    )
}

/**
 * Plain string counterpart of AnnotatedAppText with the same defaults; a missing layout callback
 * is passed on as null.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.contentColor,
    fontSize: TextUnit = AppColors2.tone16,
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
    Text(
        text, modifier.applyIf(PreviewAssist.isSupported()) { background(PreviewAssist.randomColor()) },
        color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeightOrDefault(lineHeight, fontSize), overflow, softWrap, maxLines, minLines,
        onTextLayout, style,
    )
}
