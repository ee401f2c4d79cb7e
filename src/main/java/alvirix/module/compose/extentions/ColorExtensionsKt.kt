@file:JvmName("ColorExtensionsKt")

package alvirix.module.compose.extentions

import androidx.compose.ui.graphics.Color

/** Kotlin twin of ColorExtensionsKt.java: only alpha is replaced. */
fun Color.withAlpha(alpha: Float): Color = copy(alpha = alpha)
