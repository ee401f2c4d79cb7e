@file:JvmName("ModifierExtensionsKt")

package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha

/** Kotlin twin of ModifierExtensionsKt.java: a clickable that dims the element while pressed. */
fun Modifier.appClickableAlpha(onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered so one instance lives across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A pressed element draws at 55% opacity and returns to full opacity on release.
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        .alpha(if (isPressed) 0.55f else 1.0f)
}
