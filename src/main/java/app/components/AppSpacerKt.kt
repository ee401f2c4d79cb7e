@file:JvmName("AppSpacerKt")

package app.components

import alvirix.module.compose.extentions.PreviewAssist
import alvirix.module.compose.extentions.applyIf
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified

/**
 * Kotlin twin of AppSpacerKt.java. In previews where PreviewAssist reports support, a spacer is
 * shaded so it can be seen.
 */

private val debugShade = Color(0.1f, 0.1f, 0.1f, 0.3f)

/** Runs dp through Dp and hands the result to spacerWidth. */
@Composable
fun spacerWidthDp(dp: Int) = spacerWidth(dp.dp)

/** A width spacer; an unspecified width adds no size modifier. */
@Composable
fun spacerWidth(width: Dp) {
    Spacer(
        Modifier
            .applyIf(PreviewAssist.isSupported()) { background(debugShade).height(2.dp) }
            .applyIf(width.isSpecified) { width(width) }
    )
}

/** A square spacer of dp on each side. */
@Composable
fun spacerDp(dp: Int) = spacerWithDefault(dp.dp)

/**
 * No size is added here. The Spacer's extent comes entirely from the caller's modifier, plus the
 * shade in preview.
 */
@Composable
fun modifiedSpacer(modifier: Modifier) {
    Spacer(modifier.applyIf(PreviewAssist.isSupported()) { background(debugShade) })
}

/** A square spacer; with the default (unspecified) size it has no size modifier. */
@Composable
fun spacerWithDefault(height: Dp = Dp.Unspecified) {
    Spacer(
        Modifier
            .applyIf(PreviewAssist.isSupported()) { background(debugShade) }
            .applyIf(height.isSpecified) { size(height) }
    )
}

@Composable
fun spacerHeightDp(dp: Int) = spacerHeight(dp.dp)

/** A height spacer; an unspecified height adds no size modifier. */
@Composable
fun spacerHeight(height: Dp) {
    Spacer(
        Modifier
            .applyIf(PreviewAssist.isSupported()) { background(debugShade).width(2.dp) }
            .applyIf(height.isSpecified) { height(height) }
    )
}

/** The spacers' own name (AppSpacer.kt): a square spacer of dp, of a Dp size, or sized by a modifier. */
@Composable
fun AppSpacer(dp: Int) = spacerDp(dp)

@Composable
fun AppSpacer(size: Dp) = spacerWithDefault(size)

@Composable
fun AppSpacer(modifier: Modifier) = modifiedSpacer(modifier)
